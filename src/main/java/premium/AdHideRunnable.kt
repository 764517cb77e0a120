package premium

import app.premium.PremiumActivity

/**
 * Ends the exit ad's hide step: back presses may show it again.
 */
class AdHideRunnable(private val controller: PremiumActivity) : Runnable {
    override fun run() {
        controller.isDestroyed = false
    }
}

package consent

import app.premium.PremiumActivity

/**
 * The consent information is up to date: the consent form is loaded, and shown when it is required.
 */
class ConsentUpdateListener(private val kind: Int, private val controller: PremiumActivity) :
    v2.h0_2.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        controller.showConsentForm()
    }
}

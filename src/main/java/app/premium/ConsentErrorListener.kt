package app.premium

import android.util.Log

/**
 * Logs a failed consent information update; the app goes on without the form.
 */
class ConsentErrorListener(private val kind: Int) : v3.f_2 {
    override fun a(error: v3.e_2) {
        Log.w("Consent", "Consent information update failed: ${error.code} ${error.message}")
    }
}

/*
 * Saves the note field's full text to prefs "Main" under Note after each edit.
 */
package premium

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.premium.PremiumActivity
import com.google.android.material.textfield.TextInputEditText

/**
 * Keeps the note's text in prefs "Main".
 */
class NoteTextWatcher(private val controller: PremiumActivity, private val noteField: TextInputEditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Reads noteField rather than s and writes with apply, so every keystroke queues one
        // asynchronous write of the whole text.
        controller.requireActivity().getSharedPreferences("Main", Context.MODE_PRIVATE).edit()
            .putString("Note", noteField.text.toString()).apply()
    }
}

// Stand-in for Material Components' Snackbar: shows its text as a Toast; the anchor view is kept.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class Snackbar {
    public final Context context;
    public final CharSequence text;
    public View anchor;

    private Snackbar(Context context, CharSequence text) {
        this.context = context;
        this.text = text;
    }

    /** make(context, view, text) with the short duration. */
    public static Snackbar j(Context context, View view, CharSequence text) {
        return new Snackbar(context, text);
    }

    /** setAnchorView. */
    public Snackbar f(View anchorView) {
        anchor = anchorView;
        return this;
    }

    /** show. */
    public void k() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

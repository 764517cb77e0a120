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

    /** With the short duration. */
    public static Snackbar make(Context context, View view, CharSequence text) {
        return new Snackbar(context, text);
    }

    public Snackbar setAnchorView(View anchorView) {
        anchor = anchorView;
        return this;
    }

    public void show() {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}

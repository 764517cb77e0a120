// Stand-in for Material Components' ExtendedFloatingActionButton: the framework Button it looks like.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;

public class ExtendedFloatingActionButton extends android.widget.Button {
    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

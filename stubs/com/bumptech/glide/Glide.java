// Stand-in for Glide: with(context).load(resource).into(view) sets the image resource on the view.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

public final class Glide {
    private int resourceId;

    public static Glide with(Context context) {
        return new Glide();
    }

    public Glide load(int resourceId) {
        this.resourceId = resourceId;
        return this;
    }

    public void into(ImageView view) {
        view.setImageResource(resourceId);
    }
}

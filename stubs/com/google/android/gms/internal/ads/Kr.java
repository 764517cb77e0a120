// Stand-in for Play's in-app review manager (obfuscated Kr): keeps the ratings handed to it; no review dialog.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

import service.ContextService;

public final class Kr {
    public final ContextService service;
    public final List<Float> ratings = new ArrayList<>();

    public Kr(ContextService service) {
        this.service = service;
    }

    public void launchReviewFlow(float rating) {
        ratings.add(rating);
    }
}

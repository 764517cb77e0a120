// Stand-in for Play's in-app review service binding: the context it runs in.
package service;

import android.content.Context;

public final class ContextService {
    public final Context context;

    public ContextService(Context context) {
        this.context = context;
    }
}

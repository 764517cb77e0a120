// Stand-in for the Mobile Ads SDK's banner AdView. A request (b) loads when the view has a unit id and a size with
// a height, and its listener hears onLoaded, else onFailedToLoad, on the main looper. Nothing is fetched or drawn.
// a()/destroy(), c() and d() destroy, pause and resume the view.
package ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;

public class AdBannerView extends FrameLayout {
    public AdSizeInfo adSize;
    public String adUnitId;
    public AdEventListener adListener;
    public int requestCount;
    public boolean loaded;
    public boolean paused;
    public boolean destroyed;

    public AdBannerView(Context context) {
        super(context);
    }

    public void setAdSize(AdSizeInfo size) {
        adSize = size;
    }

    public void setAdUnitId(String unitId) {
        adUnitId = unitId;
    }

    public void setAdListener(AdEventListener listener) {
        adListener = listener;
    }

    /** loadAd. */
    public void b(AdRequest request) {
        requestCount++;
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = !destroyed && adUnitId != null && !adUnitId.isEmpty() && adSize != null && adSize.getHeight() > 0;
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onLoaded();
            } else {
                adListener.onFailedToLoad(new AdLoadError(3, "No ad size or unit id"));
            }
        });
    }

    public void a() {
        destroy();
    }

    public void destroy() {
        destroyed = true;
    }

    /** pause. */
    public void c() {
        paused = true;
    }

    /** resume. */
    public void d() {
        paused = false;
    }
}

// Stand-in for the ad SDK's interstitial ad (not rebuilt here). There is no ad network, so every
// load fails; an ad made by hand can be shown, and showing it reports its dismissal at once.
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class FullScreenAd {
    private FullScreenAdCallback callback;

    public static void load(Activity activity, String adUnitId, AdRequestParams params, FullScreenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new AdLoadError("No ad network: " + adUnitId)));
    }

    public void setFullScreenAdCallback(FullScreenAdCallback callback) {
        this.callback = callback;
    }

    // Posted, since the callers set the callback only after show().
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdDismissed();
            }
        });
    }
}

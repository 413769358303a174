// Stand-in for the ad SDK's banner view (not rebuilt here). There is no ad network, so every
// request reports a load failure to the listener.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class BannerAdView extends View {
    private BannerAdSize adSize;
    private String adUnitId;
    private BannerAdListener listener;

    public BannerAdView(Context context) {
        super(context);
    }

    public void setAdSize(BannerAdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    // Posted, since the caller sets the listener only after the request.
    public void loadAd(AdRequestParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(new AdLoadError("No ad network: " + adUnitId));
            }
        });
    }

    // A destroyed banner reports nothing more.
    public void destroy() {
        listener = null;
    }

    // No ad is ever shown, so nothing runs.
    public void pause() {
    }

    public void resume() {
    }
}

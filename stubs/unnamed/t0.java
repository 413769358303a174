// Stand-in for the ad SDK's banner view (not rebuilt here). There is no ad network, so every
// request reports a load failure to the listener.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class t0 extends View {
    private q0 adSize;
    private String adUnitId;
    private h0 listener;

    public t0(Context context) {
        super(context);
    }

    public void setAdSize(q0 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(h0 listener) {
        this.listener = listener;
    }

    // Load. Posted, since the caller sets the listener only after the request.
    public void b(AdRequestParams params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.o(new AdLoadError("No ad network: " + adUnitId));
            }
        });
    }

    // Destroy: a destroyed banner reports nothing more.
    public void a() {
        listener = null;
    }

    // Pause: no ad is ever shown, so nothing runs.
    public void c() {
    }

    // Resume.
    public void d() {
    }
}

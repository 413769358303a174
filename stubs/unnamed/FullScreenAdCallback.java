// Stand-in for the ad SDK's full-screen ad callback (not rebuilt here).
package unnamed;

public class FullScreenAdCallback {
    public void onAdDismissed() {
    }
}

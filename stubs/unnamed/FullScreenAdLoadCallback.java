// Stand-in for the ad SDK's interstitial load callback (not rebuilt here).
package unnamed;

public abstract class FullScreenAdLoadCallback {
    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void onAdLoaded(FullScreenAd ad) {
    }
}

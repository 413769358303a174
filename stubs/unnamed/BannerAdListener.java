// Stand-in for the ad SDK's banner listener (not rebuilt here): every event is empty by default.
package unnamed;

public abstract class BannerAdListener {
    public void j() {
    }

    public void onAdFailedToLoad(AdLoadError error) {
    }

    public void q() {
    }

    public void r() {
    }

    public void y() {
    }
}

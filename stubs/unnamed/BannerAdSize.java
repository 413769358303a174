// Stand-in for the ad SDK's banner size (not rebuilt here): STANDARD is the standard banner.
package unnamed;

public class BannerAdSize {
    public static final BannerAdSize STANDARD = new BannerAdSize();
}

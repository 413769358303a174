// Stand-in for the ad SDK's ad request (not rebuilt here): there is nothing to configure.
package unnamed;

public class AdRequestParams {

    public static class Builder {
        public AdRequestParams build() {
            return new AdRequestParams();
        }
    }
}

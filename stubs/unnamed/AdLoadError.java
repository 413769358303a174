// Stand-in for the ad SDK's load error (not rebuilt here): it only carries its reason.
package unnamed;

public class AdLoadError {
    private final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

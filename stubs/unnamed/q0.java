// Stand-in for the ad SDK's banner size (not rebuilt here): i is the standard banner.
package unnamed;

public class q0 {
    public static final q0 i = new q0();
}

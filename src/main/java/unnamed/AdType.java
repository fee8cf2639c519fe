package unnamed;

/**
 * Kinds of ad a loader last loaded; bidding results go to the ad object of that kind.
 */
public class AdType {
    public static final int SPLASH = 1;
    public static final int INTERSTITIAL = 2;
    public static final int REWARD = 3;
    public static final int REWARD_VIDEO = REWARD;
    public static final int BANNER = 4;
    public static final int NATIVE_EXPRESS = 5;
    public static final int NATIVE = 6;
    public static final int RENDER_NATIVE = 7;
    public static final int VIDEO_FLOW = 8;
    public static final int FULL_SCREEN_VIDEO = 9;
}

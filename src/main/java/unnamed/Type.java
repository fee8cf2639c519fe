package unnamed;

/**
 * Kinds of ad the PTG loader last loaded.
 */
public class Type {
    public static final int Type_Splash = 1;
    public static final int Type_Interaction = 2;
    public static final int Type_Reward = 3;
    public static final int Type_Banner = 4;
    public static final int Type_NativeExpress = 5;
}

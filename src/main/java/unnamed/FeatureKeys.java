package unnamed;

/** Parts of the app that the server's review switch can turn off (see FeatureConfig). */
public final class FeatureKeys {

    public static final String EXPERT_PLAN = "expertPlan";

    private FeatureKeys() {
    }
}

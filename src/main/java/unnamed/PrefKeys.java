package unnamed;

/** Preference keys of the "jhdjks" file that more than one class reads or writes. */
public final class PrefKeys {

    // Ad switches of the pages, in the order of the getAdvertise reply (see ShowAdNet).
    public static final String SWITCH_0 = "adIndex";
    public static final String SWITCH_1 = "adIndexLeagueMatch";
    public static final String SWITCH_2 = "adIndexLiving";
    public static final String SWITCH_3 = "adMatchDetail";
    public static final String SWITCH_4 = "adFreePlan";
    public static final String SWITCH_5 = "adFreePredict";
    public static final String SWITCH_6 = "adRank";
    public static final String SWITCH_7 = "adHistory";
    public static final String SWITCH_8 = "adOdds";
    public static final String SWITCH_9 = "adWinLose";

    /** Whether followed football matches show their remark line. */
    public static final String SHOW_REMARK = "showRemark";

    private PrefKeys() {
    }
}

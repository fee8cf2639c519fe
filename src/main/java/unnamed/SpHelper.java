/*
 * Reads and writes app settings in one private SharedPreferences file, with a static method per
 * setting plus generic get and put by key. Every method opens the file under the same name, so
 * they all share state: a value written by one method is seen by any other that uses the same key.
 * Writers call apply(), which updates the in-memory copy at once and saves to disk in the
 * background. A read that follows therefore sees the new value, but a process death right after
 * may lose it. Defaults are fixed in each getter and differ per key. The methods near the end
 * forward to earlier ones under other names.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

public final class SpHelper {

    public static boolean isFBPeiLvOn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Reads the key that setFBPeiLv writes; false until that setter has run.
        return sp.getBoolean("FBPeiLv", false);
    }

    public static boolean isFBTeamLogoOn(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Reads the key that setFBTeamLogo writes.
        return sp.getBoolean("FBTeamLogo", false);
    }

    public static int getIntValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Returns 0 both when the key is absent and when 0 was stored, so callers cannot tell
        // these apart. A key stored with another type makes SharedPreferences throw
        // ClassCastException, as in every typed getter here.
        return sp.getInt(key, 0);
    }

    public static String getLanguage(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // null means no language has been saved yet; setLanguage writes this key.
        return sp.getString("language", null);
    }

    public static long getLongValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Absent keys read as 0; use getLongValueOrDefault when 0 is a meaningful stored value.
        return sp.getLong(key, 0);
    }

    public static long getLongValueOrDefault(Context context, String key, long def) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // def is returned only when the key is absent, never when a stored value equals 0.
        return sp.getLong(key, def);
    }

    public static boolean isPlanAdHintShown(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Key "planAdHintHasShow" is the one setPlanAdHintShown writes.
        return sp.getBoolean("planAdHintHasShow", false);
    }

    @Nullable
    public static String getStringValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // null when absent. setStringValue with a null value removes the key, so it reads as null
        // again.
        return sp.getString(key, null);
    }

    public static String getUserData(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // The string setUserData stored, returned as is; null before the first write.
        return sp.getString("userData", null);
    }

    public static boolean isBKPlayerSortByUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setBKPlayerSortByUser; false until the user has chosen an order.
        return sp.getBoolean("isBKPlayerSortByUser", false);
    }

    public static boolean isBKTeamSortByUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setBKTeamSortByUser.
        return sp.getBoolean("isBKTeamSortByUser", false);
    }

    public static boolean isFBLeagueSortByUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setFBLeagueSortByUser; no other method writes this key except the generic
        // boolean writers.
        return sp.getBoolean("isFBLeagueSortByUser", false);
    }

    public static boolean isFBPlayerSortByUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setFBPlayerSortByUser; getSortFlag also reads this key.
        return sp.getBoolean("isFBPlayerSortByUser", false);
    }

    public static boolean isFBTeamSortByUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setFBTeamSortByUser.
        return sp.getBoolean("isFBTeamSortByUser", false);
    }

    public static void setBKMatchLayoutType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // getBKMatchLayoutType reads this key and falls back to 1 if it was never written.
        sp.edit().putInt("BKMatchLayoutType", type).apply();
    }

    public static void setBKPlayerSortByUser(Context context, boolean isByUser) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isBKPlayerSortByUser", isByUser).apply();
    }

    public static void setBKTeamNameType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // getBKTeamNameType and its aliases getBasketballNameMode and getNameStyle read this key,
        // with a default of 1.
        sp.edit().putInt("BKTeamNameType", type).apply();
    }

    public static void setBKTeamSortByUser(Context context, boolean isByUser) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isBKTeamSortByUser", isByUser).apply();
    }

    public static void setZhiShuMode(Context context, int mode) {
        // Writes the football key "FBZhiShuMode"; getZhiShuMode reads the same key, so the two
        // names always agree.
        setFBZhiShuMode(context, mode);
    }

    public static void setZhiShuUpDown(Context context, int mode) {
        // Writes "FBZhiShuUpDown", the key getZhiShuUpDown reads back.
        setFBZhiShuUpDown(context, mode);
    }

    public static void setBooleanPref(Context context, String key, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Same write as saveBooleanPref and putBoolean; any key name is accepted.
        sp.edit().putBoolean(key, isOn).apply();
    }

    public static void setIndexedBoolean(Context context, int which, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Only indexes 0 through 9 are stored, each under its own PrefKeys.SWITCH_n constant; for
        // example, 3 writes PrefKeys.SWITCH_3.
        switch (which) {
            case 0:
                sp.edit().putBoolean(PrefKeys.SWITCH_0, isOn).apply();
                break;
            case 1:
                sp.edit().putBoolean(PrefKeys.SWITCH_1, isOn).apply();
                break;
            case 2:
                sp.edit().putBoolean(PrefKeys.SWITCH_2, isOn).apply();
                break;
            case 3:
                sp.edit().putBoolean(PrefKeys.SWITCH_3, isOn).apply();
                break;
            case 4:
                sp.edit().putBoolean(PrefKeys.SWITCH_4, isOn).apply();
                break;
            case 5:
                sp.edit().putBoolean(PrefKeys.SWITCH_5, isOn).apply();
                break;
            case 6:
                sp.edit().putBoolean(PrefKeys.SWITCH_6, isOn).apply();
                break;
            case 7:
                sp.edit().putBoolean(PrefKeys.SWITCH_7, isOn).apply();
                break;
            case 8:
                sp.edit().putBoolean(PrefKeys.SWITCH_8, isOn).apply();
                break;
            case 9:
                sp.edit().putBoolean(PrefKeys.SWITCH_9, isOn).apply();
                break;
            // Any other index, negative ones included, writes nothing and reports no error.
            default:
        }
    }

    public static void saveBooleanPref(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Identical to setBooleanPref.
        sp.edit().putBoolean(key, value).apply();
    }

    public static void setFBLeagueSortByUser(Context context, boolean isByUser) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isFBLeagueSortByUser", isByUser).apply();
    }

    public static void setFBMatchLayoutType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // getFBMatchLayoutType reads this key and falls back to 0, unlike the basketball layout's
        // 1.
        sp.edit().putInt("FBMatchLayoutType", type).apply();
    }

    public static void setFBPlayerSortByUser(Context context, boolean isByUser) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isFBPlayerSortByUser", isByUser).apply();
    }

    public static int getBKMatchLayoutType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 1, so a stored 1 and no choice look the same.
        return sp.getInt("BKMatchLayoutType", 1);
    }

    public static void setFBTeamNameType(Context context, int type) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // getFBTeamNameType and its aliases getTeamNameMode and getFootballNameMode read this key.
        sp.edit().putInt("FBTeamNameType", type).apply();
    }

    public static int getBKTeamNameType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 1.
        return sp.getInt("BKTeamNameType", 1);
    }

    public static void setFBTeamSortByUser(Context context, boolean isByUser) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        sp.edit().putBoolean("isFBTeamSortByUser", isByUser).apply();
    }

    public static int getZhiShuMode(Context context) {
        // Same value as getFBZhiShuMode: 1 when unset.
        return getFBZhiShuMode(context);
    }

    public static void setFBZhiShuMode(Context context, int mode) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        sp.edit().putInt("FBZhiShuMode", mode).apply();
    }

    public static int getZhiShuUpDown(Context context) {
        // Same value as getFBZhiShuUpDown: 1 when unset.
        return getFBZhiShuUpDown(context);
    }

    public static void setFBZhiShuUpDown(Context context, int mode) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        sp.edit().putInt("FBZhiShuUpDown", mode).apply();
    }

    public static boolean getBooleanValue(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Absent keys read as false; use getBooleanValueOrDefault when a key's unset state must
        // mean true.
        return sp.getBoolean(key, false);
    }

    public static void setFirstOpen(Context context, boolean isFirst) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // isFirstOpen defaults to true, so it stays true until false is written here.
        sp.edit().putBoolean("isFirstOpen", isFirst).apply();
    }

    public static boolean getBooleanValueOrDefault(Context context, String key, boolean def) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // def is used only for an absent key; a stored false wins over def = true.
        return sp.getBoolean(key, def);
    }

    public static void setBKJingSheng(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isBKJingSheng.
        sp.edit().putBoolean("BKJingSheng", isOn).apply();
    }

    public static boolean isCloseGoalPopup(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Key "closeGoalPopup"; isGoalPopupDisabled forwards here.
        return sp.getBoolean("closeGoalPopup", false);
    }

    public static void setBKLianSaiPaiMing(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isBKLianSaiPaiMing.
        sp.edit().putBoolean("BKLianSaiPaiMing", isOn).apply();
    }

    public static boolean isCloseSound(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Key "closeSound"; isGoalSoundDisabled forwards here.
        return sp.getBoolean("closeSound", false);
    }

    public static void setBKPeiLv(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isBKPeiLv.
        sp.edit().putBoolean("BKPeiLv", isOn).apply();
    }

    public static int getFBMatchLayoutType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 0, the one layout default here that is not 1.
        return sp.getInt("FBMatchLayoutType", 0);
    }

    public static void setBKTeamLogo(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isBKTeamLogo.
        sp.edit().putBoolean("BKTeamLogo", isOn).apply();
    }

    public static int getFBTeamNameType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 1.
        return sp.getInt("FBTeamNameType", 1);
    }

    public static void setFBBanChangBiFen(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // isFBBanChangBiFen reads this key with default true.
        sp.edit().putBoolean("FBBanChangBiFen", isOn).apply();
    }

    public static int getFBZhiShuCountry(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 3. No named setter here writes "FBZhiShuCountry", so any other value must
        // come from setIntValue with this key.
        return sp.getInt("FBZhiShuCountry", 3);
    }

    public static void setFBHongPai(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isFBHongPai.
        sp.edit().putBoolean("FBHongPai", isOn).apply();
    }

    public static int getFBZhiShuMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 1.
        return sp.getInt("FBZhiShuMode", 1);
    }

    public static void setFBHuangPai(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // isFBHuangPai reads this key with default true.
        sp.edit().putBoolean("FBHuangPai", isOn).apply();
    }

    public static int getFBZhiShuUpDown(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 1.
        return sp.getInt("FBZhiShuUpDown", 1);
    }

    public static void setFBJiaoQiuDeFen(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isFBJiaoQiuDeFen.
        sp.edit().putBoolean("FBJiaoQiuDeFen", isOn).apply();
    }

    public static boolean isFirstOpen(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Defaults to true, so a fresh install reports a first open until setFirstOpen(context,
        // false) runs.
        return sp.getBoolean("isFirstOpen", true);
    }

    public static void setFBJingZuDanGuan(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isFBJingZuDanGuan.
        sp.edit().putBoolean("FBJingZuDanGuan", isOn).apply();
    }

    public static boolean isGoalCollectOnly(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // No named setter writes "goalCollectOnly"; it changes only through the generic boolean
        // writers.
        return sp.getBoolean("goalCollectOnly", false);
    }

    public static void setFBLianSaiPaiMing(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with isFBLianSaiPaiMing.
        sp.edit().putBoolean("FBLianSaiPaiMing", isOn).apply();
    }

    public static int getGoalSound(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as 0; getGoalSoundType forwards here, and only setIntValue writes this key.
        return sp.getInt("goalSound", 0);
    }

    public static void setFBPeiLv(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // isFBPeiLvOn reads this key back.
        sp.edit().putBoolean("FBPeiLv", isOn).apply();
    }

    public static boolean isBKJingSheng(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setBKJingSheng.
        return sp.getBoolean("BKJingSheng", false);
    }

    public static void setFBTeamLogo(Context context, boolean isOn) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // isFBTeamLogoOn reads this key back.
        sp.edit().putBoolean("FBTeamLogo", isOn).apply();
    }

    public static boolean isBKLianSaiPaiMing(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setBKLianSaiPaiMing.
        return sp.getBoolean("BKLianSaiPaiMing", false);
    }

    public static void setIntValue(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Generic int writer. It is also the only way here to set keys that have no named setter,
        // such as "FBZhiShuCountry", "goalSound" or "oddsType".
        sp.edit().putInt(key, value).apply();
    }

    public static boolean isBKPeiLv(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setBKPeiLv.
        return sp.getBoolean("BKPeiLv", false);
    }

    public static void setLanguage(Context context, String language) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // A null language removes the key, so getLanguage returns null again.
        sp.edit().putString("language", language).apply();
    }

    public static boolean isBKTeamLogo(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setBKTeamLogo.
        return sp.getBoolean("BKTeamLogo", false);
    }

    public static void setLongValue(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Backs putLong; read with getLongValue, getLong or readLong.
        sp.edit().putLong(key, value).apply();
    }

    public static boolean isFBBanChangBiFen(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Defaults to true, unlike most flags here.
        return sp.getBoolean("FBBanChangBiFen", true);
    }

    public static void setPlanAdHintShown(Context context, boolean isShown) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // isPlanAdHintShown reads this key back.
        sp.edit().putBoolean("planAdHintHasShow", isShown).apply();
    }

    public static boolean isFBHongPai(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setFBHongPai.
        return sp.getBoolean("FBHongPai", false);
    }

    public static void setStringValue(Context context, String key, @Nullable String value) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // A null value removes the key rather than storing a null.
        sp.edit().putString(key, value).apply();
    }

    public static boolean isFBHuangPai(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Defaults to true, unlike the other card flag read by isFBHongPai.
        return sp.getBoolean("FBHuangPai", true);
    }

    public static void setUserData(Context context, String userData) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Stored as one opaque string; a null userData removes it.
        sp.edit().putString("userData", userData).apply();
    }

    public static boolean isFBJiaoQiuDeFen(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setFBJiaoQiuDeFen.
        return sp.getBoolean("FBJiaoQiuDeFen", false);
    }

    public static boolean isFBJingZuDanGuan(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setFBJingZuDanGuan.
        return sp.getBoolean("FBJingZuDanGuan", false);
    }

    public static boolean isFBLianSaiPaiMing(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Pairs with setFBLianSaiPaiMing.
        return sp.getBoolean("FBLianSaiPaiMing", false);
    }

    // ---- other names the callers use ----

    public static boolean getBoolean(Context context, String key, boolean def) {
        // Same as getBooleanValueOrDefault.
        return getBooleanValueOrDefault(context, key, def);
    }

    public static boolean getBooleanPref(Context context, String key) {
        // Same as getBooleanValue: absent keys read as false.
        return getBooleanValue(context, key);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // Same as setBooleanPref.
        setBooleanPref(context, key, value);
    }

    public static long getLong(Context context, String key) {
        // Same as getLongValue: absent keys read as 0.
        return getLongValue(context, key);
    }

    public static long getLong(Context context, String key, long def) {
        // The overload with def delegates to getLongValueOrDefault.
        return getLongValueOrDefault(context, key, def);
    }

    public static long readLong(Context context, String key) {
        // A third name for getLongValue; it behaves exactly like getLong(context, key).
        return getLongValue(context, key);
    }

    public static void putLong(Context context, String key, long value) {
        // Same as setLongValue.
        setLongValue(context, key, value);
    }

    @Nullable
    public static String getString(Context context, String key) {
        // Same as getStringValue; null when absent.
        return getStringValue(context, key);
    }

    public static void putString(Context context, String key, @Nullable String value) {
        // Same as setStringValue, so a null value removes the key.
        setStringValue(context, key, value);
    }

    public static int getGoalSoundType(Context context) {
        // Reads "goalSound" via getGoalSound; 0 when unset.
        return getGoalSound(context);
    }

    public static boolean isGoalSoundDisabled(Context context) {
        // Reads "closeSound" via isCloseSound; false when unset.
        return isCloseSound(context);
    }

    public static boolean isGoalPopupDisabled(Context context) {
        // Reads "closeGoalPopup" via isCloseGoalPopup.
        return isCloseGoalPopup(context);
    }

    public static int getTeamNameMode(Context context) {
        // Returns the football team-name type, the same value as getFootballNameMode.
        return getFBTeamNameType(context);
    }

    public static int getFootballNameMode(Context context) {
        // Same key and default as getTeamNameMode.
        return getFBTeamNameType(context);
    }

    public static int getBasketballNameMode(Context context) {
        // Returns the basketball value, the same one getNameStyle returns.
        return getBKTeamNameType(context);
    }

    public static boolean getSortFlag(Context context) {
        // Reads only the football player flag, not the team, league or basketball flags.
        return isFBPlayerSortByUser(context);
    }

    /**
     * How odds are written (see MainActivity.getShowOdds): 0 when unset, else the stored
     * "oddsType" (2, 3 or 4 pick the other formats).
     */
    public static int getOddsType(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        return sp.getInt("oddsType", 0);
    }

    /** Whether the user chose not to see the picture-in-picture hint when leaving a live room. */
    public static boolean isPipExitHintHidden(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Unset reads as false, so the hint shows until setPipExitHintHidden(context, true) runs.
        return sp.getBoolean("pipExitHintHidden", false);
    }

    public static void setPipExitHintHidden(Context context, boolean hidden) {
        SharedPreferences sp = context.getSharedPreferences("jhdjks", Context.MODE_PRIVATE);
        // Writes the key isPipExitHintHidden reads.
        sp.edit().putBoolean("pipExitHintHidden", hidden).apply();
    }

    /** How basketball players' team names are written (see getBKTeamNameType). */
    public static int getNameStyle(Context context) {
        return getBKTeamNameType(context);
    }
}

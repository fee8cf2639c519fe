package unnamed;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

/** The pinyin of a Chinese character (e.g. '北' gives "bei"); any other character stands for itself. */
public final class PinyinUtils {

    private PinyinUtils() {
    }

    public static String toPinyin(char c) {
        try {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            if (all != null && all.length > 0) {
                return all[0];
            }
        } catch (Exception e) {
            // not a character pinyin4j knows
        }
        return String.valueOf(c);
    }

    public static String toLetters(char c) {
        return toPinyin(c);
    }

    public static String getPinyin(char c) {
        return toPinyin(c);
    }
}

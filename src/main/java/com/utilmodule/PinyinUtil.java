/*
 * Turns text into toneless lower-case pinyin with pinyin4j, one character at a time, and keeps any
 * character it has no reading for.
 */
package com.utilmodule;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinyinUtil {

    /** Each Chinese character becomes its pinyin in lower case without tone; other characters stay. */
    public static String toPinyin(String text) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder builder = new StringBuilder();
        // Null text is treated as empty, so the result is an empty string.
        for (char c : (text == null ? "" : text).toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception e) {
                LogUtil.log("pinyin: " + e);
            }
            // A character with several readings takes the first one pinyin4j lists. A character
            // with no reading, or whose lookup threw, is kept as it is; for example, "张3" becomes
            // "zhang3".
            builder.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return builder.toString();
    }
}

/*
 * Converts text to pinyin through pinyin4j in lowercase without tone marks. Characters with a code
 * up to 128 are copied unchanged, and only higher ones are looked up.
 */
package com.draneza.saf.utils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinUtils {
    /**
     * 获得汉字的拼音首字母
     */
    public static String toPinyinInitials(String chinese) {
        String pinyinName = "";        
        char[] nameChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    String[] pinyins = PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat);
                    // pinyin4j returns null for a non-Chinese character, which is then skipped.
                    if (pinyins != null) {
                        // Only the first letter of the first reading is kept, so a character with
                        // several pronunciations uses its first one.
                        pinyinName += pinyins[0].charAt(0);
                    }                    
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            } else {
                pinyinName += nameChar[i];
            }
        }
        // \\W strips everything except ASCII letters, digits and underscore, so spaces and
        // punctuation disappear; for example, "张 三!" gives "zs".
        return pinyinName.replaceAll("\\W", "").trim();
    }
    
    /**
     * 汉字转换位汉语拼音，英文字符不变
     */
    public static String toPinyin(String chinese){
        String pinyinName = "";
        char[] nameChar = chinese.toCharArray();
        HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
        defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (int i = 0; i < nameChar.length; i++) {
            if (nameChar[i] > 128) {
                try {
                    // Whole readings are joined with no separator, so "张三" gives "zhangsan". A
                    // character with no reading makes the lookup return null, and the generic
                    // catch then drops that character.
                    pinyinName += PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0];
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                pinyinName += nameChar[i];
            }
        }
        return pinyinName;
    }
}

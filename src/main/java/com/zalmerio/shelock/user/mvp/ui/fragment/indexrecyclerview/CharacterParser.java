package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells a country name in pinyin, so names in Chinese get a Latin index letter. Characters that
 * are not Chinese are kept as they are.
 */
public class CharacterParser {

    private static final CharacterParser INSTANCE = new CharacterParser();

    private final HanyuPinyinOutputFormat mFormat = new HanyuPinyinOutputFormat();

    private CharacterParser() {
        mFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        mFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static CharacterParser getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the text with every Chinese character replaced by its (first) pinyin reading.
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        for (char ch : chs.toCharArray()) {
            String[] spellings = null;
            try {
                spellings = PinyinHelper.toHanyuPinyinStringArray(ch, mFormat);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // The format above is a valid combination; keep the character as it is.
            }
            if (spellings != null && spellings.length > 0) {
                buffer.append(spellings[0]);
            } else {
                buffer.append(ch);
            }
        }
        return buffer.toString();
    }
}

/*
 * Builds the region list for a calling-code picker from the phone number library's supported
 * regions. Each region gets its calling code, its country name in the device language, an A–Z or
 * "#" section letter and a spell token. The list is then sorted by section with PinyinComparator.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AndroidSortModelManager implements SortModelManager {

    /**
     * Matches runs of CJK unified ideographs; used below as a split delimiter, so Chinese
     * characters are dropped and only the other segments survive.
     */
    String chReg = "[\\u4E00-\\u9FA5]+";
    PhoneNumberUtil mPhoneNumberUtil;

    public AndroidSortModelManager(PhoneNumberUtil phoneNumberUtil) {
        this.mPhoneNumberUtil = phoneNumberUtil;
    }

    @Override
    public List<RegionModel> getRegions() {
        List<RegionModel> lists = new ArrayList<>();
        for (String region : mPhoneNumberUtil.getSupportedRegions()) {
            // For example, region "CN" gives 86, stored as the string "86" without a plus sign.
            String code = String.valueOf(mPhoneNumberUtil.getCountryCodeForRegion(region));
            String countryName = new Locale(Locale.getDefault().getLanguage(), region).getDisplayCountry();
            RegionModel regionModel = new RegionModel();
            regionModel.region = region;
            regionModel.countryCode = code;
            regionModel.displayCountry = countryName;

            // The section letter comes from the spelled form of the localized name, not from the
            // raw name.
            String pys = CharacterParser.getInstance().getSelling(countryName);
            String sortString = pys.substring(0, 1).toUpperCase();
            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                regionModel.sortLetters = sortString;
            } else {
                // Any first letter outside A–Z lands in the "#" bucket, which PinyinComparator
                // places last.
                regionModel.sortLetters = "#";
            }
            regionModel.sortToken = parseSortKey(countryName);
            lists.add(regionModel);
        }

        // 根据a-z进行排序源数据
        Collections.sort(lists, new PinyinComparator());

        return lists;
    }

    @Override
    public String getCountryCodeForRegion(String regionId) {
        int code = mPhoneNumberUtil.getCountryCodeForRegion(regionId);
        return String.valueOf(code);
    }

    /**
     * 取出国家名称中的简拼和全拼
     */
    private SortToken parseSortKey(String countryName) {
        SortToken token = new SortToken();
        // Null or empty names return a token whose fields are all empty strings.
        if (countryName != null && countryName.length() > 0) {
            // For example, "United States" becomes "UnitedStates", which has no CJK text, so
            // simpleSpell is "U" and wholeSpell is "UnitedStates".
            String[] tempToken = countryName.replace(" ", "").split(chReg);
            for (String token1 : tempToken) {
                if (token1.length() > 0) {
                    token.simpleSpell += token1.charAt(0);
                    token.wholeSpell += token1;
                }
            }
        }
        return token;
    }
}

/*
 * One calling-code entry in the region picker; it is serializable and indexed by its inherited
 * section letter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

import java.io.Serializable;

public class RegionModel extends SortModel implements Indexable, Serializable {
     public String region;//地区代码（如：CN）
     public String countryCode;//国家的区号，不带加号（如：86）
     public String displayCountry;//国家的名称（如：中国）

    @Override
    public String getIndex() {
        return sortLetters;
    }

}

package com.zalmerio.shelock.user.mvp.ui.fragment.indexrecyclerview;

import java.util.List;

/**
 * Supplies the sorted region list and looks up calling codes by region.
 */
public interface SortModelManager {

    List<RegionModel> getRegions();

    String getCountryCodeForRegion(String region);
}

/*
 * Row of a grouped visitor list: a header row with a title, or an item row wrapping one
 * VisitorInfo.
 */
package com.zalmerio.sherlock.pro.device.entities;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.chad.library.adapter.base.entity.SectionEntity;

public class VisitorSection extends SectionEntity<VisitorInfo> {

    public VisitorSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public VisitorSection(VisitorInfo visitorInfo) {
        super(visitorInfo);
    }
}

/*
 * Renders date header rows in the same multi-type history list, using view type 100 to keep them
 * apart from detail rows, and shows each entry's prepared header title.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.SherlockLog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

public class HistoryTimeProvider extends BaseItemProvider<SherlockLog, BaseViewHolder> {

    @Override
    public int viewType() {
        return 100;
    }

    @Override
    public int layout() {
        return R.layout.item_key_history_time;
    }

    @Override
    public void convert(BaseViewHolder helper, SherlockLog data, int position) {
        bindTime(helper,data, position);
    }

    public void bindTime(BaseViewHolder helper, SherlockLog item, int position) {
        // The title text comes straight from the entry; no time formatting happens here.
        helper.setText(R.id.tv_time, item.getHeaderTitle());
    }
}

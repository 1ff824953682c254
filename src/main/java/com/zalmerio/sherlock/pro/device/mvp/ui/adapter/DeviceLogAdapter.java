/*
 * Shows SherlockLog entries as a list with several row kinds, drawn by HistoryTimeProvider and
 * HistoryDetailProvider. getViewType maps log type 1 to TYPE_FIRST and type 2 to TYPE_SECOND. The
 * detail provider receives the context and the click callback stored by the constructor.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.SherlockLog;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;

import java.util.List;

public class DeviceLogAdapter extends MultipleItemRvAdapter<SherlockLog, BaseViewHolder> {

    private Context context;
    private HistoryDetailProvider.LogClickCallback listener;
    public static final int TYPE_FIRST = 100;
    public static final int TYPE_SECOND = 200;

    @Override
    protected int getViewType(SherlockLog sherLog) {
        return getLogViewType(sherLog);
    }

    public DeviceLogAdapter(@Nullable List<SherlockLog> data, Context context, HistoryDetailProvider.LogClickCallback listener) {
        super(data);
        this.context = context;
        this.listener = listener;

        // Must run after context and listener are assigned: finishInitialize creates
        // mProviderDelegate and calls registerItemProvider, which hands both values to
        // HistoryDetailProvider.
        finishInitialize();
    }

    protected int getLogViewType(SherlockLog sherlockLog) {
        // Any other type keeps viewType 0, which matches neither constant; for example, type 3
        // yields 0.
        int viewType = 0;
        if (sherlockLog.getType() == 1) {
            viewType = TYPE_FIRST;
        } else if (sherlockLog.getType() == 2) {
            viewType = TYPE_SECOND;
        }
        return viewType;
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new HistoryTimeProvider());
        mProviderDelegate.registerProvider(new HistoryDetailProvider(context, listener));
    }

}

/*
 * Lists device log entries in a pull-to-refresh, load-more list with header rows between them.
 * Swipe gestures call the presenter, which answers through onRefreshDeviceLogs or
 * onLoadMoreDeviceLogs. Both turn each MsgInfo into a log row and add a header only for a key not
 * yet in mHeaders. Refresh clears that map and replaces the list. Load-more keeps the map and
 * appends, so a header is not repeated across pages.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DeviceLogsComponent2;
import com.zalmerio.sherlock.pro.device.di.module.DeviceLogsModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceLogContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.SherlockLog;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceLogsPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.DeviceLogAdapter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.HistoryDetailProvider;
import com.zalmerio.sherlockble.bluetooth.crypto.IntUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceLogsFragment extends SherlockFragment<DeviceLogsPresenter> implements DeviceLogContract.View2, HistoryDetailProvider.LogClickCallback {
    @BindView(R2.id.rv_list)
    RecyclerView mRvList;
    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    private DeviceLogAdapter mAdapter;
    /**
     * Header keys already placed in the list, mapped to their titles. Refresh and load-more share
     * it, and only refresh clears it.
     */
    private Map<String, String> mHeaders = new HashMap<>();

    public static DeviceLogsFragment newInstance() {
        return new DeviceLogsFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DeviceLogsComponent2.newBuilder()
                .initialize(appComponent)
                .deviceLogsModule(new DeviceLogsModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_logs, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.logs_list);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                getPresenter().refreshLogs();
            }
        });
        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                getPresenter().loadMoreLogs();
            }
        });
        // The adapter starts with no data. autoRefresh then fires onRefresh, and the presenter
        // fills the list from there.
        mAdapter = new DeviceLogAdapter(null, _mActivity, this);
        mRvList.setAdapter(mAdapter);
        mRefresh.autoRefresh();
    }

    @Override
    public void onRefreshDeviceLogs(List<MsgInfo> list) {
        // Refresh is finished first, so the indicator stops even when the result is empty. An
        // empty or null result clears the old rows instead of keeping them.
        mRefresh.finishRefresh();
        mHeaders.clear();
        List<SherlockLog> logList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            if (mAdapter.getData() != null) {
                mAdapter.getData().clear();
            }
            mAdapter.notifyDataSetChanged();
            return;
        }
        for (MsgInfo info : list) {
            // item types: 2 is a log entry, 1 is a date header
            SherlockLog log = new SherlockLog(2);
            SherlockLog header = new SherlockLog(1);
            log.setFromVenusEntity(info);
            header.setFromVenusEntity(info);

            String headerKey = "", headerTitle = "";
            // logTime is in seconds; multiplying by 1000L as a long gives milliseconds, so 1500
            // becomes 1500000.
            long millis = IntUtil.parseLong(log.getLogTime()) * 1000L;
            // Today's entries are keyed by time plus id, which differs per entry, so each one gets
            // its own header titled HH:mm:ss. Older entries are keyed by day: formatting to
            // yyyy-MM-dd and parsing back gives local midnight in millis. Two logs from the same
            // day therefore share one key, and only the first adds a header titled with the date.
            if (TimeUtils.isToday(millis)) {
                headerKey = log.getLogTime() + log.getLogId();
                headerTitle = TimeUtils.millis2String(millis, new SimpleDateFormat("HH:mm:ss"));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                headerKey = String.valueOf(TimeUtils.string2Millis(TimeUtils.millis2String(millis, format), format));
                headerTitle = TimeUtils.millis2String(millis, format);
            }
            // A header goes just before the first log with its key. Later logs with that key get
            // no header of their own, wherever they fall in the list.
            if (!mHeaders.containsKey(headerKey)) {
                mHeaders.put(headerKey, headerTitle);
                header.setHeaderTitle(headerTitle);
                logList.add(header);
            }
            logList.add(log);
        }
        mAdapter.replaceData(logList);
    }

    @Override
    public void onLoadMoreDeviceLogs(List<MsgInfo> list) {
        // Load-more is finished before the empty check. An empty page adds nothing and does not
        // mark the end; only onLoadNoMoreData does that.
        mRefresh.finishLoadMore();
        List<SherlockLog> logList = new ArrayList<>();
        if (list == null || list.isEmpty()) {
            return;
        }
        for (MsgInfo info : list) {
            SherlockLog log = new SherlockLog(2);
            SherlockLog header = new SherlockLog(1);
            log.setFromVenusEntity(info);
            header.setFromVenusEntity(info);

            String headerKey = "", headerTitle = "";
            // Uses the same keys as refresh, but mHeaders still holds earlier pages' keys, so a
            // day already headed gets no second header.
            long millis = IntUtil.parseLong(log.getLogTime()) * 1000L;
            if (TimeUtils.isToday(millis)) {
                headerKey = log.getLogTime() + log.getLogId();
                headerTitle = TimeUtils.millis2String(millis, new SimpleDateFormat("HH:mm:ss"));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                headerKey = String.valueOf(TimeUtils.string2Millis(TimeUtils.millis2String(millis, format), format));
                headerTitle = TimeUtils.millis2String(millis, format);
            }
            if (!mHeaders.containsKey(headerKey)) {
                mHeaders.put(headerKey, headerTitle);
                header.setHeaderTitle(headerTitle);
                logList.add(header);
            }
            logList.add(log);
        }
        mAdapter.addData(logList);
    }

    @Override
    public void onLoadNoMoreData() {
        // Stops the indicator and marks that no more pages exist, so the layout stops offering
        // load-more.
        mRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void killMyself() {
        pop();
    }

    @Override
    public void onOperatorClicked() {
        // Row clicks from the list only write a debug log.
        LogUtils.d("onOperatorClicked");
    }

    @Override
    public void onTargetClicked() {
        LogUtils.d("onTargetClicked");
    }
}

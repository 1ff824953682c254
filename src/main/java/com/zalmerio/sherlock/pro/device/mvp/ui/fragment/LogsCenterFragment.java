/*
 * Lists message logs in a pull-to-refresh, load-more list, inserting header rows that group
 * entries by time. initData wires refresh and load-more to the presenter and starts an automatic
 * refresh. The presenter answers through addData, loadNoMoreData or onLoadDataError, and each of
 * these ends the running refresh or load-more indicator. mHeaders records the headers already
 * emitted so that later pages do not repeat one; only a refresh clears it. The back button goes
 * through killMyself, which either pops back or replaces this screen with a device screen.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.DaggerLogsCenterComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.MsgListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.SherlockLog;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.MsgInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.LogsCenterPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.DeviceLogAdapter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.HistoryDetailProvider;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceNoneFragment;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceOperationFragment;
import com.zalmerio.sherlockble.bluetooth.crypto.IntUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 日志页
 *
 */
public class LogsCenterFragment extends SherlockFragment<LogsCenterPresenter> implements MsgListContract.View2, HistoryDetailProvider.LogClickCallback {
    @BindView(R.id.rv_logs)
    RecyclerView mRvLogs;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;


    private DeviceLogAdapter mAdapter;
    /**
     * Maps each header key to its displayed title. It is shared by refresh and load-more, so
     * header de-duplication spans pages.
     */
    private Map<String, String> mHeaders = new HashMap<>();

    public static LogsCenterFragment newInstance() {
        return new LogsCenterFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        // Builds the component with this fragment as its module and injects the presenter that the
        // refresh and load-more listeners call.
        DaggerLogsCenterComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_logs_center, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.logs_central);
        mTopBar
                .addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getPresenter().refresh();
            }
        });
        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                getPresenter().loadMore();
            }
        });
        // The adapter starts with no data; rows arrive through addData once the automatic refresh
        // returns.
        mAdapter = new DeviceLogAdapter(null, _mActivity, this);
        mRvLogs.setAdapter(mAdapter);
        // autoRefresh fires the refresh listener, so the first page is fetched through
        // presenter.refresh.
        mRefresh.autoRefresh();
    }

    @Override
    public void killMyself() {
        // Looks up fragments by these tags. If neither the home screen nor the empty-device screen
        // is present, a pop would have nothing to return to, so this screen is replaced by the
        // empty-device screen when no device is cached, or by the operation screen otherwise.
        SupportFragment homeFragment = (SupportFragment) me.yokeyword.fragmentation.SupportHelper.findFragment(getFragmentManager(), "/Device/HomeFragment");
        DeviceNoneFragment noneFragment = (DeviceNoneFragment) me.yokeyword.fragmentation.SupportHelper.findFragment(getFragmentManager(), "/Device/NoneFragment");
        if (homeFragment == null && noneFragment == null) {
            if (CacheDevice.getDevice() == null) {
                startWithPop(DeviceNoneFragment.newInstance());
            } else {
                startWithPop(DeviceOperationFragment.newInstance());
            }
        } else {
            pop();
        }
    }


    @Override
    public void loadNoMoreData() {
        mRefresh.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void addData(List<MsgInfo> msgInfos, boolean isRefresh) {
        if (isRefresh) {
            mRefresh.finishRefresh(true);
            // Clearing here lets the first page rebuild every header; load-more keeps the map.
            mHeaders.clear();
            List<SherlockLog> list = new ArrayList<>();
            if (msgInfos != null && !msgInfos.isEmpty()) {
                for (MsgInfo msgInfo : msgInfos) {
                    // Each message yields an entry row of type 2 and a candidate header of type 1,
                    // both filled from the same message; the header is kept only when its key is
                    // new.
                    SherlockLog log = new SherlockLog(2);
                    SherlockLog header = new SherlockLog(1);
                    log.setFromVenusEntity(msgInfo);
                    header.setFromVenusEntity(msgInfo);
                    // The log time is read as seconds and scaled to milliseconds, so "1500000000"
                    // becomes 1500000000000.
                    long logTime = IntUtil.parseLong(log.getLogTime()) * 1000L;
                    String headerKey;
                    String title;
                    // For today, the key joins the time string and the log id, so each entry gets
                    // its own HH:mm:ss header. For older days, the key is that date's start in
                    // millis, so entries at 09:00 and 17:30 on the same day both map to one key
                    // and share a single yyyy-MM-dd header.
                    if (TimeUtils.isToday(logTime)) {
                        headerKey = log.getLogTime() + log.getLogId();
                        title = TimeUtils.millis2String(logTime, new SimpleDateFormat("HH:mm:ss"));
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        headerKey = String.valueOf(TimeUtils.string2Millis(TimeUtils.millis2String(logTime, sdf), sdf));
                        title = TimeUtils.millis2String(logTime, sdf);
                    }
                    // Only the first message with a given key adds its header, placed directly
                    // before that message's row.
                    if (!mHeaders.containsKey(headerKey)) {
                        mHeaders.put(headerKey, title);
                        header.setHeaderTitle(title);
                        list.add(header);
                    }

                    list.add(log);
                }
                // replaceData swaps out the whole list, dropping rows from earlier pages.
                mAdapter.replaceData(list);
            } else {
                // An empty or null refresh result clears the current rows in place and redraws the
                // list as empty.
                if (mAdapter.getData() != null) {
                    mAdapter.getData().clear();
                }
                mAdapter.notifyDataSetChanged();
            }
        } else {
            // Load-more uses the same grouping but appends and keeps mHeaders, so a day whose
            // header appeared on an earlier page gets no second header.
            mRefresh.finishLoadMore(true);
            List<SherlockLog> list = new ArrayList<>();
            if (msgInfos != null && !msgInfos.isEmpty()) {
                for (MsgInfo msgInfo : msgInfos) {
                    SherlockLog log = new SherlockLog(2);
                    SherlockLog header = new SherlockLog(1);
                    log.setFromVenusEntity(msgInfo);
                    header.setFromVenusEntity(msgInfo);
                    long logTime = IntUtil.parseLong(log.getLogTime()) * 1000L;
                    String headerKey;
                    String title;
                    if (TimeUtils.isToday(logTime)) {
                        headerKey = log.getLogTime() + log.getLogId();
                        title = TimeUtils.millis2String(logTime, new SimpleDateFormat("HH:mm:ss"));
                    } else {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        headerKey = String.valueOf(TimeUtils.string2Millis(TimeUtils.millis2String(logTime, sdf), sdf));
                        title = TimeUtils.millis2String(logTime, sdf);
                    }
                    if (!mHeaders.containsKey(headerKey)) {
                        mHeaders.put(headerKey, title);
                        header.setHeaderTitle(title);
                        list.add(header);
                    }

                    list.add(log);
                }
                // An empty page appends nothing; finishLoadMore above has already stopped the
                // indicator.
                mAdapter.addData(list);
            }
        }
    }

    /**
     * Both row-click callbacks from the log adapter do nothing here.
     */
    @Override
    public void onTargetClicked() {

    }

    @Override
    public void onOperatorClicked() {

    }

    @Override
    public void onLoadDataError(boolean isRefresh) {
        // Stops whichever indicator the failed request started and leaves the existing rows in
        // place.
        if (isRefresh) {
            mRefresh.finishRefresh(true);
        } else {
            mRefresh.finishLoadMore(true);
        }
    }
}

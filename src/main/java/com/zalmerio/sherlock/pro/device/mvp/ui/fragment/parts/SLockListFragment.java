/*
 * Lists lock devices with pull-to-refresh and paging, so that one can be picked as the device a
 * part is related to. initData() sets up the top bar, the adapter and the refresh callbacks but
 * does not load anything. Instead, onSupportVisible() starts a refresh each time the screen
 * becomes visible, so the list reloads whenever the user returns to it. Results arrive through
 * finishRefreshSDevices() and finishLoadMoreSDevices(). Tapping a device caches it in CachePart
 * and opens the relate screen. When the list is empty, the empty view's add link either pops back
 * past the parts list or opens device scanning, depending on the run mode.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerSLockListComponent;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SLockListPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.SDeviceAdapter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceScanFragment;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SLockListFragment extends SherlockFragment<SLockListPresenter> implements OnItemClickListener<DeviceInfoResp>, SDeviceListContract.View2 {

    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R2.id.rv_devices)
    RecyclerView       mRvDevices;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout   mTopBar;
    private SDeviceAdapter mDeviceAdapter;
    /**
     * Inflated once in initView() and given to the adapter whenever a refresh finds no devices.
     */
    private View           mEmptyView;

    public static SLockListFragment newInstance() {
        return new SLockListFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSLockListComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mEmptyView = inflater.inflate(R.layout.item_empty_s_device, container, false);
        return inflater.inflate(R.layout.fragment_slock_list, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.parts_relate_device);
        /*添加左上角返回按钮*/
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        killMyself();
                    }
                });
        // The fragment itself receives device taps through onItemClicked().
        mDeviceAdapter = new SDeviceAdapter(this);
        mRvDevices.setAdapter(mDeviceAdapter);

        //设置刷新控件
        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().refreshSLocks();
            }
        });
        mRefresh.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                getPresenter().loadMoreSLocks();
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshing here rather than in initData() means both the first display and every return
        // to this screen reload the list.
        mRefresh.autoRefresh();
    }


    @Override
    public void finishRefreshSDevices(boolean isSuccess, List<DeviceInfoResp> data) {
        // On failure only the indicator closes and the current rows stay. On success the old rows
        // are dropped before the new data is added.
        mRefresh.finishRefresh(isSuccess);
        if (isSuccess) {
            mDeviceAdapter.getData().clear();
            mDeviceAdapter.notifyDataSetChanged();
            // Example: 4 devices give 4 rows; null or an empty list shows the empty view with its
            // add link.
            if (data != null && !data.isEmpty()) {
                mDeviceAdapter.addData(data);
            } else {
                showEmptyView();
            }
        }
    }

    @Override
    public void finishLoadMoreSDevices(boolean isSuccess, List<DeviceInfoResp> data) {
        // A successful null or empty page is handled as the last page; a failed load is reported
        // as a failed load.
        if (isSuccess && (data == null || data.isEmpty())) {
            mRefresh.finishLoadMoreWithNoMoreData();
            return;
        }
        // Example: a successful page of 10 devices calls finishLoadMore(true) and appends 10 rows;
        // a failed page appends nothing.
        mRefresh.finishLoadMore(isSuccess);
        if (isSuccess) {
            mDeviceAdapter.addData(data);
        }
    }

    private void showEmptyView() {
        mDeviceAdapter.setEmptyView(mEmptyView);
        View emptyView = mDeviceAdapter.getEmptyView();
        // The listener is attached again each time the empty view is installed.
        emptyView.findViewById(R.id.tv_add_s_device)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In fifty-group mode, popTo with true removes the whole stack down to and
                        // including the parts list. Otherwise device scanning is started under the
                        // tag /Device/Bluetooth_scan_fragment, which popTo can address later.
                        if (RunMode.isModeGroupFifty()) {
                            /*50组 添加ble配件*/
                            extraTransaction().popTo("/Device/PartFragment", true);
                        } else {
                            /*添加s-lock*/
                            extraTransaction().setTag("/Device/Bluetooth_scan_fragment")
                                    .start(DeviceScanFragment.newInstance());
                        }
                    }
                });
    }

    @Override
    public void killMyself() {
        pop();
    }

    @Override
    public void onItemClicked(DeviceInfoResp item) {
        // PartRelateDeviceFragment is created without arguments; the chosen device reaches it only
        // through CachePart.
        CachePart.convertDeviceFromServer(item);
        start(PartRelateDeviceFragment.newInstance());
    }
}

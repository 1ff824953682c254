/*
 * Main key-management screen: a menu of actions above a grid of the device's visitors. initData
 * sets up the top bar, adapter, five-column grid and pull-to-refresh. If the presenter was
 * injected, it then builds the menu from the cached device permission and asks the presenter to
 * load visitors. The presenter answers through showAllDeviceUsers and finishRefresh. The same load
 * runs on pull-to-refresh and on the "key/refresh_user " event posted by detail screens. Tapping a
 * visitor opens a detail screen chosen by whether the visitor has a MAC address.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.DaggerSherlockKeyManageComponent;
import com.zalmerio.sherlock.pro.device.di.module.SherlockKeyManageModule;
import com.zalmerio.sherlock.pro.device.entities.VisitorSection;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockKeyManagePresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.VisitorSectionAdapter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceLogsFragment;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.VisitorStatus;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.blankj.utilcode.util.LogUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class SherlockKeyManageFragment extends SherlockFragment<SherlockKeyManagePresenter> implements OnItemClickListener<VisitorSection>, VisitorListContract.View2 {


    @BindView(R.layout.md_stub_colorchooser_custom)
    QMUIGroupListView mGlvOp;
    @BindView(2131493325)
    QMUITopBarLayout mTopBar;
    @BindView(2131493234)
    RecyclerView mRvVisitors;
    @BindView(2131493217)
    SmartRefreshLayout mRefresh;
    /**
     * Set in initPermissionUi from the cached permission; only used to decide whether the
     * smart-key menu item appears.
     */
    private IdentityType mIdentityType;
    private VisitorSectionAdapter mVisitorSectionAdapter;
    private QMUICommonListItemView mShareDetailItem;
    private QMUICommonListItemView mShareItem;
    private QMUICommonListItemView mSmartKeyItem;
    /**
     * Each menu listener logs an analytics event code and then pushes the matching fragment onto
     * the stack.
     */
    private View.OnClickListener mShareDetailClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onUmengEvent("S013");
            start(DeviceLogsFragment.newInstance());
        }
    };
    private View.OnClickListener mShareClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onUmengEvent("S016");
            start(KeyShareUserFragment.newInstance());
        }
    };
    private View.OnClickListener mSmartKeyClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onUmengEvent("S017");
            start(SmartKeyAddNameFragment.newInstance());
        }
    };

    public static SherlockKeyManageFragment newInstance() {
        return new SherlockKeyManageFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerSherlockKeyManageComponent
                .builder()
                .appComponent(appComponent)
                .sherlockKeyManageModule(new SherlockKeyManageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sherlock_key_manage, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.keys);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        mVisitorSectionAdapter = new VisitorSectionAdapter(this);
        // Grid of five columns scrolling vertically, not reversed.
        mRvVisitors.setLayoutManager(new GridLayoutManager(_mActivity, 5, GridLayoutManager.VERTICAL, false));
        mRvVisitors.setAdapter(mVisitorSectionAdapter);
        mRefresh.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshlayout) {
                getPresenter().loadVisitors();
            }
        });
        // The menu and first load run only when injection supplied a presenter; the refresh
        // listener calls getPresenter regardless.
        if (mPresenter != null) {
            initPermissionUi();
            getPresenter().loadVisitors();
        }
    }

    @Override
    public void initPermissionUi() {
        // Assumes CacheDevice already holds a device with a permission record; a missing one fails
        // here.
        DevicePermission devicePermission = CacheDevice.getDevice().getDevicePermission();
        VisitorStatus visitorStatus = VisitorStatus.fromValue(devicePermission.getStatus());
        // A disabled visitor is told so and the screen closes before any menu is built.
        if (visitorStatus == VisitorStatus.Disabled) {
            showToast(R.string.message_device_no_permission);
            killMyself();
            return;
        }

        mIdentityType = IdentityType.fromValue(devicePermission.getIdentity());
        mShareDetailItem = mGlvOp.createItemView(getString(R.string.keys_menu_logs));
        mShareDetailItem.setAccessoryType(1);
        mShareDetailItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_logs));

        mShareItem = mGlvOp.createItemView(getString(R.string.keys_menu_key_share));
        mShareItem.setAccessoryType(1);
        mShareItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_key));
        // The smart-key item needs both conditions; for example, an admin on a device where
        // isSModel is false gets only the logs and share items.
        if (mIdentityType == IdentityType.Admin && CacheDevice.getDevice().isSModel()) {
            mSmartKeyItem = mGlvOp.createItemView(getString(R.string.keys_menu_skey_add));
            mSmartKeyItem.setAccessoryType(1);
            mSmartKeyItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_skey));
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mShareDetailItem, mShareDetailClick)
                    .addItemView(mShareItem, mShareClick)
                    .addItemView(mSmartKeyItem, mSmartKeyClick)
                    .addTo(mGlvOp);
        } else {
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mShareDetailItem, mShareDetailClick)
                    .addItemView(mShareItem, mShareClick)
                    .addTo(mGlvOp);
        }
    }

    @Override
    public void showAllDeviceUsers(List<VisitorSection> pushSetInfos) {
        // The current list is cleared first, so each load replaces the shown visitors instead of
        // appending to them.
        if (mVisitorSectionAdapter.getData() != null) {
            mVisitorSectionAdapter.getData().clear();
        }
        mVisitorSectionAdapter.addData(pushSetInfos);
    }

    @Override
    public void finishRefresh() {
        mRefresh.finishRefresh();
    }

    @Override
    public void killMyself() {
        pop();
    }

    /**
     * The tag, trailing space included, must equal the one SKeyDetialFragment posts; the payload
     * string is only logged before reloading.
     */
    @Subscriber(tag = "key/refresh_user ")
    public void refreshUi(String msg) {
        LogUtils.d(msg);
        getPresenter().loadVisitors();
    }


    @Override
    public void onItemClicked(VisitorSection section) {
        // Each section carries its VisitorInfo in t.
        VisitorInfo visitorInfo = section.t;
        // TextUtils.isEmpty is true for both null and "", so a visitor without a MAC address opens
        // the user detail, and one with an address opens the smart-key detail.
        if (TextUtils.isEmpty(visitorInfo.mac_address)) {
            start(SherlockKeyUserDetailFragment.newInstance(visitorInfo));
        } else {
            start(SKeyDetialFragment.newInstance(visitorInfo));
        }
    }


}

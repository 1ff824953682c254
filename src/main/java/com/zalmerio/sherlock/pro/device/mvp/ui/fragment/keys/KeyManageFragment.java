/*
 * Hosts the key management screen for the cached device. It has a top bar with a back button, a
 * menu section with logs and key-share rows, and two tabs that switch between child lists of
 * normal and disabled key users. onActivityCreated either loads both children into the container
 * or, after recreation, picks up the restored ones, so mFragments is filled before any tab click.
 * The menu is built in initData from the cached device permission. Row clicks from either child
 * list come back through onClicked and open that user's detail page.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.DaggerKeyManageComponent;
import com.zalmerio.sherlock.pro.device.di.module.KeyManageModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.DevicePermissionContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyManagePresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.KeyUserAdapter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices.DeviceLogsFragment;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockdb.entity.DevicePermission;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import me.yokeyword.fragmentation.ISupportFragment;

public class KeyManageFragment extends SherlockFragment<KeyManagePresenter> implements DevicePermissionContract.View2, KeyUserAdapter.OnKeyUserClickListener {


    /**
     * Indices into mFragments: FIRST is the normal-user list, shown at start, and SECOND is the
     * disabled-user list.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;

    @BindView(R.id.glv_op)
    QMUIGroupListView mGlvOp;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_normal)
    TextView mTvNormal;
    @BindView(R.id.tv_disable)
    TextView mTvDisable;

    /**
     * Read from the cached device in initData; when it is null, no menu rows are built there.
     */
    private DevicePermission mPermission;
    private IdentityType mIdentityType;
    private QMUICommonListItemView mShareDetailItem;
    private QMUICommonListItemView mShareItem;
    private QMUICommonListItemView mSmartKeyItem;
    /**
     * Each menu handler passes an event code to onUmengEvent, and the first two also push the next
     * screen onto this fragment's stack.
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
        }
    };
    /**
     * Holds both child list fragments at FIRST and SECOND; filled in onActivityCreated and read by
     * onViewClicked.
     */
    private ISupportFragment[] mFragments = new ISupportFragment[2];


    public static KeyManageFragment newInstance() {
        return new KeyManageFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        //如找不到该类,请编译一下项目
        DaggerKeyManageComponent.builder()
                .setAppComponent(appComponent)
                .setModule(new KeyManageModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Finding an existing normal-user child means the fragment was restored together with its
        // children, so new instances are only created on a first launch.
        ISupportFragment firstFragment = findChildFragment(KeyManageNormalUserFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = KeyManageNormalUserFragment.newInstance();
            mFragments[SECOND] = KeyManageDisableUserFragment.newInstance();
            // Adds both children to fl_container and shows only the one at index FIRST, keeping
            // the other hidden.
            loadMultipleRootFragment(R.id.fl_container, FIRST, mFragments[FIRST], mFragments[SECOND]);
        } else {
            // 这里我们需要拿到mFragments的引用, 也可以通过getChildFragmentManager.findFragmentByTag重新取得
            mFragments[FIRST] = firstFragment;
            // Reusing the restored instances lets the show/hide calls in onViewClicked act on
            // fragments that are actually attached.
            mFragments[SECOND] = findChildFragment(KeyManageDisableUserFragment.class);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_manage, container, false);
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
        // initPermissionUi also implements the view contract, so it can be reached from outside
        // this method as well as from here.
        mPermission = CacheDevice.getDevice().getDevicePermission();
        if (mPermission != null) {
            initPermissionUi(mPermission);
        }

    }

    @Override
    public void initPermissionUi(@NonNull DevicePermission permission) {
        // Turns the stored identity value into an IdentityType, which is used only to pick the
        // branch below.
        mIdentityType = IdentityType.fromValue(permission.getIdentity());
        mShareDetailItem = mGlvOp.createItemView(getString(R.string.keys_menu_logs));
        mShareDetailItem.setAccessoryType(1);
        mShareDetailItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_logs));
        mShareItem = mGlvOp.createItemView(getString(R.string.keys_menu_key_share));
        mShareItem.setAccessoryType(1);
        mShareItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_key));
        // For an admin of an S-model device, mSmartKeyItem is also built with its own text and
        // icon; both branches then add one section with the logs row followed by the key-share
        // row.
        if (mIdentityType == IdentityType.Admin && CacheDevice.getDevice().isSModel()) {
            //SModel管理员
            mSmartKeyItem = mGlvOp.createItemView(getString(R.string.keys_menu_skey_add));
            mSmartKeyItem.setAccessoryType(1);
            mSmartKeyItem.setImageDrawable(ContextCompat.getDrawable(_mActivity, R.drawable.ic_skey));
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mShareDetailItem, mShareDetailClick)
                    .addItemView(mShareItem, mShareClick)
                    .addTo(mGlvOp);
        } else {
            QMUIGroupListView.newSection(_mActivity)
                    .addItemView(mShareDetailItem, mShareDetailClick)
                    .addItemView(mShareItem, mShareClick)
                    .addTo(mGlvOp);
        }

    }

    @Override
    public void killMyself() {
        // pop removes this fragment from the stack and returns to the previous screen; the top
        // bar's back button calls it.
        pop();
    }

    @Override
    public void onClicked(VisitorInfo userInfo) {
        // Reached from either child list, because each child passes this parent to its adapter as
        // the click listener.
        start(KeyUserDetailFragment.newInstance(userInfo));
    }


    @OnClick({R.id.tv_normal, R.id.tv_disable})
    public void onViewClicked(View view) {
        // showHideFragment shows its first argument and hides the second; indices 0 and 1 match
        // FIRST and SECOND. The chosen tab gets text_dark and the other gets text_light. Example:
        // tapping tv_disable shows the disabled list and darkens that label.
        int id = view.getId();
        if (id == R.id.tv_normal) {
            showHideFragment(mFragments[0], mFragments[1]);
            mTvNormal.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_dark));
            mTvDisable.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_light));
        } else if (id == R.id.tv_disable) {
            showHideFragment(mFragments[1], mFragments[0]);
            mTvNormal.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_light));
            mTvDisable.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_dark));
        }
    }
}

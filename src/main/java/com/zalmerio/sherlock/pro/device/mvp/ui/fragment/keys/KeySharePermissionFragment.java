/*
 * Lets the user review and edit the permissions of a key before sharing it, then submits the share
 * through the presenter. initData builds a list with rows for alias, identity, access type,
 * offline and notify, taking their values from the ShareKey held by the CacheKey singleton through
 * initPermission. An alias edit comes back through onMenuClick from a NameEditFragment. String
 * events posted under the "key/share" EventBus tag make updatePermission re-read the cached key
 * and redraw the affected rows. The offline and notify switches write straight into mShareKey, and
 * shareSuccess leaves the share flow.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.common.NameEditInfo;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.KeySharePermissionComponentImpl;
import com.zalmerio.sherlock.pro.device.di.module.KeySharePermissionModule;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeySharePermissionPresenter;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.NotifyStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class KeySharePermissionFragment extends SherlockFragment<KeySharePermissionPresenter>
        implements NameEditFragment.OnSubmitClickListener, KeyShareContract.View2 {

    @BindView(R.id.glv_permission)
    QMUIGroupListView mGlvPermission;
    @BindView(R.id.btn_share)
    Button mBtnShare;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_visitor_hint)
    TextView mTvVisitorHint;
    /**
     * The key being edited. It is replaced from CacheKey in initData and on every "key/share"
     * event, so rows are drawn from whatever the cache held at that moment.
     */
    private ShareKey mShareKey;

    private NameEditInfo mAliasEdit = null;
    private QMUICommonListItemView mAliasItem;
    private QMUICommonListItemView mIdentityItem;
    private QMUICommonListItemView mAccessTypeItem;
    private QMUICommonListItemView mOfflineItem;
    private QMUICommonListItemView mNotifyItem;
    private boolean master;

    /**
     * Kept so onMenuClick can pop the editor that mAliasClick opened. It is null until the alias
     * row is first clicked and is cleared in onDestroyView.
     */
    private NameEditFragment mNameEditFragment;

    public static KeySharePermissionFragment newInstance() {
        KeySharePermissionFragment fragment = new KeySharePermissionFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the component from the app component and a module that holds this fragment as its
        // view, then injects this fragment's dependencies.
        KeySharePermissionComponentImpl
                .builder()
                .setAppComponent(appComponent)
                .setModule(new KeySharePermissionModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_share_permission, container,
                false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mTopBar.setTitle(R.string.keys_share_detail);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // This must come before initPermission and before any row click, because both dereference
        // mShareKey; a null cached key would throw there.
        mShareKey = CacheKey.getInstance().getShareKey();
        mAliasItem = mGlvPermission.createItemView(getString(R.string.keys_share_detail_preference_alias_title));
        mAliasItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mIdentityItem = mGlvPermission.createItemView(getString(R.string.keys_share_detail_preference_identity_title));
        mIdentityItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mAccessTypeItem = mGlvPermission.createItemView(getString(R.string.keys_share_detail_preference_access_type_title));
        mAccessTypeItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        mOfflineItem = mGlvPermission.createItemView(getString(R.string.keys_share_detail_preference_offline_title));
        mOfflineItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
        mNotifyItem = mGlvPermission.createItemView(getString(R.string.keys_share_detail_preference_notify_title));
        mNotifyItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);

        // The switches are disabled, so a tap reaches the row's click listener, which toggles the
        // switch and updates mShareKey together; without this, a direct tap could change a switch
        // with no matching change to the key.
        mOfflineItem.getSwitch().setEnabled(false);
        mNotifyItem.getSwitch().setEnabled(false);
        QMUIGroupListView.Section listBuilder =
                QMUIGroupListView
                        .newSection(_mActivity)
                        .addItemView(mAliasItem, mAliasClick)
                        .addItemView(mIdentityItem, mIdentityClick)
                        .addItemView(mAccessTypeItem, mAccessTypeClick);
        // In group-fifty run mode the offline row is never added to the section, so the offline
        // status stays at whatever the cached key holds.
        if (!RunMode.isModeGroupFifty()) {
            listBuilder.addItemView(mOfflineItem, mOfflineClick);
        }
        listBuilder.addItemView(mNotifyItem, mNotifyClick).addTo(mGlvPermission);
        mOfflineItem.setOnClickListener(mOfflineClick);
        mNotifyItem.setOnClickListener(mNotifyClick);

        initPermission();
    }

    /**
     * Copies each field of mShareKey into its row. The offline row is shown only for Master and
     * the visitor hint only otherwise; for example, a Visitor key with notify Enabled shows the
     * visitor label, a checked notify switch, no offline row and a visible hint.
     */
    private void initPermission() {
        mAliasItem.setDetailText(mShareKey.name);
        mIdentityItem.setDetailText(getString(mShareKey.identity == IdentityType.Master ? R.string.keys_identity_preference_master : R.string.keys_identity_preference_visitor));
        mAccessTypeItem.setDetailText(mShareKey.getAccessTypeText(_mActivity));
        mOfflineItem.getSwitch().setChecked(mShareKey.offline == OfflineStatus.Enabled);
        mNotifyItem.getSwitch().setChecked(mShareKey.notify == NotifyStatus.Enabled);

        mOfflineItem.setVisibility(mShareKey.identity == IdentityType.Master ? View.VISIBLE : View.GONE);
        mTvVisitorHint.setVisibility(mShareKey.identity != IdentityType.Master ? View.VISIBLE : View.GONE);
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick(R.id.btn_share)
    public void onViewClicked() {
        // Reads the key fresh from the cache, not from mShareKey. One event is chosen by offline
        // status and a second by identity, plus access type for visitors: a Visitor key with Temp
        // access and offline Disabled logs S057 and then S056.
        ShareKey shareKey = CacheKey.getInstance().getShareKey();
        if (shareKey.offline == OfflineStatus.Enabled) {
            onUmengEvent("S058");
        } else {
            onUmengEvent("S057");
        }

        if (shareKey.identity ==IdentityType.Master) {
            onUmengEvent("S053");
        } else if (shareKey.identity ==IdentityType.Visitor) {
            if (shareKey.accessType == AccessTimeType.Forever) {
                onUmengEvent("S054");
            } else if (shareKey.accessType == AccessTimeType.Often) {
                onUmengEvent("S055");
            } else if (shareKey.accessType == AccessTimeType.Temp) {
                onUmengEvent("S056");
            }
        }
        // Both analytics events are logged before submission, whatever its outcome.
        getPresenter().submitShare();
    }

    /**
     * Stores the edited name, refreshes the alias row and closes the editor; this relies on
     * mNameEditFragment having been set by mAliasClick.
     */
    @Override
    public void onMenuClick(String value) {
        mShareKey.name = value;
        mAliasItem.setDetailText(mShareKey.name);
        mNameEditFragment.pop();
    }

    private View.OnClickListener mAliasClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Strings are passed in this order: the title, the current name as initial text, the
            // hint, the invalid-name and empty-name texts, an empty string and the save label.
            mAliasEdit = new NameEditInfo(getString(R.string.keys_share_detail_preference_alias_title),
                    mShareKey.name, getString(R.string.keys_name_hint),
                    getString(R.string.keys_name_invalid),
                    getString(R.string.keys_name_empty),"",
                    getString(R.string.save));
            mNameEditFragment = NameEditFragment.newInstance(mAliasEdit, KeySharePermissionFragment.this);
            start(mNameEditFragment);
        }
    };

    private View.OnClickListener mIdentityClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            start(KeyShareIdentityFragment.newInstance());
        }
    };

    private View.OnClickListener mAccessTypeClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            start(KeyShareAccessTypeTimeFragment.newInstance());
        }
    };

    private View.OnClickListener mOfflineClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Toggling first means isChecked already holds the new state, which is then mapped to
            // OfflineStatus.
            mOfflineItem.getSwitch().toggle();
            if (mOfflineItem.getSwitch().isChecked()) {
                mShareKey.offline = OfflineStatus.Enabled;
            } else {
                mShareKey.offline = OfflineStatus.Disabled;
            }
        }
    };

    private View.OnClickListener mNotifyClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Same pattern as the offline row: toggle, then map the new switch state to
            // NotifyStatus.
            mNotifyItem.getSwitch().toggle();
            if (mNotifyItem.getSwitch().isChecked()) {
                mShareKey.notify = NotifyStatus.Enabled;
            } else {
                mShareKey.notify = NotifyStatus.Disabled;
            }
        }
    };

    /**
     * Receives String events posted under the "key/share" tag and re-reads the key from the cache
     * before touching any row. Any payload other than the two handled values redraws every row
     * through initPermission.
     */
    @Subscriber(tag = "key/share")
    public void updatePermission(String tag) {
        LogUtils.d(tag);
        mShareKey = CacheKey.getInstance().getShareKey();
        switch (tag) {
            case "key/share/identity":
                mIdentityItem.setDetailText(getString(mShareKey.identity == IdentityType.Master ? R.string.keys_identity_preference_master : R.string.keys_identity_preference_visitor));
                // Master forces access type Forever before the access text is redrawn, so a
                // Visitor with Temp access switched to Master shows Forever.
                if (mShareKey.identity == IdentityType.Master) {
                    mShareKey.accessType = AccessTimeType.Forever;
                }
                mOfflineItem.setVisibility(mShareKey.identity == IdentityType.Master ? View.VISIBLE : View.GONE);
                mTvVisitorHint.setVisibility(mShareKey.identity == IdentityType.Master ? View.GONE : View.VISIBLE);
                mAccessTypeItem.setDetailText(mShareKey.getAccessTypeText(_mActivity));
                break;
            case "key/share/access_type":
                mAccessTypeItem.setDetailText(mShareKey.getAccessTypeText(_mActivity));
                break;
            default:
                initPermission();
        }
    }

    @Override
    public void shareSuccess() {
        // Posts before navigating away, so subscribers of the "key/refresh_user " tag are notified
        // while this fragment is still present.
        EventBus.getDefault().post("key/share", "key/refresh_user ");
        // Group-fifty mode returns straight to KeyManageFragment. Otherwise the success screen
        // opens and the stack pops back to SherlockKeyManageFragment; false keeps that target
        // fragment itself on the stack.
        if (RunMode.isModeGroupFifty()) {
            popTo(KeyManageFragment.class, false);
        } else {
            startWithPopTo(KeyShareSuccessFragment.newInstance(), SherlockKeyManageFragment.class, false);
        }
    }

    @Override
    public void onDestroyView() {
        // Drops the editor reference so this fragment stops holding it once its view is gone.
        if (null != mNameEditFragment) {
            mNameEditFragment = null;
        }
        super.onDestroyView();
    }

    /**
     * Left empty; this screen acts on the editor's result only in onMenuClick.
     */
    @Override
    public void onSubmitClick(String s) {}
}

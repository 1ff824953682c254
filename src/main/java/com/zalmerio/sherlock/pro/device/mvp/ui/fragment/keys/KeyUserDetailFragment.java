/*
 * Shows one visitor of the cached lock: the device name, the user name, an enable or disable
 * toggle, and the user's permission keys. The VisitorInfo arrives serialized in the arguments. The
 * presenter loads the keys after the enter animation, and showKeyUserDetail turns them into
 * ShareKeys for the adapter. To edit a key, the fragment first snapshots its old values into
 * mPermissionTempKey, then puts the key in CacheKey and opens an editor. A later "key/share" event
 * triggers updatePermission, which sends both new and old values to the presenter. Status changes
 * and deletions are broadcast on EventBus with the tag "key/refresh_user ".
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.KeyUserDetailComponentImpl;
import com.zalmerio.sherlock.pro.device.di.module.KeyUserDetailModule;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyUserDetailPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.KeyUserPermissionAdapter;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyStatus;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class KeyUserDetailFragment extends SherlockFragment<KeyUserDetailPresenter> implements KeyUserContract.View2, KeyUserPermissionAdapter.PermissionListener {
    /**
     * Bundle key under which newInstance stores the serialized VisitorInfo and initParams reads it
     * back.
     */
    private static final String ARG_KEY_PARAM = "arg_key_user_id";
    /**
     * Id of the top-bar "delete user" text button.
     */
    public static final int RIGHT_MENU_ID = 0x52;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.tv_lock_permission)
    TextView mTvLockPermission;
    @BindView(R.id.glv_user_lock_info)
    QMUIGroupListView mGlvUserLockInfo;
    @BindView(R.id.rv_permissions)
    RecyclerView mRvPermissions;

    /**
     * refreshStatus updates its status field, and onViewClicked reads it to decide which state to
     * request next.
     */
    private VisitorInfo mVisitorInfo;
    private QMUICommonListItemView mDeviceItem;
    private QMUICommonListItemView mUserItem;
    private KeyUserPermissionAdapter mPermissionAdapter;
    /**
     * Reused snapshot of the key being edited: identity, access type, begin and end times, and
     * days. Each edit overwrites it, and editPermission receives it as the old values.
     */
    private ShareKey mPermissionTempKey = new ShareKey();

    /**
     * The VisitorInfo goes into the fragment arguments rather than a field, so it is kept with the
     * arguments when the fragment is recreated.
     */
    public static KeyUserDetailFragment newInstance(@NonNull VisitorInfo keyUserModel) {
        KeyUserDetailFragment sherlockBindFragment = new KeyUserDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_KEY_PARAM, keyUserModel);
        sherlockBindFragment.setArguments(bundle);
        return sherlockBindFragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        // The fragment has to come from newInstance. Otherwise getArguments has no VisitorInfo to
        // read.
        mVisitorInfo = (VisitorInfo) getArguments().getSerializable(ARG_KEY_PARAM);
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        KeyUserDetailComponentImpl.builder().setAppComponent(appComponent).setModule(new KeyUserDetailModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_user_detail, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.keys_share_user_detail);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });

        mTopBar.addRightTextButton(R.string.keys_detail_key_delete_user, RIGHT_MENU_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Asks the presenter to delete this visitor from the lock whose id is currently
                // cached.
                getPresenter().deleteUsers(CacheDevice.getLockId(), mVisitorInfo.user_id);
            }
        });

        mDeviceItem = mGlvUserLockInfo.createItemView(getString(R.string.keys_detail_device));
        mDeviceItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        // The alias is shown when set, and the device name when the alias is null or empty.
        mDeviceItem.setDetailText(TextUtils.isEmpty(CacheDevice.getDevice().getAlias()) ? CacheDevice.getDevice().getName() : CacheDevice.getDevice().getAlias());

        mUserItem = mGlvUserLockInfo.createItemView(getString(R.string.keys_detail_user));
        mUserItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_NONE);
        mUserItem.setDetailText(mVisitorInfo.user_name);
        QMUIGroupListView.newSection(_mActivity).setTitle(getString(R.string.detail)).addItemView(mDeviceItem, null).addItemView(mUserItem, null).addTo(mGlvUserLockInfo);
        // This first call sets the label to match the stored status, and also posts the refresh
        // event.
        refreshStatus(KeyStatus.fromValue(mVisitorInfo.status) == KeyStatus.Normal);
        mPermissionAdapter = new KeyUserPermissionAdapter(this);
        mRvPermissions.setAdapter(mPermissionAdapter);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading waits until the enter animation ends, so the request does not start during the
        // transition.
        getPresenter().loadKeyUsers(mVisitorInfo.user_id);
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick({R.id.tv_lock_permission})
    public void onViewClicked() {
        // Requests the opposite state: Normal becomes Disabled, and any other status becomes
        // Normal.
        getPresenter().updateUserStatus(CacheDevice.getLockId(), mVisitorInfo.user_id, KeyStatus.fromValue(mVisitorInfo.status) == KeyStatus.Normal ? KeyStatus.Disabled : KeyStatus.Normal);
    }

    @Override
    public void showKeyUserDetail(List<KeyInfo> data) {
        // A null or empty result clears the list in place instead of calling transformFromKeyInfo.
        if (data == null || data.isEmpty()) {
            mPermissionAdapter.getData().clear();
            mPermissionAdapter.notifyDataSetChanged();
            return;
        }
        // Each KeyInfo becomes a ShareKey combined with this visitor's data, and the adapter's
        // list is replaced in full.
        List<ShareKey> shareKeys = (ShareKey.transformFromKeyInfo(data, mVisitorInfo));
        mPermissionAdapter.replaceData(shareKeys);
    }

    @Override
    public void refreshStatus(boolean checked) {
        if (checked) {
            // The new state is stored before the label changes, so the next tap on the label
            // requests the reverse.
            mVisitorInfo.status = KeyStatus.Normal.toString();
            mTvLockPermission.setText(R.string.keys_detail_preference_disable_lock);
            mTvLockPermission.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_warn));
        } else {
            mVisitorInfo.status = KeyStatus.Disabled.toString();
            mTvLockPermission.setText(R.string.keys_detail_preference_enable_lock);
            mTvLockPermission.setTextColor(ContextCompat.getColor(_mActivity, R.color.text_accent));
        }
        // Subscribers must use the exact tag, trailing space included.
        EventBus.getDefault().post("key/refresh_user /status ", "key/refresh_user ");
    }

    @Override
    public void onDeleteUserSuccess() {
        // Uses the same tag as refreshStatus with a different payload, then leaves the screen.
        EventBus.getDefault().post("key/detail", "key/refresh_user ");
        killMyself();
    }

    @Override
    public void onDeletePermissionSuccess(ShareKey keyId) {
        // remove(Object) matches through ShareKey.equals. Once the last permission is gone, the
        // screen handles it as if the whole user had been deleted.
        mPermissionAdapter.getData().remove(keyId);
        if (mPermissionAdapter.getData().isEmpty()) {
            onDeleteUserSuccess();
        } else {
            mPermissionAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDeletePermission(final ShareKey keyId) {
        new QMUIDialog.MessageDialogBuilder(_mActivity)
                .setMessage(R.string.keys_detail_item_delete_dialog_message)
                .addAction(0, R.string.keys_detail_item_delete_dialog_no, 1, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, R.string.keys_detail_item_delete_dialog_yes, 2, new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The deletion only starts after confirmation. Success then comes back
                        // through onDeletePermissionSuccess with the key to remove.
                        getPresenter().deletePermission(keyId);
                    }
                })
                .create(R.style.DialogIOSTheme)
                .show();

    }

    @Override
    public void onIdentityPermission(final ShareKey keyId) {
        // Copies the old values into the snapshot before the key itself goes to the identity
        // editor, so updatePermission can pass both.
        mPermissionTempKey.identity = keyId.identity;
        mPermissionTempKey.accessType = keyId.accessType;
        mPermissionTempKey.beginTime = keyId.beginTime;
        mPermissionTempKey.endTime = keyId.endTime;
        mPermissionTempKey.days.clear();
        // Collections.copy needs a destination at least as long as the source. Filling with nulls
        // first makes it fit: 3 source days give [null, null, null], which the copy then
        // overwrites.
        mPermissionTempKey.days.addAll(Arrays.asList(new String[keyId.days.size()]));
        LogUtils.d(mPermissionTempKey.days.size(), keyId.days.size());
        Collections.copy(mPermissionTempKey.days, keyId.days);
        // The adapter's key itself, not the snapshot, is stored in CacheKey for the editor.
        CacheKey.getInstance().setShareKey(keyId);
        start(KeyShareIdentityFragment.newInstance());
    }

    @Override
    public void onAccessTimePermission(final ShareKey keyId) {
        mPermissionTempKey.identity = keyId.identity;
        mPermissionTempKey.accessType = keyId.accessType;
        mPermissionTempKey.beginTime = keyId.beginTime;
        mPermissionTempKey.endTime = keyId.endTime;
        mPermissionTempKey.days.clear();
        mPermissionTempKey.days.addAll(Arrays.asList(new String[keyId.days.size()]));
        LogUtils.d(mPermissionTempKey.days.size(), keyId.days.size());
        Collections.copy(mPermissionTempKey.days, keyId.days);
        // The snapshot is taken in all cases, but a Master key opens no access-time editor.
        if (keyId.identity != IdentityType.Master) {
            CacheKey.getInstance().setShareKey(keyId);
            start(KeyShareAccessTypeTimeFragment.newInstance());
        }
    }

    @Subscriber(tag = "key/share")
    public void updatePermission(String type) {
        ShareKey permissionModel = CacheKey.getInstance().getShareKey();
        for (int i = 0; i < mPermissionAdapter.getData().size(); i++) {
            // TextUtils.equals also treats two null keyIds as equal.
            if (TextUtils.equals(mPermissionAdapter.getData().get(i).keyId, permissionModel.keyId)) {
                mPermissionAdapter.setData(i, permissionModel);
                LogUtils.d(type, type, GsonProvider.getGson().toJson(mPermissionTempKey), GsonProvider.getGson().toJson(permissionModel));
                getPresenter().editPermission(permissionModel, mPermissionTempKey);
            }
        }
    }
}

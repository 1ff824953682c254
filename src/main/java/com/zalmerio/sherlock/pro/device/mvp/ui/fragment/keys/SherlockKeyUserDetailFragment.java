/*
 * Shows one key user of the lock in CacheDevice and lets the viewer change that user's alias,
 * switches and key permissions. The VisitorInfo comes from the arguments, or the presenter loads
 * it. initUserInfo fills the header and builds the detail rows, then asks the presenter for the
 * user's keys to fill the permission list. Taps go to the presenter, which answers through the
 * refresh and success callbacks; these write new values back into mVisitorInfo so the next tap
 * reads the current state. Permission edits are handed over through CacheKey, come back on the
 * "key/share" event, and are sent together with the pre-edit copy in mPermissionTempKey.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.common.NameEditInfo;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.DaggerSherlockKeyUserDetailComponent;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorDetailContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.KeyInfo;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SherlockKeyUserDetailPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.SherlockKeyUserPermissionAdapter;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.NotifyStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.OfflineStatus;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Shows the detail of a key user.
 */
public class SherlockKeyUserDetailFragment extends SherlockFragment<SherlockKeyUserDetailPresenter>
        implements NameEditFragment.OnSubmitClickListener, VisitorDetailContract.View2, SherlockKeyUserPermissionAdapter.UserPermissionCallback {
    /**
     * Id given to the delete-user text button that initUserInfo adds to the top bar.
     */
    public static final int RIGHT_MENU_ID = 82;
    @BindView(R.id.glv_user_lock_info)
    QMUIGroupListView mGlvUserLockInfo;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R.id.rv_permissions)
    RecyclerView mRvPermissions;
    @BindView(R.id.img_user_avatar)
    ImageView mImgUserAvatar;
    @BindView(R.id.tv_alias)
    TextView mTvAlias;
    @BindView(R.id.tv_userame)
    TextView mTvUserName;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;

    /**
     * mAliasItem is created only when the viewed user is not the signed-in user; notify and
     * disable only when that user is also not Admin; offline only when they are additionally
     * Master, so any of these can stay null.
     */
    private QMUICommonListItemView mAliasItem;
    private QMUICommonListItemView mNotifyItem;
    private QMUICommonListItemView mDisableItem;
    private QMUICommonListItemView mOfflineItem;
    private SherlockKeyUserPermissionAdapter mPermissionAdapter;
    /**
     * Viewed user; the refresh methods and onSuccessEditNewName write their new values back into
     * it, and every switch tap reads it to pick the opposite state.
     */
    private VisitorInfo mVisitorInfo;
    private NameEditFragment mNameEditFragment;
    private NameEditInfo mNameEditInfo;
    /**
     * Copy of a permission as it was before its editor opened; updatePermission sends it beside
     * the edited key.
     */
    private ShareKey mPermissionTempKey = new ShareKey();

    /**
     * The whole VisitorInfo, not only an id, is stored as a Serializable under "arg_key_user_id",
     * the key that initParams reads back.
     */
    public static SherlockKeyUserDetailFragment newInstance(@NonNull VisitorInfo userId) {
        SherlockKeyUserDetailFragment fragment = new SherlockKeyUserDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_key_user_id", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Relies on newInstance having set the arguments.
        Bundle bundle = getArguments();
        mVisitorInfo = (VisitorInfo) bundle.getSerializable("arg_key_user_id");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component with this fragment as the contract view, which injects the
        // presenter that getPresenter returns.
        DaggerSherlockKeyUserDetailComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public void onMenuClick(String menuTag) {

    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sherlock_key_user_detail, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.keys_share_user_detail);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // Without passed info, the presenter loads it; initUserInfo is part of the view contract,
        // so it can be delivered there.
        if (mVisitorInfo != null) {
            initUserInfo(mVisitorInfo);
        } else {
            getPresenter().loadVisitorInfo();
        }

    }

    /**
     * Fills the screen for info and must run before any refresh callback, since it creates the
     * adapter and the rows those callbacks touch.
     */
    @Override
    public void initUserInfo(VisitorInfo info) {
        mVisitorInfo = info;
        // The checks test the viewed user's record; because isMyselfAdmin also needs isMyself, the
        // second clause holds only for another user shared by the signed-in user. A non-Admin
        // viewing themself gets the button; an Admin viewing themself does not.
        if ((isMyself() && !isAdmin())
                || (!isMyself() && (isMyselfAdmin() || isVisitorFromMe()))
        ) {
            mTopBar.addRightTextButton(R.string.keys_detail_key_delete_user, RIGHT_MENU_ID).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteUserDialog();
                }
            });
        }

        // Circle-cropped avatar, with the round placeholder shown while the picture loads.
        Glide.with(_mActivity).load(mVisitorInfo.user_pic).apply(new RequestOptions().circleCrop()
                .placeholder(R.drawable.ic_avatar_circle)).into(mImgUserAvatar);
        String alias = mVisitorInfo.visitor_alias;
        // On one's own record the user name fills the alias slot and the separate user-name line
        // is hidden.
        if (isMyself()) {
            alias = mVisitorInfo.user_name;
            mTvUserName.setVisibility(View.GONE);
        }
        mTvAlias.setText(alias);
        mTvUserName.setText(_mActivity.getString(R.string.keys_detail_title_username, mVisitorInfo.user_name));
        mTvMobile.setText(_mActivity.getString(R.string.keys_detail_title_mobile, mVisitorInfo.mobile));

        // The adapter gets this fragment as its permission callback, so row actions arrive in
        // onDeletePermission, onIdentityPermission and onAccessTimePermission.
        mPermissionAdapter = new SherlockKeyUserPermissionAdapter(this);
        mRvPermissions.setAdapter(mPermissionAdapter);

        // The adapter is set first because initPermissionItems starts the key query whose result
        // fills it.
        initPermissionItems();
    }

    /**
     * Asks for confirmation, with a different message when the viewed user is the signed-in user;
     * on yes it removes that user from the cached lock, and success closes the screen through
     * onDeleteUserSuccess.
     */
    private void showDeleteUserDialog() {

        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity).setMessage(isMyself() ? R.string.keys_detail_delete_dialog_message_self : R.string.keys_detail_delete_dialog_message)
                .addAction(0, R.string.keys_detail_delete_dialog_no, 1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, R.string.keys_detail_delete_dialog_yes, 2, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        getPresenter().deleteUsers(CacheDevice.getLockId(), mVisitorInfo.user_id);
                    }
                })
                .create(R.style.DialogIOSTheme)
                .show();
    }

    /**
     * Builds the detail section and then starts the key query; for one's own record no rows are
     * made, for an Admin only the alias row.
     */
    private void initPermissionItems() {
        if (!isMyself()) {
            mAliasItem = mGlvUserLockInfo.createItemView(getString(R.string.keys_detail_preference_alias_title));
            mAliasItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
            mAliasItem.setDetailText(mVisitorInfo.visitor_alias);

            if (!isAdmin()) {
                if (isMaster()) {
                    mOfflineItem = mGlvUserLockInfo.createItemView(getString(R.string.keys_detail_preference_offline_title));
                    mOfflineItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);
                }

                mNotifyItem = mGlvUserLockInfo.createItemView(getString(R.string.keys_detail_preference_notify_title));
                mNotifyItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);


                mDisableItem = mGlvUserLockInfo.createItemView(getString(R.string.keys_detail_preference_disable_title));
                mDisableItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_SWITCH);

            }
        }
        // The section is always built but is only attached to the list when it has the alias row.
        QMUIGroupListView.Section groupBuilder = QMUIGroupListView.newSection(_mActivity)
                .setTitle(getString(R.string.detail));
        if (mAliasItem != null) {
            groupBuilder.addItemView(mAliasItem, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The alias row opens the editor only when the signed-in user shared this key;
                    // for others the tap does nothing.
                    if (isVisitorFromMe() && !isMyself()) {
                        mNameEditInfo = new NameEditInfo(getString(R.string.keys_name),
                                mVisitorInfo.visitor_alias, getString(R.string.keys_name_hint),
                                getString(R.string.keys_name_invalid),
                                getString(R.string.keys_name_empty),
                                getString(R.string.save), "");

                        // This fragment is the submit listener, so the entered name reaches
                        // onSubmitClick.
                        mNameEditFragment = NameEditFragment.newInstance(mNameEditInfo, SherlockKeyUserDetailFragment.this);
                        start(mNameEditFragment);
                    }

                }
            });
        }
        if (mOfflineItem != null) {
            groupBuilder.addItemView(mOfflineItem, null);
            // With the switch disabled, a row tap is the only way to toggle, and the shown state
            // changes only when a refresh method runs after the presenter reports.
            mOfflineItem.getSwitch().setEnabled(false);
            mOfflineItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Requests the opposite of the stored value: offline "Enabled" asks for
                    // Disabled, anything else asks for Enabled.
                    getPresenter().updateOfflineStatus(CacheDevice.getLockId(), mVisitorInfo.user_id,
                            OfflineStatus.fromValue(mVisitorInfo.offline) == OfflineStatus.Enabled ? OfflineStatus.Disabled : OfflineStatus.Enabled);
                }
            });
            // Sets the starting state; this also posts the refresh event, as each refresh method
            // does.
            refreshOfflineStatus(OfflineStatus.fromValue(mVisitorInfo.offline) == OfflineStatus.Enabled);
        }

        if (mNotifyItem != null) {
            groupBuilder.addItemView(mNotifyItem, null);
            mNotifyItem.getSwitch().setEnabled(false);
            mNotifyItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPresenter().updateNotifyStatus(CacheDevice.getLockId(), mVisitorInfo.user_id,
                            NotifyStatus.fromValue(mVisitorInfo.notify) == NotifyStatus.Enabled ? NotifyStatus.Disabled : NotifyStatus.Enabled);
                }
            });
            refreshNotifyStatus(NotifyStatus.fromValue(mVisitorInfo.notify) == NotifyStatus.Enabled);

        }
        if (mDisableItem != null) {
            groupBuilder.addItemView(mDisableItem, null);
            mDisableItem.getSwitch().setEnabled(false);
            mDisableItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The disable switch is inverted: a Normal key asks for Disabled, any other
                    // status asks for Normal.
                    getPresenter().updateLockStatus(CacheDevice.getLockId(), mVisitorInfo.user_id,
                            KeyStatus.fromValue(mVisitorInfo.status) == KeyStatus.Normal ? KeyStatus.Disabled : KeyStatus.Normal);
                }
            });
            // The double negation equals status == Normal, so a Normal key shows the switch off.
            refreshLockStatus(!(KeyStatus.fromValue(mVisitorInfo.status) != KeyStatus.Normal));
        }
        // Attached only when the alias row exists, so the detail list stays empty on one's own
        // record.
        if (mAliasItem != null) {
            groupBuilder.addTo(mGlvUserLockInfo);
        }

        // The key query runs for every viewer, including on one's own record.
        getPresenter().queryKeyUsers(mVisitorInfo.user_id);
    }

    /**
     * A non-empty list is turned into ShareKeys for this visitor and replaces the adapter data;
     * null or empty clears the list.
     */
    @Override
    public void showKeyUserDetail(List<KeyInfo> keyInfoList) {
        if (keyInfoList != null && !keyInfoList.isEmpty()) {
            List<ShareKey> shareKeys = ShareKey.transformFromKeyInfo(keyInfoList, mVisitorInfo);
            mPermissionAdapter.replaceData(shareKeys);
        } else {
            mPermissionAdapter.getData().clear();
            mPermissionAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Writes the enum's string form into mVisitorInfo.notify so the next tap reads the new state,
     * then posts on tag "key/refresh_user "; the trailing space is part of the tag that
     * subscribers must match.
     */
    @Override
    public void refreshNotifyStatus(boolean enabled) {
        if (enabled) {
            mVisitorInfo.notify = NotifyStatus.Enabled.toString();
            mNotifyItem.getSwitch().setChecked(enabled);
        } else {
            mVisitorInfo.notify = NotifyStatus.Disabled.toString();
            mNotifyItem.getSwitch().setChecked(enabled);
        }
        EventBus.getDefault().post("key/refresh_user /status ", "key/refresh_user ");
    }

    /**
     * Same as refreshNotifyStatus, for the offline field and row.
     */
    @Override
    public void refreshOfflineStatus(boolean enabled) {
        if (enabled) {
            mVisitorInfo.offline = OfflineStatus.Enabled.toString();
            mOfflineItem.getSwitch().setChecked(enabled);
        } else {
            mVisitorInfo.offline = OfflineStatus.Disabled.toString();
            mOfflineItem.getSwitch().setChecked(enabled);
        }
        EventBus.getDefault().post("key/refresh_user /status ", "key/refresh_user ");
    }

    /**
     * enabled means the key is Normal, so the disable switch is checked with the opposite value:
     * true shows it off.
     */
    @Override
    public void refreshLockStatus(boolean enabled) {
        if (enabled) {
            mVisitorInfo.status = KeyStatus.Normal.toString();
            mDisableItem.getSwitch().setChecked(!enabled);
        } else {
            mVisitorInfo.status = KeyStatus.Disabled.toString();
            mDisableItem.getSwitch().setChecked(!enabled);
        }
        EventBus.getDefault().post("key/refresh_user /status ", "key/refresh_user ");
    }

    /**
     * Posts on the refresh tag so listeners can reload their user lists, then pops this screen.
     */
    @Override
    public void onDeleteUserSuccess() {
        EventBus.getDefault().post("key/detail", "key/refresh_user ");
        killMyself();
    }

    /**
     * Removing the last permission is treated like deleting the user: the refresh is posted and
     * the screen closes.
     */
    @Override
    public void onDeletePermissionSuccess(ShareKey item) {
        mPermissionAdapter.getData().remove(item);
        if (mPermissionAdapter.getData().isEmpty()) {
            onDeleteUserSuccess();
        } else {
            mPermissionAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Confirms before asking the presenter to delete this single permission;
     * onDeletePermissionSuccess follows.
     */
    @Override
    public void onDeletePermission(final ShareKey item) {
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setMessage(R.string.keys_detail_item_delete_dialog_message)
                .addAction(0, R.string.keys_detail_item_delete_dialog_no, 1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, R.string.keys_detail_item_delete_dialog_yes, 2, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        getPresenter().deletePermission(item);
                    }
                })
                .create(R.style.DialogIOSTheme)
                .show();

    }

    /**
     * After taking the snapshot, hands the item to CacheKey and opens the identity editor; its
     * result returns through updatePermission.
     */
    @Override
    public void onIdentityPermission(ShareKey item) {
        // keep a copy of the permission before editing, to compare when the edit comes back
        mPermissionTempKey.identity=item.identity;
        mPermissionTempKey.accessType=item.accessType;
        mPermissionTempKey.beginTime=item.beginTime;
        mPermissionTempKey.endTime=item.endTime;
        // Clearing and then padding with item.days.size() nulls makes the list exactly that long;
        // for 3 days it holds 3 nulls that the copy overwrites.
        mPermissionTempKey.days.clear();
        // Collections.copy needs a destination list of the same size
        mPermissionTempKey.days.addAll(Arrays.asList(new String[item.days.size()]));
        // Logs both sizes, which must be equal for the copy.
        LogUtils.d(mPermissionTempKey.days.size(),item.days.size());
        Collections.copy(mPermissionTempKey.days, item.days);
        CacheKey.getInstance().setShareKey(item);
        start(KeyShareIdentityFragment.newInstance());
    }

    /**
     * Takes the same snapshot, but a Master key never opens the time editor, so for it the tap
     * only refreshes the snapshot.
     */
    @Override
    public void onAccessTimePermission(ShareKey item) {
        // keep a copy of the permission before editing, to compare when the edit comes back
        mPermissionTempKey.identity=item.identity;
        mPermissionTempKey.accessType=item.accessType;
        mPermissionTempKey.beginTime=item.beginTime;
        mPermissionTempKey.endTime=item.endTime;
        mPermissionTempKey.days.clear();
        // Collections.copy needs a destination list of the same size
        mPermissionTempKey.days.addAll(Arrays.asList(new String[item.days.size()]));
        LogUtils.d(mPermissionTempKey.days.size(),item.days.size());
        Collections.copy(mPermissionTempKey.days, item.days);
        if (item.identity != IdentityType.Master) {
            CacheKey.getInstance().setShareKey(item);
            start(KeyShareAccessTypeTimeFragment.newInstance());
        }
    }

    /**
     * This and isMaster test the viewed user's identity in mVisitorInfo, not the signed-in
     * account's.
     */
    @Override
    public boolean isAdmin() {
        return IdentityType.fromValue(mVisitorInfo.identity) == IdentityType.Admin;
    }

    @Override
    public boolean isMaster() {
        return IdentityType.fromValue(mVisitorInfo.identity) == IdentityType.Master;
    }

    /**
     * TextUtils.equals also returns true when both ids are null.
     */
    @Override
    public boolean isMyself() {
        return TextUtils.equals(mVisitorInfo.user_id, AccountManager.getUserId());
    }

    /**
     * True only when the viewed record is the signed-in user's own and that record is Admin.
     */
    @Override
    public boolean isMyselfAdmin() {
        return isMyself() && isAdmin();
    }

    @Override
    public boolean isVisitorFromMe() {
        return TextUtils.equals(mVisitorInfo.from_user_id, AccountManager.getUserId());
    }

    /**
     * Runs on the "key/share" tag; every row whose keyId equals the key held in CacheKey is
     * replaced by it and sent to the presenter with the pre-edit snapshot.
     */
    @Subscriber(tag = "key/share")
    public void updatePermission(String refreshTime) {
        ShareKey shareKey = CacheKey.getInstance().getShareKey();
        for (int i = 0, limit = mPermissionAdapter.getData().size(); i < limit; i++) {
            if (TextUtils.equals(mPermissionAdapter.getData().get(i).keyId, shareKey.keyId)) {
                mPermissionAdapter.setData(i, shareKey);
                LogUtils.d(refreshTime, refreshTime, GsonProvider.getGson().toJson(mPermissionTempKey), GsonProvider.getGson().toJson(shareKey));
                getPresenter().updatePermission(shareKey,mPermissionTempKey);
            }
        }

    }


    /**
     * Called by NameEditFragment; a successful update returns through onSuccessEditNewName.
     */
    @Override
    public void onSubmitClick(String newName) {
        getPresenter().updateVisitorAlias(CacheDevice.getLockId(), mVisitorInfo.user_id, newName);
    }

    /**
     * Closes the editor, posts the refresh event and shows the new alias in the header, the row
     * and the stored info; mNameEditFragment and mAliasItem exist here because the editor opens
     * only from the alias row.
     */
    @Override
    public void onSuccessEditNewName(String newName) {
        mNameEditFragment.pop();
        EventBus.getDefault().post("key/detail", "key/refresh_user ");
        mTvAlias.setText(newName);
        mAliasItem.setDetailText(newName);
        mVisitorInfo.visitor_alias = newName;
    }

    /**
     * Closing means popping this fragment off the fragment stack.
     */
    @Override
    public void killMyself() {
        pop();
    }

    /**
     * Drops the reference to the name editor before the view goes away.
     */
    @Override
    public void onDestroyView() {
        if (mNameEditFragment != null) {
            mNameEditFragment = null;
        }
        super.onDestroyView();
    }
}

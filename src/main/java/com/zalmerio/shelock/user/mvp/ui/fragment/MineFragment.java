/*
 * Shows the signed-in user's settings screen: avatar, name, mobile and email rows read from
 * AccountManager, plus security, about and logout actions. initData builds the list rows and asks
 * the presenter to load user info; the presenter answers through finishRefreshUserInfo,
 * refreshUserName and refreshUserAvatar, which re-read AccountManager. Avatar changes go through a
 * bottom popup into TakePhoto, which is wrapped so each request is first checked by invoke(); a
 * permission that must be waited for is stored and resumed in onRequestPermissionsResult.
 * TakePhoto must also get the fragment's onCreate, onSaveInstanceState and onActivityResult calls,
 * or pending captures are lost.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.common.NameEditFragment;
import com.zalmerio.pro.baselibrary.common.NameEditInfo;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.di.DaggerMineComponent;
import com.zalmerio.shelock.user.mvp.account.MineContract;
import com.zalmerio.shelock.user.mvp.presenter.MinePresenter;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBindFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailBoundFragment;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.zhouwei.library.CustomPopWindow;
import com.jess.arms.di.component.AppComponent;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

@Route(path = "/User/MineFragment")
public class MineFragment extends SherlockFragment<MinePresenter>
        implements NameEditFragment.OnSubmitClickListener, MineContract.MineView, TakePhoto.TakeResultListener, InvokeListener {

    @BindView(R.id.qglv_account_center)
    QMUIGroupListView mQglvAccountCenter;
    @BindView(R.id.btn_logout)
    Button mBtnLogout;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Row views are created in initData; callbacks such as initUserInfo use them and assume
     * initData has already run.
     */
    private QMUICommonListItemView mAvatarItem;
    private QMUICommonListItemView mUserNameItem;
    private QMUICommonListItemView mMobileItem;
    private QMUICommonListItemView mEmailItem;
    private QMUICommonListItemView mAccountSecurityItem;
    private QMUICommonListItemView mAboutItem;

    /**
     * Custom accessory view for the avatar row, inflated in initView and attached in initData;
     * mImgAvatar inside it is both the Glide target and the popup anchor.
     */
    private View mAvatarView;
    private ImageView mImgAvatar;
    private ImageView mImgMore;
    /**
     * Popup content, inflated once and reused by every avatar popup.
     */
    private View mPopupImg;

    private CustomPopWindow mAvatarPopup;

    private NameEditFragment mNameEditFragment;
    private QMUIDialog mLogoutDialog;

    private TakePhoto takePhoto;
    /**
     * Set only when invoke() reports WAIT, so that onRequestPermissionsResult can resume the same
     * TakePhoto call once the user answers.
     */
    private InvokeParam invokeParam;
    /**
     * Output location for the next capture or crop; replaced on each toEditAvatar call.
     */
    private Uri mPhotoUri;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerMineComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The avatar and popup views are inflated here without being attached, because initData
        // and toEditAvatar need them before they go into the list row or popup.
        this.mAvatarView = inflater.inflate(R.layout.item_avatar, container, false);
        this.mImgAvatar = mAvatarView.findViewById(R.id.img_avatar);
        this.mImgMore = mAvatarView.findViewById(R.id.img_more);

        this.mPopupImg = inflater.inflate(R.layout.popup_img, container, false);
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.settings);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> killMyself());

        // A pull-to-refresh passes false, while the first load in initData passes true; either way
        // the presenter ends in finishRefreshUserInfo.
        mRefresh.setOnRefreshListener(refreshLayout -> {
            this.getPresenter().refreshUserInfo(false);
        });

        this.mAvatarItem = this.mQglvAccountCenter.createItemView(getString(R.string.settings_preference_avatar));
        // The chevron is drawn by hand on the custom avatar view, since that row shows a custom
        // accessory instead of the list's own.
        this.mImgMore.setImageDrawable(QMUIResHelper.getAttrDrawable(this._mActivity, com.qmuiteam.qmui.R.attr.qmui_common_list_item_chevron));
        this.mAvatarItem.setAccessoryType(3);
        this.mAvatarItem.addAccessoryCustomView(this.mAvatarView);

        this.mUserNameItem = this.mQglvAccountCenter.createItemView(getString(R.string.settings_preference_name));
        this.mUserNameItem.setAccessoryType(1);

        this.mMobileItem = this.mQglvAccountCenter.createItemView(getString(R.string.settings_preference_mobile));
        // The mobile row is added with a null click listener below, so it only displays the
        // number.
        this.mMobileItem.setAccessoryType(0);

        this.mEmailItem = this.mQglvAccountCenter.createItemView(getString(R.string.settings_preference_email));
        this.mEmailItem.setAccessoryType(1);

        this.mAccountSecurityItem = this.mQglvAccountCenter.createItemView(getString(R.string.settings_preference_security));
        this.mAccountSecurityItem.setAccessoryType(1);

        this.mAboutItem = this.mQglvAccountCenter.createItemView(getString(R.string.settings_preference_about));
        this.mAboutItem.setAccessoryType(1);

        QMUIGroupListView.newSection(this._mActivity)
                .addItemView(this.mAvatarItem, v -> toEditAvatar())
                .addItemView(this.mUserNameItem, v -> this.toEditName())
                .addItemView(this.mMobileItem, null)
                .addItemView(this.mEmailItem, v -> {
                    // A non-empty stored email opens the bound-email screen; null or "" opens the
                    // bind screen.
                    if (!TextUtils.isEmpty(AccountManager.getInstance().getEmail())) {
                        start(EmailBoundFragment.newInstance());
                    } else {
                        start(EmailBindFragment.newInstance());
                    }
                })
                .addTo(mQglvAccountCenter);

        QMUIGroupListView.newSection(this._mActivity)
                .addItemView(this.mAccountSecurityItem, v -> {
                    onUmengEvent("S003");
                    start(SecurityCenterFragment.newInstance());
                })
                .addItemView(this.mAboutItem, v -> {
                    onUmengEvent("S005");
                    start(AboutFragment.newInstance());
                })
                .addTo(mQglvAccountCenter);

        // The presenter is injected in setupFragmentComponent; the guard skips the first load and
        // TakePhoto setup if injection did not happen.
        if (this.mPresenter != null) {
            this.getPresenter().refreshUserInfo(true);
            this.getPresenter().setTakePhotoOptions(getTakePhoto());
        }
    }

    /**
     * Picks a new file "temp/<current millis>.jpg" under external storage on each call, creates
     * the temp folder if missing, then shows the source chooser at the bottom.
     */
    private void toEditAvatar() {
        // photo file
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }

        mPhotoUri = Uri.fromFile(file);

        // The popup and its handlers are built only once, but the handlers read mPhotoUri when
        // clicked, so a later call's new file path is still used.
        if (mAvatarPopup == null) {
            TextView mTvCamera = mPopupImg.findViewById(R.id.tv_camera);
            TextView mTvFile = mPopupImg.findViewById(R.id.tv_file);
            TextView mTvCancel = mPopupImg.findViewById(R.id.tv_cancel);

            mTvCamera.setOnClickListener(view -> {
                mAvatarPopup.dissmiss();
                // Dismiss first, then hand the capture to TakePhoto with the presenter's crop
                // options; the result arrives in takeSuccess, takeFail or takeCancel.
                getTakePhoto().onPickFromCaptureWithCrop(mPhotoUri, getPresenter().getCropOptions());
            });
            mTvFile.setOnClickListener(view -> {
                mAvatarPopup.dissmiss();
                getTakePhoto().onPickFromGalleryWithCrop(mPhotoUri, getPresenter().getCropOptions());
            });
            mTvCancel.setOnClickListener(view -> mAvatarPopup.dissmiss());

            mAvatarPopup = new CustomPopWindow.PopupWindowBuilder(_mActivity)
                    .setView(mPopupImg)
                    .enableBackgroundDark(true)
                    .setBgDarkAlpha(0.7f)
                    .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create();
        }

        mAvatarPopup.showAtLocation(mImgAvatar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Opens the name editor with the current username and this fragment as submit listener; the
     * instance is kept so refreshUserName can pop it after a successful save.
     */
    private void toEditName() {
        mNameEditFragment = NameEditFragment.newInstance(new NameEditInfo(getString(R.string.settings_name)
                , AccountManager.getInstance().getUsername()
                , getString(R.string.settings_name_hint)
                , ""
                , ""
                , getString(R.string.save)
                , ""), this);
        start(mNameEditFragment);
    }

    @Override
    public void finishRefreshUserInfo(boolean isSuccess) {
        this.mRefresh.finishRefresh(isSuccess);
        this.initUserInfo();
    }

    @Override
    public void initUserInfo() {
        this.mUserNameItem.setDetailText(AccountManager.getInstance().getUsername());
        this.mMobileItem.setDetailText(AccountManager.getInstance().getMobile());
        this.mEmailItem.setDetailText(AccountManager.getInstance().getEmail());
        this.refreshUserAvatar();
    }

    @Override
    public void refreshUserName() {
        // Tells "user" subscribers that the profile changed, then closes the editor opened by
        // toEditName; it relies on mNameEditFragment having been set there.
        EventBus.getDefault().post("user", "user");
        mNameEditFragment.pop();
        mUserNameItem.setDetailText(AccountManager.getInstance().getUsername());
    }

    @Override
    public void refreshUserAvatar() {
        // The placeholder shows until Glide loads; a null or failed URL leaves the placeholder in
        // place.
        EventBus.getDefault().post("user", "user");
        Glide.with(_mActivity)
                .load(AccountManager.getInstance().getAvatarUrl())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_avatar_circle))
                .into(mImgAvatar);
    }

    @Override
    public void logout() {
        AccountManager.logout();
        RouteNavigator.showLoginFragment(this);
    }

    @Override
    public void killMyself() {
        this.pop();
    }

    @OnClick(R.id.btn_logout)
    public void onViewClicked() {
        if (mLogoutDialog == null) {
            mLogoutDialog = new QMUIDialog.MessageDialogBuilder(_mActivity)
                    .setMessage(getString(R.string.settings_dialog_logout_message))
                    .addAction(0, R.string.cancel, 1, (dialog, index) -> dialog.dismiss())
                    .addAction(0, R.string.confirm, 2, (dialog, index) -> {
                        dialog.dismiss();
                        this.getPresenter().logout3();
                    })
                    .create(R.style.DialogIOSTheme);
        }
        mLogoutDialog.show();
    }

    @Override
    public void onSubmitClick(String content) {
        this.getPresenter().updateName(content);
    }

    @Override
    public void onMenuClick(String content) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //add key for recover
        getTakePhoto().onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //add key for recover
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Camera and gallery results go to TakePhoto first; it then calls takeSuccess, takeFail or
        // takeCancel.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Maps the grant results to a permission type, then lets PermissionManager continue or
        // drop the call stored in invokeParam.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode,
                permissions, grantResults);
        PermissionManager.handlePermissionsResult(_mActivity, type, invokeParam, this);
    }

    @Override
    public void takeSuccess(TResult result) {
        LogUtils.d(GsonProvider.getGson().toJson(result));
        if (TextUtils.isEmpty(result.getImage().getCompressPath())) {
            this.getPresenter().uploadAvatar(result.getImage().getOriginalPath());
        } else {
            this.getPresenter().uploadAvatar(result.getImage().getCompressPath());
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        LogUtils.d(msg);
    }

    @Override
    public void takeCancel() {
        showToast(R.string.msg_operation_canceled);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    // Lazily creates the TakePhoto instance, wrapped so its calls pass the permission check in invoke()
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this)
                    .bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Subscriber(tag = "user")
    public void refreshUserInfo(String tag) {
        switch (tag) {
            case "user/EMAIL_REFRESH":
                //refresh email
                String email = AccountManager.getInstance().getEmail();
                // A missing email shows the email_empty text, while initUserInfo shows the raw
                // value.
                mEmailItem.setDetailText(TextUtils.isEmpty(email) ? getString(R.string.email_empty) : email);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        if (mNameEditFragment != null) {
            mNameEditFragment = null;
        }
        if (mLogoutDialog != null) {
            mLogoutDialog = null;
        }
        super.onDestroyView();
    }
}

/*
 * Lets a known account sign in by password. It shows the stored username and avatar, enables
 * submit once at least six characters are typed, records a device identifier in AccountManager,
 * and asks LoginPwdPresenter to log in. On submit, the identifier comes from the read-phone-state
 * permission flow on SDK O and below, or from JPushInterface.e with a random UUID fallback above
 * it. toHomePage is the contract callback that leaves for home, and the forgot button starts
 * CaptchaFragment.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerLoginPwdComponent;
import com.zalmerio.shelock.user.di.module.LoginPwdModule;
import com.zalmerio.shelock.user.mvp.account.LoginPwdContract;
import com.zalmerio.shelock.user.mvp.presenter.LoginPwdPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockUPermissionFragment;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.UUID;

public class LoginPasswordFragment extends SherlockUPermissionFragment<LoginPwdPresenter>
        implements LoginPwdContract.LoginPwdContractView {

    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R2.id.tv_name)
    TextView mTvName;
    @BindView(R2.id.edit_password)
    ClearableEditText mEditPassword;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R2.id.btn_forgot_pwd)
    Button mBtnForgotPwd;

    public static LoginPasswordFragment newInstance() {
        return new LoginPasswordFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginPwdComponent.builder()
                .appComponent(appComponent)
                .loginPwdModule(new LoginPwdModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_password, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.account_login_pattern_password);
        // The top-bar back button pops this fragment through killMyself.
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });

        // Opens the keyboard on the password field as soon as the data is set up.
        showSoftInput(mEditPassword);
        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check uses the untrimmed text length: five characters leave submit disabled,
                // and six or more enable it.
                if (editable.length() >= 6) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        mTvName.setText(AccountManager.getInstance().getUsername());
        // The placeholder shows while the AccountManager avatar URL loads; the image is cropped to
        // a circle.
        Glide.with(this._mActivity)
                .load(AccountManager.getInstance().getAvatarUrl())
                .apply(new RequestOptions()
                        .placeholder(R.drawable.ic_avatar_circle)
                        .circleCrop())
                .into(mImgAvatar);
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick({R2.id.btn_submit, R2.id.btn_forgot_pwd})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            final String password = mEditPassword.getText().toString().trim();

            // On SDK O and below, login is called from the granted callback, after the value from
            // PhoneUtils.getIMEI is stored.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
                requestReadPhoneStateWithPermissionCheck(new PermissionGrantedCallback() {
                    @Override
                    @SuppressLint({"MissingPermission"})
                    public void onPermissionGranted() {
                        AccountManager.getInstance().setDeviceIMEI(PhoneUtils.getIMEI());
                        getPresenter().loginByPassword(password);

                    }
                });
            } else {
                // Above SDK O no permission is requested, and the identifier is taken as
                // JPushInterface.e returns it.
                String imei = cn.jpush.android.api.JPushInterface.e(_mActivity);
                LogUtils.d("imei = " + imei);
                // Fall back to a random id when no device id is available
                if (imei != null){
                    AccountManager.getInstance().setDeviceIMEI(imei);
                }else{
                    // A new random UUID is made on every submit that reaches this branch, so the
                    // stored identifier can differ between attempts.
                    AccountManager.getInstance().setDeviceIMEI(UUID.randomUUID().toString());
                }
                // In this branch login starts at once, within the same click.
                getPresenter().loginByPassword(password);
            }
        } else if (id == R.id.btn_forgot_pwd) {
            start(CaptchaFragment.newInstance("3"));
        }
    }

    @Override
    public void toHomePage() {
        // Hides the keyboard opened in initData before leaving. The tag matches
        // LoginPhoneFragment's route path and the tag the gesture screen sets when it opens phone
        // login.
        hideSoftInput();
        RouteNavigator.showHomeFragment(this, "/User/LoginFragment");
    }
}

/*
 * Signs in by phone number. It takes a country calling code from the device locale, lets
 * RegionsActivity replace it, and sends the code and the trimmed number to LoginMobilePresenter.
 * While the code is "86", submit needs exactly eleven characters; for other codes any edit enables
 * it. The device identifier is stored in AccountManager during initData, not on submit. Results
 * come back through the toLoginPwd and toCheckIdentity callbacks, which start password login or
 * CaptchaFragment.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerLoginMobileComponent;
import com.zalmerio.shelock.user.di.module.LoginMobileModule;
import com.zalmerio.shelock.user.mvp.account.LoginMobileContract;
import com.zalmerio.shelock.user.mvp.presenter.LoginMobilePresenter;
import com.zalmerio.shelock.user.mvp.ui.activity.RegionsActivity;
import com.zalmerio.sherlock.commonsdk.base.SherlockUPermissionFragment;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.jess.arms.di.component.AppComponent;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;

import java.util.Locale;
import java.util.UUID;

/**
 * This path string is also used as a fragment tag by the gesture screen and by
 * LoginPasswordFragment.toHomePage.
 */
@Route(path = "/User/LoginFragment")
public class LoginPhoneFragment extends SherlockUPermissionFragment<LoginMobilePresenter>
        implements LoginMobileContract.LoginMobileContractView {

    @BindView(R2.id.tv_region)
    TextView mTvRegion;
    @BindView(R2.id.edit_username)
    ClearableEditText mEditMobile;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Stored without the plus sign, which is added only for display. initData overwrites this
     * starting value.
     */
    private String mCountryCode = "86";
    public static LoginPhoneFragment newInstance() {
        return new LoginPhoneFragment();
    }
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginMobileComponent.builder()
                .appComponent(appComponent)
                .loginMobileModule(new LoginMobileModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_phone, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        showSoftInput(mEditMobile);
        // getCountryCodeForRegion gives 0 for a region the library does not know, so the label may
        // read "+0" and the eleven-character rule then does not apply.
        mCountryCode = String.valueOf(PhoneNumberUtil.createInstance(_mActivity)
                .getCountryCodeForRegion(Locale.getDefault().getCountry()));
        mTvRegion.setText("+" + mCountryCode);
        mEditMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // With "86", ten or twelve characters leave submit disabled and eleven enable it.
                // A region change does not rerun this check, so the button follows the new code
                // only at the next edit.
                if (TextUtils.equals(mCountryCode, "86")) {
                    if (editable.length() == 11) {
                        mBtnSubmit.setEnabled(true);
                    } else {
                        mBtnSubmit.setEnabled(false);
                    }
                } else {
                    mBtnSubmit.setEnabled(true);
                }
            }
        });

        // Same identifier logic as LoginPasswordFragment's submit, but it runs once when the data
        // is set up and starts no login.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O) {
            requestReadPhoneStateWithPermissionCheck(new PermissionGrantedCallback() {
                @Override
                @SuppressLint({"MissingPermission"})
                public void onPermissionGranted() {
                    AccountManager.getInstance().setDeviceIMEI(PhoneUtils.getIMEI());
                }
            });
        } else {
            String imei = cn.jpush.android.api.JPushInterface.e(_mActivity);
            LogUtils.d("imei = " + imei);
            // Fall back to a random id when no device id is available
            if (imei != null){
                AccountManager.getInstance().setDeviceIMEI(imei);
            }else{
                AccountManager.getInstance().setDeviceIMEI(UUID.randomUUID().toString());
            }
        }
    }

    @OnClick({R2.id.tv_region, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_region) {

            // Request code 1 is the value onActivityResult checks for.
            startActivityForResult(new Intent(_mActivity, RegionsActivity.class), 1);

        } else if (id == R.id.btn_submit) {
            // The number is only trimmed; the enabled state of the button is the only length
            // check, and the country code is sent without the plus sign.
            String mobile = mEditMobile.getText().toString().trim();
            getPresenter().login(mCountryCode, mobile);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 1 with result code 2 and a non-null intent is handled. A missing or empty
        // "region" extra keeps the current code.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            String region = data.getStringExtra("region");
            if (!TextUtils.isEmpty(region)) {
                mCountryCode = region;
                mTvRegion.setText("+" + mCountryCode);
            }
        }
    }

    @Override
    public void toLoginPwd() {
        start(LoginPasswordFragment.newInstance());
    }

    @Override
    public void toCheckIdentity() {
        start(CaptchaFragment.newInstance("1"));
    }
}

/*
 * Checks a typed password through the presenter before a new password can be set. initData wires
 * the top-bar back button, ties the submit button's enabled state to the input length and opens
 * the keyboard. Submit sends the trimmed text to checkPassword, and the presenter answers through
 * toSetNewPassword with a captcha string, which opens the password-setting screen. The
 * forget-password link opens the captcha flow instead. The back button leaves through killMyself,
 * which hides the keyboard before popping.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.di.PwdCheckComponentImpl;
import com.zalmerio.shelock.user.mvp.account.PwdCheckContract;
import com.zalmerio.shelock.user.mvp.presenter.PwdCheckPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.smartlock.R;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PwdCheckFragment extends SherlockFragment<PwdCheckPresenter> implements PwdCheckContract.PwdCheckView {

    @BindView(R.id.cet_password)
    ClearableEditText mCetPassword;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;


    public static PwdCheckFragment newInstance() {
        return new PwdCheckFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // The component gets this fragment as its view, so the presenter it injects can call
        // toSetNewPassword on it.
        PwdCheckComponentImpl.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.zalmerio.shelock.user.R.layout.fragment_pwd_check, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(com.zalmerio.shelock.user.R.string.settings_password_change);
        mTopBar.addLeftImageButton(com.zalmerio.shelock.user.R.drawable.back_white, com.zalmerio.shelock.user.R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        killMyself();
                    }
                });
        mCetPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The check counts untrimmed characters: with five typed, submit stays disabled,
                // the sixth enables it, and deleting back to five disables it again.
                if (editable.length() >= 6) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });
        showSoftInput(mCetPassword);
    }

    @Override
    public void killMyself() {
        // Hiding the keyboard before pop keeps it from staying open over the screen shown next.
        hideSoftInput();
        this.pop();
    }

    @OnClick({R.id.tv_forget_pwd, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.zalmerio.shelock.user.R.id.tv_forget_pwd) {
            // The string argument is passed to CaptchaFragment unchanged; this screen stays on the
            // stack beneath it.
            start(CaptchaFragment.newInstance("3"));
        } else if (id == com.zalmerio.shelock.user.R.id.btn_submit) {
            // trim strips surrounding spaces, so the submitted password can be shorter than the
            // six characters that enabled the button.
            String password = mCetPassword.getText().toString().trim();
            getPresenter().checkPassword(password);
        }
    }

    @Override
    public void toSetNewPassword(String captcha) {
        // Passes the presenter's captcha on to the password-setting screen, started on top of this
        // one so popping it returns here.
        start(PasswordSetFragment.newInstance(captcha, 2));
    }
}

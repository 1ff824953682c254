/*
 * Screen that requests a captcha as soon as it is set up, and lets the user dial their stored
 * phone number, resend, and submit the typed code. The captcha type string comes from the
 * newInstance arguments, is read in initParams, and drives the title, every presenter call and the
 * password screen that toSetPassword opens. The presenter calls back through stopCountdown,
 * refreshCountdownText and toSetPassword to update the captcha button and move on.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerEmailCaptchaComponent;
import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract;
import com.zalmerio.shelock.user.mvp.presenter.EmailCaptchaPresenter;
import com.zalmerio.shelock.user.mvp.ui.fragment.CaptchaFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.PasswordSetFragment;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlockble.bluetooth.enumerations.CaptchaType;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 发送验证码
 */
public class EmailCaptchaFragment extends SherlockFragment<EmailCaptchaPresenter> implements EmailCaptchaContract.EmailCaptchaView {
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.tv_message)
    TextView mTvMessage;
    @BindView(R2.id.btn_call)
    Button mBtnCall;
    @BindView(R2.id.edit_captcha)
    EditText mEditCaptcha;
    @BindView(R2.id.btn_captcha)
    Button mBtnCaptcha;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;

    /**
     * Raw type string from the arguments, passed unchanged to the presenter and also parsed with
     * CaptchaType.fromValue for the title.
     */
    private String mCaptchaType;

    public static EmailCaptchaFragment newInstance(String captchaType) {
        EmailCaptchaFragment fragment = new EmailCaptchaFragment();
        Bundle args = new Bundle();
        args.putString("captcha_type", captchaType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle arguments = getArguments();
        // Needs the Bundle set by newInstance; a fragment built any other way gets null from
        // getArguments() and throws here.
        mCaptchaType = arguments.getString("captcha_type");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerEmailCaptchaComponent
                .builder()
                .appComponent(appComponent)
                .emailCaptchaView(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_captcha, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Every type that does not map to Forgot gets the security title.
        if (CaptchaType.fromValue(mCaptchaType) == CaptchaType.Forgot) {
            mTopBar.setTitle(R.string.captcha_title_forgot);
        } else {
            mTopBar.setTitle(R.string.captcha_title_security);
        }
        mTopBar
                .addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> killMyself());
        String email = AccountManager.getInstance().getEmail();
        // The account email is appended directly after the label text, with no separator added
        // here.
        mTvMessage.setText(getString(R.string.captcha_send) + email);

        mEditCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables submit for any non-empty text, spaces included; onViewClicked trims and
                // rejects blank input separately.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(String.valueOf(s)));
            }
        });

        // Resets the captcha button to the resend label before the first request goes out.
        stopCountdown();

        // Requests a captcha each time initData runs, without waiting for a tap.
        getPresenter().sendCaptcha(mCaptchaType);
    }

    @Override
    public void stopCountdown() {
        mBtnCaptcha.setText(R.string.captcha_resend);
    }

    @Override
    public void refreshCountdownText(String value) {
        // Shows the given string on the captcha button exactly as passed.
        mBtnCaptcha.setText(value);
    }

    @Override
    public void toSetPassword(String token) {
        // A type of exactly "1" opens the password screen with mode 3 and any other type with mode
        // 1; both pass the token through and pop back through CaptchaFragment, removing it too
        // because the flag is true.
        if (TextUtils.equals(mCaptchaType, "1")) {
            startWithPopTo(
                    PasswordSetFragment.newInstance(token, 3),
                    CaptchaFragment.class,
                    true);
        } else {
            startWithPopTo(
                    PasswordSetFragment.newInstance(token, 1),
                    CaptchaFragment.class,
                    true);
        }
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick({R2.id.btn_call, R2.id.btn_captcha, R2.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_call) {
            String mobile = AccountManager.getInstance().getMobile();
            String countryCode = AccountManager.getInstance().getCountryCode();
            if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(countryCode)) {
                // ACTION_DIAL opens the dialer without placing a call; country code "44" and
                // mobile "2079460000" become "tel:+442079460000". Nothing happens if either value
                // is empty.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + countryCode + mobile));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } else if (id == R.id.btn_captcha) {
            // Resend uses the same type as the automatic first request.
            getPresenter().sendCaptcha(mCaptchaType);
        } else if (id == R.id.btn_submit) {
            String captcha = mEditCaptcha.getText().toString().trim();
            // Three spaces enable submit but trim to empty, so that input ends here with a toast.
            if (TextUtils.isEmpty(captcha)) {
                showToast(R.string.captcha_empty);
                return;
            }
            getPresenter().checkCaptcha(captcha, mCaptchaType);
        }
    }
}

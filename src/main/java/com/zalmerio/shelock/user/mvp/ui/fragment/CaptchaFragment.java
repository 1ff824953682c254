/*
 * Screen for entering a captcha sent to the account's mobile number. The captcha type arrives
 * through the arguments bundle and is read in initParams. That type is passed to every presenter
 * call and also picks the title, the email fallback path and the PasswordSetFragment mode.
 * initData sends a captcha as soon as the screen opens. The presenter then drives the resend
 * button text through refreshCountdownText and stopCountdown, and calls toSetPassword with a token
 * once the captcha checks out.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.zalmerio.shelock.user.di.DaggerCaptchaComponent;
import com.zalmerio.shelock.user.mvp.account.CaptchaContract;
import com.zalmerio.shelock.user.mvp.presenter.CaptchaPresenter;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailCaptchaFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.email.EmailLoginBindFragment;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlockdb.entity.Account;
import com.blankj.utilcode.util.SpanUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CaptchaFragment extends SherlockFragment<CaptchaPresenter> implements CaptchaContract.CaptchaView {
    private String mCaptchaType;

    @BindView(R2.id.tv_use_email)
    TextView mTvUseEmail;
    @BindView(R2.id.tv_message)
    TextView mTvMessage;
    @BindView(R2.id.edit_captcha)
    EditText mEditCaptcha;
    @BindView(R2.id.btn_captcha)
    Button mBtnCaptcha;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    @Override
    public void initParams() {
        super.initParams();
        // Requires the fragment to be built through newInstance, which is what puts the arguments
        // bundle in place.
        mCaptchaType = getArguments().getString("captcha_type");
    }

    /**
     * Stores the type under "captcha_type"; the code below treats "1" and "3" specially and
     * handles every other value the same way.
     */
    public static CaptchaFragment newInstance(String captchaType) {
        Bundle bundle = new Bundle();
        CaptchaFragment myFragment = new CaptchaFragment();
        bundle.putString("captcha_type", captchaType);
        myFragment.setArguments(bundle);

        return myFragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerCaptchaComponent.builder().appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_captcha, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Only type "3" gets the forgot-password title; any other type gets the security title.
        if (TextUtils.equals(mCaptchaType, "3")) {
            mTopBar.setTitle(R.string.captcha_title_forgot);
        } else {
            mTopBar.setTitle(R.string.captcha_title_security);
        }
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        String phone = AccountManager.getInstance().getMobile();
        // For country code "86" the number is masked as its first three characters, four stars,
        // and everything from index 7 on, so 12345678901 shows as 123****8901. Any other country
        // code shows the number in full.
        if (TextUtils.equals(AccountManager.getInstance().getCountryCode(), "86")) {
            mTvMessage.setText(getString(R.string.captcha_send) + phone.substring(0, 3) + "****" + phone.substring(7));
        } else {
            mTvMessage.setText(getString(R.string.captcha_send) + phone);
        }
        // LinkMovementMethod is what lets the ClickableSpan receive taps, and the transparent
        // highlight stops the text from flashing a colour when it is pressed.
        mTvUseEmail.setMovementMethod(LinkMovementMethod.getInstance());
        mTvUseEmail.setHighlightColor(ContextCompat.getColor(_mActivity, android.R.color.transparent));
        SpanUtils spanUtils = new SpanUtils();
        // SpanUtils applies the colour and click settings to the part appended last, so only the
        // "use email" text is accent-coloured and tappable, not the hint before it.
        spanUtils.append((CharSequence) getString(R.string.email_hint_can_not_receive_captcha))
                .append((CharSequence) getString(R.string.use_email))
                .setForegroundColor(ContextCompat.getColor(_mActivity, R.color.text_accent))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        Account account = AccountManager.getInstance();
                        // Type "1" goes to the email bind screen without checking for an email.
                        // Other types need an email on the account: without one a toast is shown,
                        // and with one the email captcha screen opens with the same type.
                        if (TextUtils.equals(mCaptchaType, "1")) {
                            start(EmailLoginBindFragment.newInstance());
                        } else if (TextUtils.isEmpty(account.getEmail())) {
                            showToast(R.string.email_can_not_use);
                        } else {
                            start(EmailCaptchaFragment.newInstance(mCaptchaType));
                        }
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(ContextCompat.getColor(_mActivity, R.color.text_accent));
                        ds.setUnderlineText(false);
                    }
                });
        mTvUseEmail.setText(spanUtils.create());
        showSoftInput(mEditCaptcha);
        // The button is set to the resend text before the first automatic send, so a stale label
        // never shows.
        stopCountdown();
        getPresenter().sendCaptcha(mCaptchaType);
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick({R2.id.btn_submit, R2.id.btn_captcha})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_submit) {
            // The trimmed entry is sent along with the captcha type; this method does no length or
            // empty check.
            String captcha = mEditCaptcha.getText().toString().trim();
            getPresenter().checkCaptcha(captcha, mCaptchaType);
        } else if (id == R.id.btn_captcha) {
            getPresenter().sendCaptcha(mCaptchaType);
        }
    }

    @Override
    public void stopCountdown() {
        mBtnCaptcha.setText(R.string.captcha_resend);
    }

    @Override
    public void refreshCountdownText(String text) {
        mBtnCaptcha.setText(text);
    }

    @Override
    public void toSetPassword(String token) {
        // Type "1" opens password setting in mode 3 and every other type uses mode 1. startWithPop
        // replaces this screen, so pressing back from there does not return to the captcha entry.
        if (TextUtils.equals(mCaptchaType, "1")) {
            startWithPop(PasswordSetFragment.newInstance(token, 3));
        } else {
            startWithPop(PasswordSetFragment.newInstance(token, 1));
        }
    }
}

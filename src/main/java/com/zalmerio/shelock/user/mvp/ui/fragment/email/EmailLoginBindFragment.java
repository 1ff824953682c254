/*
 * Email entry screen whose bind button is enabled only while the text looks like an email address.
 * A tap stores the trimmed address in mEmail and asks the presenter to bind it; when the presenter
 * reports success through onBindRequestSuccess, the keyboard is hidden and the status-check screen
 * opens with that same stored address.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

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

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerEmailLoginBindComponent;
import com.zalmerio.shelock.user.mvp.account.EmailLoginBindContract;
import com.zalmerio.shelock.user.mvp.presenter.EmailLoginBindPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.blankj.utilcode.util.RegexUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 邮箱绑定
 */
public class EmailLoginBindFragment extends SherlockFragment<EmailLoginBindPresenter> implements EmailLoginBindContract.EmailLoginBindView {
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.edit_email)
    ClearableEditText mEditEmail;
    @BindView(R2.id.btn_bind_email)
    Button mBtnBindEmail;

    /**
     * Written on each submit and read on success, so it holds the address of the most recent
     * request.
     */
    private String mEmail;

    public static EmailLoginBindFragment newInstance() {
        return new EmailLoginBindFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter with this fragment as its view.
        DaggerEmailLoginBindComponent
                .builder()
                .appComponent(appComponent)
                .emailLoginBindView(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_login_bind, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar
                .addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> killMyself());

        mEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so the button follows whether the current text
                // passes RegexUtils.isEmail.
                mBtnBindEmail.setEnabled(RegexUtils.isEmail(s));
            }
        });
        // Raises the keyboard on the email field as soon as the screen is set up.
        showSoftInput(mEditEmail);
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick(R2.id.btn_bind_email)
    public void onViewClicked() {
        mEmail = mEditEmail.getText().toString().trim();
        // Checks again after trimming, in case the click arrives with blank text.
        if (TextUtils.isEmpty(mEmail)) {
            showToast(R.string.account_email_empty);
            return;
        }
        getPresenter().bindEmail(mEmail);
    }

    @Override
    public void onBindRequestSuccess() {
        // Hides the keyboard before the next screen opens; mEmail must already hold the submitted
        // address.
        hideSoftInput();
        start(EmailLoginCheckBindStatusFragment.newInstance(mEmail));
    }
}

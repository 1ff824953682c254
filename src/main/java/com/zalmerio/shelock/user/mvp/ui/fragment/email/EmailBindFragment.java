/*
 * First screen of binding an email address. The user types an address, and the bind button is
 * enabled only while the text passes RegexUtils.isEmail; a click sends the trimmed address to the
 * presenter's bindEmail. When the presenter reports success through onBindRequestSuccess, the
 * screen opens EmailBindStatusFragment for that same address. The Dagger component built in
 * setupFragmentComponent registers this fragment as the view and injects the presenter that both
 * steps use.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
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
import com.zalmerio.shelock.user.di.DaggerEmailBindComponent;
import com.zalmerio.shelock.user.mvp.account.EmailBindContract.EmailBindView;
import com.zalmerio.shelock.user.mvp.presenter.EmailBindPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.blankj.utilcode.util.RegexUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class EmailBindFragment extends SherlockFragment<EmailBindPresenter> implements
    EmailBindView {


    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.edit_email)
    ClearableEditText mEditEmail;
    @BindView(R2.id.btn_bind_email)
    Button mBtnBindEmail;

    /**
     * Recorded at click time, so onBindRequestSuccess forwards exactly the address that was sent,
     * even if the field has been edited since.
     */
    private String mEmail;


    public static EmailBindFragment newInstance() {
        EmailBindFragment fragment = new EmailBindFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerEmailBindComponent
                .builder()
                .appComponent(appComponent)
                .emailBindView(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_bind, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.settings_title_email);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });
        mEditEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnBindEmail.setEnabled(RegexUtils.isEmail(s));
            }
        });
    }

    @Override
    public void killMyself() {
        // The keyboard is hidden before popping so it does not stay open over the previous screen.
        hideSoftInput();
        pop();
    }

    @OnClick(R2.id.btn_bind_email)
    public void onViewClicked() {
        mEmail = mEditEmail.getText().toString().trim();
        getPresenter().bindEmail(mEmail);
    }

    @Override
    public void onBindRequestSuccess() {
        // start pushes the status screen on top, so this fragment stays in the stack until
        // EmailBindStatusFragment pops past it on success.
        hideSoftInput();
        start(EmailBindStatusFragment.newInstance(mEmail));
    }
}

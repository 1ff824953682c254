/*
 * Second step of email binding: shows the address passed in by EmailBindFragment together with an
 * activation deadline, and lets the user ask the presenter whether the binding has completed. The
 * address travels in the fragment arguments under "c_mail"; initParams reads it back, and it is
 * used both for display and for checkBindStatus. On success, onBindSuccess posts a refresh event
 * and replaces both binding screens with EmailBoundFragment.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerEmailBindStatusComponent;
import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract.EmailBindStatusView;
import com.zalmerio.shelock.user.mvp.presenter.EmailBindStatusPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;

import org.simple.eventbus.EventBus;

public class EmailBindStatusFragment extends SherlockFragment<EmailBindStatusPresenter> implements
    EmailBindStatusView {


    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.tv_email)
    TextView mTvEmail;
    @BindView(R2.id.tv_end_time)
    TextView mTvEndTime;
    @BindView(R2.id.btn_check_bind)
    Button mBtnCheckBind;
    /**
     * Filled from the arguments in initParams; initData and onViewClicked both read it, so
     * initParams must run before either.
     */
    private String mEmail;

    public static EmailBindStatusFragment newInstance(String email) {
        EmailBindStatusFragment fragment = new EmailBindStatusFragment();
        Bundle bundle = new Bundle();
        // Kept in the arguments rather than only in a field, because fragment arguments are
        // restored when the system recreates the fragment.
        bundle.putString("c_mail", email);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        // getArguments() is only guaranteed to hold "c_mail" when the fragment was built through
        // newInstance.
        mEmail = getArguments().getString("c_mail");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerEmailBindStatusComponent
                .builder()
                .appComponent(appComponent)
                .emailBindStatusView(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                         @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_bind_status, container, false);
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
        mTvEmail.setText(mEmail);
        // The deadline adds 600000 ms to the device clock at display time. A screen opened at
        // 14:05 shows 14:15 after the date part, and the value is recomputed whenever initData
        // runs rather than fixed when the email was sent.
        SimpleDateFormat format = new SimpleDateFormat("yyyy:MM:dd HH:mm");
        // activation link expires ten minutes from now
        String endTime = TimeUtils.millis2String(TimeUtils.getNowMills() + 1000 * 60 * 10, format);
        String endTimeText = getString(R.string.email_end_activation_time, endTime);
        mTvEndTime.setText(endTimeText);
    }

    @Override
    public void killMyself() {
        // Only pops; unlike EmailBindFragment it does not hide the keyboard, since this screen has
        // no text field.
        pop();
    }

    @OnClick(R2.id.btn_check_bind)
    public void onViewClicked() {
        // The check uses the address from the arguments; the presenter reports a completed binding
        // back through onBindSuccess.
        getPresenter().checkBindStatus(mEmail);
    }

    @Override
    public void onBindSuccess() {
        // Posts "user/EMAIL_REFRESH" under the "user" tag, notifying subscribers of that tag that
        // the bound email has changed.
        EventBus.getDefault().post("user/EMAIL_REFRESH", "user");
        // Passing true also pops EmailBindFragment, so both binding screens leave the stack. Back
        // from EmailBoundFragment then returns to whatever opened EmailBindFragment.
        startWithPopTo(EmailBoundFragment.newInstance(), EmailBindFragment.class, true);
    }


}

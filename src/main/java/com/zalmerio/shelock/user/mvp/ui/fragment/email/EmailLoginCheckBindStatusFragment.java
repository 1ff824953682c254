/*
 * Shows the address just submitted for binding, plus an activation deadline ten minutes after the
 * screen is set up. The address comes in through the newInstance arguments and is read in
 * initParams; each tap on the check button asks the presenter for the binding status of that
 * address. On onBindSuccess the screen broadcasts a refresh event and jumps to the password screen
 * with the returned token.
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
import com.zalmerio.shelock.user.di.DaggerEmailLoginCheckBindStatusComponent;
import com.zalmerio.shelock.user.mvp.account.EmailLoginCheckBindStatusContract;
import com.zalmerio.shelock.user.mvp.presenter.EmailLoginCheckBindStatusPresenter;
import com.zalmerio.shelock.user.mvp.ui.fragment.CaptchaFragment;
import com.zalmerio.shelock.user.mvp.ui.fragment.PasswordSetFragment;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.blankj.utilcode.util.TimeUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.text.SimpleDateFormat;

import org.simple.eventbus.EventBus;

public class EmailLoginCheckBindStatusFragment extends SherlockFragment<EmailLoginCheckBindStatusPresenter> implements EmailLoginCheckBindStatusContract.EmailLoginCheckBindStatusView {
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.tv_email)
    TextView mTvEmail;
    @BindView(R2.id.tv_end_time_hint)
    TextView mTvEndTimeHint;
    @BindView(R2.id.btn_check_bind)
    Button mBtnCheckBind;

    private String mEmail;

    /**
     * The "c_mail" key must match the one read back in initParams.
     */
    public static EmailLoginCheckBindStatusFragment newInstance(String email) {
        EmailLoginCheckBindStatusFragment fragment = new EmailLoginCheckBindStatusFragment();
        Bundle args = new Bundle();
        args.putString("c_mail", email);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        Bundle arguments = getArguments();
        // Null arguments, as when the fragment is not built by newInstance, make this throw.
        mEmail = arguments.getString("c_mail");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerEmailLoginCheckBindStatusComponent
                .builder()
                .appComponent(appComponent)
                .emailLoginCheckBindStatusView(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_login_check_bind_status, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Closes any open keyboard when this screen appears.
        hideSoftInput();
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(v -> killMyself());
        mTvEmail.setText(mEmail);

        long currentTimeMillis = TimeUtils.getNowMills();
        // The deadline is now plus 600000 ms, formatted as yyyy:MM:dd HH:mm; at 09:55 the time
        // part reads 10:05. It is computed once here and never refreshed.
        String endTime = TimeUtils.millis2String(currentTimeMillis + 10 * 60 * 1000L, new SimpleDateFormat("yyyy:MM:dd HH:mm"));
        mTvEndTimeHint.setText(getString(R.string.email_end_activation_time, endTime));
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick(R2.id.btn_check_bind)
    public void onViewClicked() {
        // Each tap sends a new status check and changes no local state.
        getPresenter().checkBindStatus(mEmail);
    }

    /**
     * Broadcasts the string "user/EMAIL_REFRESH" under tag "user" for subscribers on that tag,
     * then opens the password screen in mode 3 with the token.
     */
    @Override
    public void onBindSuccess(String accessToken) {
        //直接到最后设置密码界面
        EventBus.getDefault().post("user/EMAIL_REFRESH", "user");
        // Pops back to CaptchaFragment but keeps it, since the include flag is false.
        startWithPopTo(PasswordSetFragment.newInstance(accessToken, 3), CaptchaFragment.class, false);
    }
}

/*
 * Shows the signed-in account's avatar and a nine-dot pattern pad, checks drawn patterns against
 * the gesture password held by AccountManager, and goes home on a match. Attempt state lives in
 * mLoginPattern, created in initData. drawPatternFinish consumes an attempt on each wrong pattern,
 * and setLoginPattern turns that state into either the tip or an error with the remaining count.
 * When attempts run out the user is moved to LoginPasswordFragment, and the two buttons open
 * password or phone login directly.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerLoginGesturePatternComponent;
import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract;
import com.zalmerio.shelock.user.mvp.model.protocol.LoginPattern;
import com.zalmerio.shelock.user.mvp.presenter.LoginGesturePatternPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.takwolf.android.lock9.Lock9View;

@Route(path = "/User/LoginGestureFragment")
public class LoginGesturePatternFragment extends SherlockFragment<LoginGesturePatternPresenter>
        implements LoginGesturePatternContract.LoginGesturePatternView {

    @BindView(R2.id.img_avatar)
    ImageView mImgAvatar;
    @BindView(R2.id.tv_tip)
    TextView mTvTip;
    @BindView(R2.id.tv_error)
    TextView mTvError;
    @BindView(R2.id.lock_9_view)
    Lock9View mLock9View;
    @BindView(R2.id.btn_password)
    Button mBtnPassword;
    @BindView(R2.id.btn_account)
    Button mBtnAccount;

    /**
     * Attempt state shared by setLoginPattern and drawPatternFinish; it is replaced each time
     * initData runs, so attempts start over then.
     */
    private LoginPattern mLoginPattern;
    public static LoginGesturePatternFragment newInstance() {
        return new LoginGesturePatternFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerLoginGesturePatternComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_login_gesture_pattern, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Glide.with(_mActivity)
                .load(AccountManager.getInstance().getAvatarUrl())
                .apply(new RequestOptions().circleCrop())
                .into(mImgAvatar);
        mLoginPattern = new LoginPattern();
        // The pad reports each finished drawing as a string, and all checking is handed to
        // drawPatternFinish.
        mLock9View.setCallBack(new Lock9View.CallBack() {
            @Override
            public void onFinish(String password) {
                drawPatternFinish(password);
            }
        });
        // Renders the fresh state, so tip and error visibility are set before the first drawing.
        setLoginPattern(mLoginPattern);
    }

    @Override
    public void killMyself() {

    }

    @OnClick({R2.id.btn_password, R2.id.btn_account})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_password) {
            start(LoginPasswordFragment.newInstance());
        } else if (id == R.id.btn_account) {
            // The tag is the same string LoginPhoneFragment is routed under, and the one
            // LoginPasswordFragment.toHomePage passes to RouteNavigator.showHomeFragment.
            extraTransaction().setTag("/User/LoginFragment").start(LoginPhoneFragment.newInstance());
        }
    }

    /**
     * Null is ignored. After a failed attempt, the error text carries getLeftRetry() as a string
     * and replaces the tip; otherwise the tip shows and the error is hidden.
     */
    public void setLoginPattern(LoginPattern loginPattern) {
        if (loginPattern == null) return;
        if (loginPattern.isRetried()) {
            mTvError.setText(getString(R.string.account_login_pattern_error_retry, String.valueOf(loginPattern.getLeftRetry())));
            mTvError.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);
        } else {
            mTvError.setVisibility(View.GONE);
            mTvTip.setVisibility(View.VISIBLE);
        }
    }

    private void drawPatternFinish(String password) {
        // With no attempts left, no pattern is checked.
        if (!mLoginPattern.canRetry()) {
            setLoginPattern(mLoginPattern);
            return;
        }
        // A pattern must connect at least four nodes
        if (TextUtils.isEmpty(password) || password.length() < 4) {
            // This path never calls retry, so a short pattern, for example three characters, costs
            // no attempt, unlike a wrong one.
            mTvError.setText(R.string.account_login_pattern_error_password_invalid);
            mTvError.setVisibility(View.VISIBLE);
            mTvTip.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.equals(AccountManager.getInstance().getGesturePassword(), password)) {
            RouteNavigator.toHome();
            return;
        }

        // Only a pattern of valid length that differs from the stored one gets here. If retry()
        // used up the last attempt, the user goes to password login instead of seeing the error.
        mLoginPattern.retry();
        if (!mLoginPattern.canRetry()) {
            start(LoginPasswordFragment.newInstance());
        } else {
            setLoginPattern(mLoginPattern);
        }
    }
}

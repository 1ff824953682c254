/*
 * Lets the user enter and confirm a new password for one of three flows: reset, change or
 * register, chosen by the type passed to newInstance. initParams reads the session and type from
 * the arguments; initData sets the title and enables submit once the first field holds at least
 * six characters. On submit the two fields must match before the presenter is called, and the
 * presenter reports back through resetPwdSuccess or registerSuccess.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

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
import com.zalmerio.shelock.user.di.DaggerPasswordSetComponent;
import com.zalmerio.shelock.user.mvp.account.PasswordSetContract;
import com.zalmerio.shelock.user.mvp.presenter.PasswordSetPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import me.yokeyword.fragmentation.SupportHelper;

public class PasswordSetFragment extends SherlockFragment<PasswordSetPresenter> implements PasswordSetContract.PasswordSetView {

    public static final int OP_TYPE_RESET = 1;

    public static final int OP_TYPE_CHANGE = 2;

    public static final int OP_TYPE_REGISTER = 3;


    @BindView(R.id.edit_password)
    ClearableEditText mEditPassword;
    @BindView(R.id.edit_password_checked)
    ClearableEditText mEditPasswordChecked;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Session string from the arguments, passed unchanged to each presenter call.
     */
    private String mSession;
    private int mOpType;

    /**
     * Both values go into the argument bundle, so they come back after the fragment is recreated
     * and are read again in initParams.
     */
    public static PasswordSetFragment newInstance(String session,int opType) {
        Bundle bundle = new Bundle();
        PasswordSetFragment fragment = new PasswordSetFragment();
        bundle.putString("reset_pwd_session",session);
        bundle.putInt("pwd_operation_type",opType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        this.mSession = getArguments().getString("reset_pwd_session");
        // getInt returns 0 when the key is absent, which matches none of the three types.
        this.mOpType = getArguments().getInt("pwd_operation_type");
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerPasswordSetComponent.builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_set, container, false);
        return view;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // RESET and CHANGE share a title; any other type leaves the title unset.
        switch (mOpType){
            case OP_TYPE_RESET:
            case OP_TYPE_CHANGE:
                mTopBar.setTitle(R.string.account_login_reset_password);
                break;
            case OP_TYPE_REGISTER:
                mTopBar.setTitle(R.string.account_register_password);
                break;
        }
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> killMyself());
        mEditPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts characters before trimming, so five letters plus a trailing space (six)
                // enable submit; only the first field is checked here.
                if (s.length() >= 6) {
                    mBtnSubmit.setEnabled(true);
                } else {
                    mBtnSubmit.setEnabled(false);
                }
            }
        });

        showSoftInput(this.mEditPassword);
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        // Both values are trimmed before they are compared and sent.
        String newPassword = mEditPassword.getText().toString().trim();
        String checkedPassword = mEditPasswordChecked.getText().toString().trim();

        // A mismatch shows a toast and stops; for example "abc123" and "abc124" never reach the
        // presenter.
        if (!TextUtils.equals(newPassword, checkedPassword)) {
            this.showToast(R.string.settings_pattern_edit_new_password_no_match);
            return;
        }
        // An unknown type falls through the switch and nothing is sent.
        switch(this.mOpType){
            case OP_TYPE_RESET:
                this.getPresenter().resetPassword(newPassword,this.mSession);
                break;
            case OP_TYPE_CHANGE:
                this.getPresenter().changePassword(newPassword,this.mSession);
                break;
            case OP_TYPE_REGISTER:
                this.getPresenter().register(newPassword,this.mSession);
                break;
        }
    }

    @Override
    public void resetPwdSuccess() {
        hideSoftInput();
        if(SupportHelper.findFragment(getFragmentManager(), "/User/MineFragment") != null){
            extraTransaction().popTo("/User/MineFragment",false);
            return;
        }
        if(SupportHelper.findFragment(getFragmentManager(), LoginPasswordFragment.class) != null){
            popTo(LoginPasswordFragment.class,false);
        }else{
            killMyself();
        }
    }

    @Override
    public void registerSuccess() {
        hideSoftInput();
        start(RegisterProfileFragment.newInstance());
    }
}

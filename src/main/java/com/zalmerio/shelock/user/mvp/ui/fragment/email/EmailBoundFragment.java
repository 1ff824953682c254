/*
 * Shows the email currently bound to the account, read from AccountManager, and handles unbinding
 * it. Tapping the unbind button opens a password dialog, and confirming a non-empty password calls
 * the presenter's verifyPassword. When the presenter reports success through onUnbindSuccess, the
 * fragment posts a refresh event, closes the dialog and pops itself. The dialog builder is created
 * once and kept, but every tap creates a new dialog from it and stores that dialog in
 * mUnbindDialog for onUnbindSuccess to dismiss.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment.email;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerEmailBoundComponent;
import com.zalmerio.shelock.user.mvp.account.EmailBoundContract.EmailBoundView;
import com.zalmerio.shelock.user.mvp.presenter.EmailBoundPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.blankj.utilcode.util.KeyboardUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.simple.eventbus.EventBus;

public class EmailBoundFragment extends SherlockFragment<EmailBoundPresenter> implements
    EmailBoundView {


    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.tv_email)
    TextView mTvEmail;
    @BindView(R2.id.btn_unbind_email)
    Button mBtnUnbindEmail;
    /**
     * Holds the latest dialog created by onViewClicked. onUnbindSuccess dismisses it, which
     * depends on onViewClicked having run first; that is the only path shown that leads to
     * verifyPassword.
     */
    private QMUIDialog mUnbindDialog;
    /**
     * Built lazily on the first tap and reused, so its title, placeholder and actions are
     * configured only once.
     */
    private QMUIDialog.EditTextDialogBuilder mEditTextDialogBuilder;

    public static EmailBoundFragment newInstance() {
        EmailBoundFragment fragment = new EmailBoundFragment();
        return fragment;
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerEmailBoundComponent
                .builder()
                .appComponent(appComponent)
                .emailBoundView(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email_bound, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });
        mTopBar.setTitle(R.string.settings_title_email);
        // Read once, when the view is set up; the text does not follow later changes to the
        // account email while this screen is showing.
        mTvEmail.setText(AccountManager.getInstance().getEmail());
    }

    @Override
    public void killMyself() {
        pop();
    }

    @OnClick(R2.id.btn_unbind_email)
    public void onViewClicked() {
        // 显示输入密码对话框
        if (mEditTextDialogBuilder == null) {
            // Runs only on the first tap, while the builder is still null; later taps go straight
            // to creating a dialog from the kept builder.
            mEditTextDialogBuilder = new QMUIDialog.EditTextDialogBuilder(_mActivity);
            mEditTextDialogBuilder.setTransformationMethod(new PasswordTransformationMethod())
                    .setTitle(R.string.settings_dialog_password_check_message)
                    .setPlaceholder(R.string.account_password_hint)
                    .setInputType(128)
                    .setCancelable(false)
                    .addAction(0, R.string.cancel, 1,
                            new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog qmuiDialog, int index) {
                                    // getCurrentFocus returns null when no view in the dialog
                                    // holds focus, so the keyboard is hidden only when there is a
                                    // focused view to hide it from.
                                    if (qmuiDialog.getCurrentFocus() != null) {
                                        KeyboardUtils.hideSoftInput(qmuiDialog.getCurrentFocus());
                                    }
                                    qmuiDialog.dismiss();
                                }
                            })
                    .addAction(0, R.string.confirm, 0,
                            new QMUIDialogAction.ActionListener() {
                                @Override
                                public void onClick(QMUIDialog qmuiDialog, int index) {
                                    // The text is read from the builder's EditText and trimmed, so
                                    // a password made only of spaces counts as empty.
                                    String pwd =
                                            mEditTextDialogBuilder.getEditText().getText().toString().trim();
                                    if (TextUtils.isEmpty(pwd)) {
                                        showToast(R.string.account_password_hint);
                                        // Returning here leaves the dialog open so the user can
                                        // type a password. A non-empty password does not close it
                                        // either; only onUnbindSuccess does.
                                        return;
                                    }
                                    getPresenter().verifyPassword(pwd);
                                }
                            });
        }
        // Every tap creates a new dialog and overwrites mUnbindDialog with it.
        mUnbindDialog = mEditTextDialogBuilder.create(R.style.DialogIOSTheme);
        mUnbindDialog.show();
    }

    @Override
    public void onUnbindSuccess() {
        // Sends the same "user"-tagged refresh event that EmailBindStatusFragment posts after a
        // binding succeeds.
        EventBus.getDefault().post("user/EMAIL_REFRESH", "user");
        mUnbindDialog.dismiss();
        // After the dialog closes, the screen pops. Following a binding, that returns to the
        // screen that preceded EmailBindFragment, because startWithPopTo removed both binding
        // screens.
        killMyself();
    }
}

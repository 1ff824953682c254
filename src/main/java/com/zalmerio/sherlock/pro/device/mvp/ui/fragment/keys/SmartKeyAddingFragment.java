/*
 * Drives the step that adds a found smart key and shows its progress. Submit asks the presenter to
 * start adding. The presenter then calls showCountdownDialog with a progress value on a 0 to 20
 * scale shown as seconds, and calls onAddSKeySuccess on success. Success closes the countdown,
 * posts a "key/refresh_user " event on the default EventBus and shows a dialog whose action
 * returns to SherlockKeyManageFragment. Both dialogs are built lazily on first use, and
 * onDestroyView releases them only if they are showing.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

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

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerSmartKeyAddingComponent;
import com.zalmerio.sherlock.pro.device.di.module.SmartKeyAddingModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyAddContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SmartKeyAddingPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

import org.simple.eventbus.EventBus;

/**
 * 智能钥匙添加中
 */
public class SmartKeyAddingFragment extends SherlockFragment<SmartKeyAddingPresenter> implements SmartKeyAddContract.View2 {

    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    private QMUIDialog mSuccessDialog;
    /**
     * The countdown dialog and the two views below are created together in showCountdownDialog and
     * come from that dialog's layout.
     */
    private QMUIDialog mQpbCountdownDialog;
    private QMUIProgressBar mQpbCountdownProgress;
    private TextView mTvHint;

    public static SmartKeyAddingFragment newInstance() {
        return new SmartKeyAddingFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSmartKeyAddingComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new SmartKeyAddingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_smart_key_adding, viewGroup, false);
    }

    @Override
    public void initData(@Nullable Bundle bundle) {
        mTopBar.setTitle(R.string.skey);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                killMyself();
            }
        });
    }

    @OnClick({R2.id.btn_submit})
    public void onViewClicked() {
        getPresenter().startAddingSmartKey();
    }

    @Override
    public void killMyself() {
        pop();
    }

    @Override
    public void onAddSKeySuccess() {
        // Requires showCountdownDialog to have run at least once since the dialog was last
        // released; otherwise mQpbCountdownDialog is null here.
        if(mQpbCountdownDialog.isShowing()) {
            mQpbCountdownDialog.dismiss();
        }
        if(mSuccessDialog == null) {
            mSuccessDialog = new QMUIDialog.MessageDialogBuilder(_mActivity)
                    .setMessage(R.string.skey_adding_success_dialog_message)
                    .addAction(0, R.string.skey_adding_success_dialog_ok, 0, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // Returns to SherlockKeyManageFragment first, then closes this dialog.
                            popTo(SherlockKeyManageFragment.class, false);
                            dialog.dismiss();
                        }
                    }).create(R.style.DialogIOSTheme);
        }
        // Posted on every success, even when the dialog already exists, so subscribers using this
        // exact tag, trailing space included, are notified each time.
        EventBus.getDefault().post("key/refresh_user ", "key/refresh_user ");
        mSuccessDialog.show();
    }

    @Override
    public void showCountdownDialog(int progress) {
        if(mQpbCountdownDialog == null) {
            // Non-cancelable, so back or outside taps cannot close it. Only progress 0, success or
            // onDestroyView dismiss it.
            mQpbCountdownDialog = new QMUIDialog.CustomDialogBuilder(_mActivity)
                    .setLayout(R.layout.item_firm_progress_dialog)
                    .setCancelable(false)
                    .create(R.style.DialogIOSTheme);
            mQpbCountdownProgress = mQpbCountdownDialog.findViewById(R.id.progress_update);
            mTvHint = mQpbCountdownDialog.findViewById(R.id.tv_update_step);
            mTvHint.setText(R.string.skey_adding_process_dialog_message);
            // The scale runs from 0 to 20 and starts full without animation. With the text
            // generator below, a progress of 12 displays as "12s".
            mQpbCountdownProgress.setMaxValue(20);
            mQpbCountdownProgress.setProgress(20, false);
            mQpbCountdownProgress.setQMUIProgressBarTextGenerator(new QMUIProgressBar.QMUIProgressBarTextGenerator() {
                @Override
                public String generateText(QMUIProgressBar progressBar, int value, int maxValue) {
                    return value + "s";
                }
            });
        }
        // Called with 20, 19, … 0, the dialog is shown on the first call, updated on each later
        // one and dismissed when 0 arrives. A first call with 0 shows and dismisses it at once.
        mQpbCountdownProgress.setProgress(progress);
        if(!mQpbCountdownDialog.isShowing()) {
            mQpbCountdownDialog.show();
        }
        if(progress == 0) {
            mQpbCountdownDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog is released only while it is showing. A hidden one keeps its reference and is
        // reused if the view is created again, while a released one is rebuilt on next use.
        if(mSuccessDialog != null && mSuccessDialog.isShowing()) {
            mSuccessDialog.dismiss();
            mSuccessDialog = null;
        }
        if(mQpbCountdownDialog != null && mQpbCountdownDialog.isShowing()) {
            mQpbCountdownDialog.dismiss();
            mQpbCountdownDialog = null;
        }
    }
}

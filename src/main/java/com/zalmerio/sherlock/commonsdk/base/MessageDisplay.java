/*
 * Default view behaviour shared by implementers: loading calls go to the single
 * LoadingDialogManager, text messages become short toasts, and showGotItDialog puts a one-button
 * dialog on the current activity. It holds no state, so every implementer shares the same loading
 * dialog.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.zalmerio.sherlock.commonsdk.R;
import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.IView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener;

public interface MessageDisplay extends IView {

    @Override
    default void showLoading() {
        LoadingDialogManager.getInstance().showLoading();
    }

    default void showLoadingWithMessage(String message) {
        LoadingDialogManager.getInstance().showLoadingWithMessage(message);
    }

    default void showLoadingWithMessageRes(@StringRes int messageResId) {
        LoadingDialogManager.getInstance().showLoadingWithMessageRes(messageResId);
    }

    default void showGotItDialog(@StringRes int messageResId) {
        // The only action, labelled with R.string.got_it, just dismisses the dialog.
        new MessageDialogBuilder(AppManager.getAppManager().getCurrentActivity())
                .setMessage(messageResId)
                .addAction(0, R.string.got_it, 0,
                        new ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }).create(R.style.DialogIOSTheme).show();
    }

    @Override
    default void showMessage(@NonNull String message) {
        // Empty or null text is dropped, so no blank toast appears.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showShort(message);
        }
    }

    default void showToast(@NonNull @StringRes int messageResId) {
        // Takes a resource id and skips the emptiness check that showMessage applies.
        ToastUtils.showShort(messageResId);
    }

    @Override
    default void hideLoading() {
        // Dismisses whatever dialog the manager holds, even one shown on behalf of another view.
        LoadingDialogManager.getInstance().dismissLoading();
    }

    @Override
    default void a(@NonNull Intent intent) {
    }
}

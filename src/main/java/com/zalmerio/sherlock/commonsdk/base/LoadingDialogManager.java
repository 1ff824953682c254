/*
 * Keeps a single app-wide loading tip dialog shown over the activity that AppManager reports as
 * current. Each show method first calls dismissLoading to drop any earlier dialog, then builds a
 * new one, records the current activity as its owner and shows it; dismissLoading uses that owner
 * to skip dismissing when the activity is gone or finishing. One shared instance is created lazily
 * by getInstance.
 */
package com.zalmerio.sherlock.commonsdk.base;

import android.support.annotation.StringRes;

import com.jess.arms.integration.AppManager;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class LoadingDialogManager {

    /**
     * Assigned only inside getInstance and never reset.
     */
    private static LoadingDialogManager instance;
    private QMUITipDialog loadingDialog;

    private LoadingDialogManager() {

    }

    public static LoadingDialogManager getInstance() {
        if (null == instance) {
            synchronized (LoadingDialogManager.class) {
                // Checked again under the lock so two threads that both passed the first check
                // construct only one instance.
                if (null == instance) {
                    instance = new LoadingDialogManager();
                }
            }
        }
        return instance;
    }

    public void showLoading() {
        dismissLoading();
        loadingDialog = new QMUITipDialog.Builder(AppManager.getAppManager().getCurrentActivity())
                .setIconType(1)
                .create(false);
        // dismissLoading skips dismissal for a dialog with no owner, so the owner must be set
        // before show.
        loadingDialog.setOwnerActivity(AppManager.getAppManager().getCurrentActivity());
        loadingDialog.show();
    }

    public void showLoadingWithMessage(String content) {
        dismissLoading();
        loadingDialog = new QMUITipDialog.Builder(AppManager.getAppManager().getCurrentActivity())
                .setIconType(1)
                .setTipWord(content)
                .create(false);
        loadingDialog.setOwnerActivity(AppManager.getAppManager().getCurrentActivity());
        loadingDialog.show();
    }

    public void showLoadingWithMessageRes(@StringRes int loadingText) {
        dismissLoading();
        // The message resource is resolved against the current activity before the dialog is
        // built.
        loadingDialog = new QMUITipDialog.Builder(AppManager.getAppManager().getCurrentActivity())
                .setIconType(1)
                .setTipWord(com.jess.arms.utils.ArmsUtils.getString(AppManager.getAppManager().getCurrentActivity(), loadingText))
                .create(false);
        loadingDialog.setOwnerActivity(AppManager.getAppManager().getCurrentActivity());
        loadingDialog.show();
    }

    public void dismissLoading() {
        if (null != loadingDialog) {
            // Dismissal is skipped when the dialog is hidden, has no owner activity, or its owner
            // is finishing. The reference is cleared in every case.
            if (loadingDialog.isShowing() && loadingDialog.getOwnerActivity() != null &&
                    !loadingDialog.getOwnerActivity().isFinishing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

}

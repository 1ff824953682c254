/*
 * Shows and hides a single loading dialog for a context or a fragment. The dialog is created on
 * first use and reused afterwards. Subclasses can override the empty before and after hooks for
 * show, dismiss and request.
 */
package com.zalmerio.pro.baselibrary.ui.dialog;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;
import com.zalmerio.pro.baselibrary.fragment.BaseBindingFragment;
import com.goldze.mvvmhabit.utils.MaterialDialogUtils;

public abstract class LoadingDialogHelper {
    protected Context context;
    protected BaseBindingFragment view;
    private MaterialDialog dialog;

    public LoadingDialogHelper(Context context) {
        this.context = context;
    }

    public LoadingDialogHelper(BaseBindingFragment view) {
        // The context is read here at construction, so the fragment should already be attached.
        this(view.getContext());
        this.view = view;
    }

    public void onBeforeShow() {
    }

    public void onAfterShow() {
    }

    public void onBeforeDismiss() {
    }

    public void onAfterDismiss() {
    }

    public void onBeforeRequest() {
    }

    public void onAfterRequest() {
    }

    public void showLoading() {
        this.showLoadingMessage("请稍后...");
    }

    /**
     * The message is used only when the dialog is first built. Later calls just call show() on the
     * cached dialog and ignore the argument.
     */
    public void showLoadingMessage(String message) {
        if (this.dialog != null) {
            this.dialog.show();
        } else {
            this.dialog = MaterialDialogUtils.a(this.context, message, false).i();
        }

    }

    public void showLoadingResource(int messageRes) {
        if (this.dialog != null) {
            this.dialog.show();
        } else {
            // Same reuse rule, with the message read from a string resource when the dialog is
            // first built.
            this.dialog = MaterialDialogUtils.a(this.context, this.context.getString(messageRes), false).i();
        }

    }

    public void dismissLoading() {
        // Dismissing keeps the instance, so the next show reuses it. Calling this before any show
        // does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void hideLoading() {
        this.dismissLoading();
    }
}

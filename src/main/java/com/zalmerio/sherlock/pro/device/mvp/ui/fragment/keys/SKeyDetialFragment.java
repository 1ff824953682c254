/*
 * Shows one smart key, a VisitorInfo that carries a MAC address, and lets the user rename or
 * delete it. The VisitorInfo travels in the argument bundle and is read back in initParams; its
 * name prefills the edit field. The submit click sends the trimmed name and the MAC address to the
 * presenter, and the top-bar delete goes through a confirmation dialog first. Either success
 * callback posts a refresh event on EventBus and pops this fragment, so the key list reloads.
 * initData dereferences mVisitorInfo, so initParams must have run before it.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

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
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.component.DaggerSKeyDetialComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SKeyDetialPresenter;
import com.zalmerio.smartlock.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.simple.eventbus.EventBus;

public class SKeyDetialFragment extends SherlockPermissionFragment<SKeyDetialPresenter> implements SmartKeyContract.View2 {


    /**
     * Id given to the top-bar delete text button when it is added in initData.
     */
    public static final int RIGHT_MENU_ID = 82;
    @BindView(R.layout.fragment_key_manage)
    Button mBtnSubmit;
    @BindView(R.layout.item_common_row)
    ClearableEditText mEditName;
    @BindView(2131493325)
    QMUITopBarLayout mTopBar;
    /**
     * Null until initParams reads it from the arguments; every later use assumes it is set.
     */
    private VisitorInfo mVisitorInfo;
    /**
     * Built lazily on the first delete tap and reused for later taps; onDetach dismisses it and
     * drops the reference.
     */
    private com.qmuiteam.qmui.widget.dialog.QMUIDialog mDeleteDialog;


    /**
     * The key "arg_key_user_id" must match the one initParams reads; VisitorInfo must be
     * Serializable for putSerializable to accept it.
     */
    public static SKeyDetialFragment newInstance(VisitorInfo visitorInfo) {
        SKeyDetialFragment fragment = new SKeyDetialFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_key_user_id", visitorInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        super.initParams();
        // Throws NullPointerException if the fragment was created without arguments, that is, not
        // through newInstance.
        mVisitorInfo = (VisitorInfo) getArguments().getSerializable("arg_key_user_id");
    }

    @Override
    public void setupFragmentComponent(@NonNull com.jess.arms.di.component.AppComponent appComponent) {
        DaggerSKeyDetialComponent
                .builder()
                .appComponent(appComponent)
                .view(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(com.zalmerio.sherlock.pro.device.R.layout.fragment_skey_detial, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(com.zalmerio.sherlock.pro.device.R.string.skey);
        mTopBar.addLeftImageButton(com.zalmerio.sherlock.pro.device.R.drawable.back_white, com.zalmerio.sherlock.pro.device.R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        mTopBar.addRightTextButton(com.zalmerio.sherlock.pro.device.R.string.delete, RIGHT_MENU_ID).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCheckDeleteDialog();
            }
        });
        // The text is set before the watcher is attached, so the prefill does not run
        // afterTextChanged and the button keeps its layout-defined enabled state until the first
        // edit.
        mEditName.setText(mVisitorInfo.name);
        mEditName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // TextUtils.isEmpty does not trim, so a whitespace-only name keeps the button
                // enabled, while onViewClicked trims before sending.
                mBtnSubmit.setEnabled(!TextUtils.isEmpty(s));
            }
        });
    }

    /**
     * Builds the dialog only when the field is null; after onDetach clears it, the next call
     * builds a fresh one.
     */
    private void showCheckDeleteDialog() {
        if (mDeleteDialog == null) {
            mDeleteDialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                    .setMessage(com.zalmerio.sherlock.pro.device.R.string.skey_delete_dialog_message)
                    .addAction(0, com.zalmerio.sherlock.pro.device.R.string.skey_delete_dialog_no, 1, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    })
                    .addAction(0, com.zalmerio.sherlock.pro.device.R.string.skey_delete_dialog_yes, 2, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                            // The dialog is dismissed before the request; success comes back later
                            // through onDeleteSKeySuccess.
                            dialog.dismiss();
                            getPresenter().deleteSKey(mVisitorInfo.mac_address);
                        }
                    }).create(com.zalmerio.sherlock.pro.device.R.style.DialogIOSTheme);
        }
        mDeleteDialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dismissing here keeps the dialog, built on _mActivity, from staying on screen after the
        // fragment leaves its activity.
        if (mDeleteDialog != null) {
            mDeleteDialog.dismiss();
            mDeleteDialog = null;
        }
    }

    @Override
    public void onSupportInvisible() {
        // Hides the keyboard before the base class handles the visibility change, so it does not
        // stay up over the next screen.
        hideSoftInput();
        super.onSupportInvisible();
    }


    @Override
    public void killMyself() {
        pop();
    }

    @OnClick(2131492948)
    public void onViewClicked() {
        // Sends the name with leading and trailing whitespace removed; the MAC address identifies
        // which key to rename.
        String name = mEditName.getText().toString().trim();
        getPresenter().editSKeyName(name, mVisitorInfo.mac_address);
    }

    @Override
    public void onDeleteSKeySuccess() {
        // The second argument is the tag and must equal the Subscriber tag in
        // SherlockKeyManageFragment, trailing space included; "key/detail" is the event payload
        // that refreshUi logs.
        EventBus.getDefault().post("key/detail", "key/refresh_user ");
        killMyself();
    }

    @Override
    public void onEditNameSuccess(String s) {
        // Takes the same refresh-and-close path as a delete.
        EventBus.getDefault().post("key/detail", "key/refresh_user ");
        killMyself();
    }
}

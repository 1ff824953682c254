/*
 * Collects a name for a new smart key, then starts a Bluetooth scan for the key. Submit trims the
 * entered name and shows a toast if it is empty. Otherwise it stores the name in the
 * CacheAddingSmartKey singleton and asks for BLE permission. Once permission is granted, the
 * presenter scans and reports back through showNoSDeviceHint, which shows a dismiss-only dialog,
 * or through onFindSDevice, which opens SmartKeyAddingFragment. The name is kept in the cache
 * rather than passed to that fragment, whose newInstance takes no arguments.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingSmartKey;
import com.zalmerio.sherlock.pro.device.component.DaggerSmartKeyAddNameComponent;
import com.zalmerio.sherlock.pro.device.di.module.SmartKeyAddNameModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.SDeviceSearchContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.SmartKeyAddNamePresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

/**
 * 智能钥匙输入密钥名称
 */
public class SmartKeyAddNameFragment extends SherlockPermissionFragment<SmartKeyAddNamePresenter> implements SDeviceSearchContract.View2 {

    @BindView(R2.id.edit_name)
    ClearableEditText mEditName;
    @BindView(R2.id.btn_submit)
    Button mBtnSubmit;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Built on the first showNoSDeviceHint call and reused afterwards, so repeated failed scans
     * show the same dialog instance.
     */
    private QMUIDialog mHintDialog;

    public static SmartKeyAddNameFragment newInstance() {
        return new SmartKeyAddNameFragment();
    }

    /**
     * Builds the component from the app component and a module constructed with this fragment,
     * then injects this fragment.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerSmartKeyAddNameComponent
                .builder()
                .initialize(appComponent)
                .module(new SmartKeyAddNameModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_smart_key_add_name, viewGroup, false);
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
        // Trimming means "  Front door  " is cached as "Front door", while "   " becomes empty and
        // only the toast appears.
        String name = mEditName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.skey_name_message_empty);
        } else {
            // The name is cached before the permission check, so it stays in the cache even if
            // permission is refused or no key is found.
            CacheAddingSmartKey.getInstance().setName(name);
            requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
                @Override
                public void onPermissionGranted() {
                    getPresenter().scanForSmartKey();
                }
            });
        }
    }

    @Override
    public void showNoSDeviceHint() {
        // The loading indicator is hidden before the dialog appears. The dialog's single action
        // only dismisses it, leaving the user on this screen to try again.
        hideLoading();
        if(mHintDialog == null) {
            mHintDialog = new QMUIDialog.MessageDialogBuilder(_mActivity)
                    .setMessage(R.string.skey_add_search_dialog_message)
                    .addAction(0, R.string.skey_add_search_dialog_ok, 0, new QMUIDialogAction.ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).create(R.style.DialogIOSTheme);
        }
        mHintDialog.show();
    }

    @Override
    public void onFindSDevice() {
        // Opens the adding screen on top of this one; this fragment is not popped here.
        start(SmartKeyAddingFragment.newInstance());
    }

    @Override
    public void killMyself() {
        pop();
    }
}

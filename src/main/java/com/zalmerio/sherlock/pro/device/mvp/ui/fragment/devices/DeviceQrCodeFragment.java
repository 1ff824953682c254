/*
 * Shows the device's QR code and lets the user save it. initData sets up the top bar and asks the
 * presenter for the code, which arrives as a bitmap through showQrCode. A long press on the image
 * opens a confirm dialog. Confirming requests write permission for external storage, and only
 * after it is granted asks the presenter to save. sendSaveImgBroadcast sends out, through the
 * activity, an intent built by its caller. Leaving pops this fragment off the stack.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnLongClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerDeviceQrCodeComponent;
import com.zalmerio.sherlock.pro.device.di.module.DeviceQrCodeModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceQrCodePresenter;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceQrCodeFragment extends SherlockPermissionFragment<DeviceQrCodePresenter>
        implements QrCodeContract.View2 {

    @BindView(R2.id.img_qr_code)
    ImageView mImgQrCode;
    @BindView(R2.id.ll_qr_code)
    LinearLayout mLlQrCode;
    @BindView(R2.id.refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;

    public static DeviceQrCodeFragment newInstance() {
        return new DeviceQrCodeFragment();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceQrCodeComponent
                .builder()
                .setAppComponent(appComponent)
                .setModule(new DeviceQrCodeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_device_qr_code, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_settings_qrcode);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });
        // The image stays empty until the presenter delivers a bitmap to showQrCode.
        getPresenter().fetchQrCode();
    }


    @Override
    public void killMyself() {
        // Back pops to the previous fragment rather than finishing the activity.
        pop();
    }

    @Override
    public void showQrCode(Bitmap bitmap) {
        mImgQrCode.setImageBitmap(bitmap);
    }

    @Override
    public void sendSaveImgBroadcast(Intent intent) {
        // Sends whatever intent the caller built through the host activity; nothing here inspects
        // or changes it.
        _mActivity.sendBroadcast(intent);
    }

    @OnLongClick(R2.id.img_qr_code)
    public boolean onViewClicked() {
        // Only logs the external storage path; the save itself does not use this value.
        LogUtils.d(SDCardUtils.getSDCardPathByEnvironment());
        // Cancel only dismisses. Confirm dismisses first and then requests storage permission, so
        // saveQrCode runs only inside the permission-granted callback.
        new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
                .setTitle(R.string.device_settings_qrcode_dialog_save)
                .addAction(0, getString(R.string.cancel), new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction(0, getString(R.string.confirm), 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        requestWriteExternalStorageWithPermissionCheck(new SherlockPermissionFragment.PermissionGrantedCallback() {
                            @Override
                            public void onPermissionGranted() {
                                getPresenter().saveQrCode();
                            }
                        });
                    }
                })
                .create(R.style.DialogIOSTheme)
                .show();
        // Returning true consumes the long press.
        return true;
    }
}

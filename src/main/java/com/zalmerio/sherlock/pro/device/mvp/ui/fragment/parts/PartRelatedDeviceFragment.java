/*
 * Shows the device currently related to a part and lets the user unbind it. initData sets up the
 * top bar and its back button, then asks the presenter to fetchDeviceInfo. refreshDeviceInfo and
 * onUnbound override the View2 contract: the first reads the related device from CachePart into
 * the image and name views, and the second clears the part's relation and leaves the screen. The
 * cancel button opens a confirm dialog. Confirming runs a BLE permission check, and only when
 * permission is granted does it ask the presenter to unbindAccessories.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.LegacyDeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.component.PartRelatedDeviceComponent;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsUnbindContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartRelatedDevicePresenter;
import com.zalmerio.sherlockble.bluetooth.crypto.DebugLog;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.bumptech.glide.Glide;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener;

import org.simple.eventbus.EventBus;

public class PartRelatedDeviceFragment extends SherlockPermissionFragment<PartRelatedDevicePresenter> implements PartsUnbindContract.View2 {

    @BindView(R2.id.img_model)
    ImageView mImgModel;
    @BindView(R2.id.tv_device_name)
    AppCompatTextView mTvDeviceName;
    @BindView(R2.id.tv_cancel)
    AppCompatButton mTvCancel;

    /**
     * Built lazily on the first cancel click and reused after that.
     */
    private QMUIDialog mUnbindDialog;

    @BindView(R2.id.top_bar)
    QMUITopBarLayout mTopBar;
    @BindView(R2.id.tv_model)
    TextView mTvModel;


    public static PartRelatedDeviceFragment newInstance() {
        PartRelatedDeviceFragment fragment = new PartRelatedDeviceFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        PartRelatedDeviceComponent //如找不到该类,请编译一下项目
                .builder()
                .setAppComponent(appComponent)
                .setModule(this)
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_part_related_device, container, false);
    }



    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        mTopBar.setTitle(R.string.parts_related_device);
        // The back button pops this fragment through killMyself.
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        killMyself();
                    }
                });
        // The fetch runs after the top bar is set up.
        getPresenter().fetchDeviceInfo();

    }

    @Override
    public void killMyself() {
       pop();
    }

    @OnClick(R2.id.tv_cancel)
    public void onViewClicked() {
        // The dialog is created only once, so later clicks show the same instance.
        if (mUnbindDialog == null){
            mUnbindDialog = new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity).setMessage(R.string.parts_unbind_dialog_message)
                    .addAction(0, R.string.cancel, new ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            dialog.dismiss();
                        }
                    }).addAction(0, R.string.confirm, 0, new ActionListener() {
                        @Override
                        public void onClick(QMUIDialog dialog, int index) {
                            // The dialog is dismissed before the permission request, and
                            // unbindAccessories runs only from the granted callback.
                            dialog.dismiss();
                            requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
                                @Override
                                public void onPermissionGranted() {
                                    getPresenter().unbindAccessories();
                                }
                            });
                        }
                    })
                    .create(R.style.DialogIOSTheme);
        }
        mUnbindDialog.show();
    }

    @Override
    public void refreshDeviceInfo() {

        // The model is null when no related device is cached.
        DeviceModel deviceModel = CachePart.getRelateDevice()!=null?DeviceModel.fromValue(CachePart.getRelateDevice().getModel()):null;
        int defaultRes = LegacyDeviceResourceMapper.getBoundImageRes(deviceModel);
        // A None model swaps the mapped image for device_bound_s3; a null model is not None and
        // keeps the mapper's result.
        if (deviceModel==DeviceModel.None){
            defaultRes=R.drawable.device_bound_s3;
        }
        DebugLog.log(deviceModel);
        Glide.with(_mActivity).load(defaultRes).into(mImgModel);
        mTvDeviceName.setText(CachePart.getRelateDevice().getName());
    }

    @Override
    public void onUnbound() {

        //解绑部件设备,发出事件
        CachePart.getPart().setPartRelateDeviceId("");
        // Clears both the id and the name of the relation on the cached part, before the event
        // goes out.
        CachePart.getPart().setPartRelateDeviceName("");
        // With simple EventBus, the string "part/relate_device" is the event and "part" is the
        // tag, so subscribers with a String parameter under that tag hear of the unbind before
        // this screen pops.
        EventBus.getDefault().post("part/relate_device","part");
        killMyself();
    }
}

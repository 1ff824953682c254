/*
 * Lets the user name a device that is being bound. initData fills the form from the device held in
 * CacheAddingDevice, and submit sends a non-empty trimmed name to the presenter. toDeviceGuide
 * then records the device and moves on. SG1 and SF1 models are stored as parts through CachePart,
 * and any other model becomes the main Device in CacheDevice and the database, each stamped with
 * the current user id. The next screen depends on the model and, for models without their own
 * case, on the run mode and which fragments are on the stack.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.pro.baselibrary.view.ClearableEditText;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.cache.CacheAddingDevice;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.component.DaggerEditDeviceNameComponent;
import com.zalmerio.sherlock.pro.device.di.module.EditDeviceNameModule;
import com.zalmerio.sherlock.pro.device.mapper.DeviceMapper;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2;
import com.zalmerio.sherlock.pro.device.mvp.presenter.EditDeviceNamePresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsFingerAddFragment;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockdb.SherlockDbHelper;
import com.zalmerio.sherlockdb.entity.Device;
import com.jess.arms.di.component.AppComponent;

import org.simple.eventbus.EventBus;

/**
 * 编辑设备名称
 */
public class EditDeviceNameFragment extends SherlockFragment<EditDeviceNamePresenter> implements PartsEditContract2.View2 {

    @BindView(R2.id.img_model)
    ImageView mImgModel;
    @BindView(R2.id.cet_name)
    ClearableEditText mCetName;
    @BindView(2131492948)
    Button mBtnSubmit;
    @BindView(2131493358)
    TextView mTvModel;

    public static EditDeviceNameFragment newInstance() {
        return new EditDeviceNameFragment();
    }


    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerEditDeviceNameComponent.builder().setAppComponent(appComponent)
                .setModule(new EditDeviceNameModule(this))
                .build().inject(this);
    }


    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit_device_name, container, false);
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Reads the device currently being added. Its model picks the name text and the bound
        // image, and its existing name prefills the field, which gets the keyboard.
        Sherlock device = CacheAddingDevice.getInstance();
        mTvModel.setText(DeviceResourceMapper.getModelNameRes(device.getDeviceModel()));
        mImgModel.setImageResource(DeviceResourceMapper.getBoundImageRes(device.getDeviceModel()));
        mCetName.setText(device.getName());
        showSoftInput(mCetName);
        //post添加设备事件
        EventBus.getDefault().post("DEVICE/added", "DEVICE");
    }

    @Override
    public boolean onBackPressedSupport() {
        killMyself();
        return true;
    }

    @Override
    public void killMyself() {

    }

    @OnClick(R2.id.btn_submit)
    public void onViewClicked() {
        // Whitespace-only input trims to empty and shows the toast instead of reaching the
        // presenter.
        String name = mCetName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast(R.string.device_bound_name_empty);
        } else {
            getPresenter().renameDevice(name);
        }
    }


    @Override
    public void toDeviceGuide() {
        hideSoftInput();
        EventBus.getDefault().post("DEVICE/added", "DEVICE");
        Sherlock sherlock= CacheAddingDevice.getInstance();
        // Both the parts branch and the device branch stamp the signed-in user's id before the
        // model switch below chooses the next screen.
        if (sherlock.getDeviceModel()==DeviceModel.SG1||sherlock.getDeviceModel()==DeviceModel.SF1){
            CachePart.convertPartFromAdding(sherlock).setUserId(AccountManager.getUserId());
        }else {
            Device device = DeviceMapper.fromSherlock(sherlock);

            device.setUserId(AccountManager.getUserId());
            CacheDevice.setMainDevice(device);

            SherlockDbHelper.saveDevice(device);
        }
        // G1, F1, S1 and S2 replace this screen with DeviceGuideFragment. SG1 only asks part lists
        // to refresh and stays here. SF1 refreshes and replaces this screen with
        // PartsFingerAddFragment.
        switch (sherlock.getDeviceModel()){
            case G1:
            case F1:
            case S1:
            case S2:
                startWithPop(DeviceGuideFragment.newInstance());
                break;
            case SG1:
                EventBus.getDefault().post("part/refresh_list", "part");
                break;
            case SF1:
                EventBus.getDefault().post("part/refresh_list", "part");
                startWithPop(PartsFingerAddFragment.newInstance());
                break;
            default:
                // Both lookups run before the run-mode check. When RunMode.isModeGroupFifty()
                // holds, the app routes home. Otherwise an existing home fragment is popped to and
                // stays on the stack, or else a none fragment is replaced by
                // DeviceOperationFragment tagged as the home fragment. When neither fragment is
                // found, no navigation happens.
                SherlockFragment homeFragment = (SherlockFragment) me.yokeyword.fragmentation.SupportHelper.findFragment(getFragmentManager(), "/Device/HomeFragment");
                DeviceNoneFragment noneFragment = (DeviceNoneFragment) me.yokeyword.fragmentation.SupportHelper.findFragment(getFragmentManager(), "/Device/NoneFragment");
                if (RunMode.isModeGroupFifty()) {
                    RouteNavigator.toHome();
                } else if (homeFragment != null) {
                    extraTransaction().popTo("/Device/HomeFragment", false);
                } else if (noneFragment != null) {
                    extraTransaction().setTag("/Device/HomeFragment")
                            .startWithPopTo(DeviceOperationFragment.newInstance(), "/Device/NoneFragment", true);
                }
                break;
        }
    }
}

/*
 * Drives the device-binding scan screen: once BLE permission is granted it shows a rotating
 * indicator and asks the presenter to scan. Results come back through addDeviceModel,
 * addDeviceCount, stopSearch and clearScannedDevices, which edit the ScannedDeviceAdapter list and
 * toggle the indicator. initData must run before any scan because it creates the animation and
 * adapter that these callbacks use. Tapping a listed device stops the scan and routes by model,
 * and the help buttons open a web page.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.webview.BrowserActivity;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.R2;
import com.zalmerio.sherlock.pro.device.component.DaggerDeviceScanComponent;
import com.zalmerio.sherlock.pro.device.di.module.DeviceScanModule;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.DeviceScanPresenter;
import com.zalmerio.sherlock.pro.device.mvp.ui.adapter.ScannedDeviceAdapter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 设备绑定
 */
public class DeviceScanFragment extends SherlockPermissionFragment<DeviceScanPresenter> implements DeviceSearchContract.View2, ScannedDeviceAdapter.ScannedDeviceClickListener {

    @BindView(R2.id.btn_check_power)
    Button mBtnCheckPower;
    @BindView(2131493227)
    RecyclerView mRvDevices;
    @BindView(R2.id.btn_not_found)
    Button mBtnNotFound;
    @BindView(R2.id.img_searching)
    ImageView mImgSearching;
    @BindView(R2.id.tv_searching)
    TextView mTvSearching;
    @BindView(R2.id.btn_research)
    Button mBtnResearch;
    @BindView(2131493325)
    QMUITopBarLayout mTopBar;

    /**
     * Created in initData; the presenter callbacks below read and change its device list directly,
     * so it must exist before the first scan starts.
     */
    private ScannedDeviceAdapter mDeviceAdapter;
    /**
     * Loaded once in initData, started when a scan begins and cleared in stopSearch.
     */
    private Animation mSearchingAnimation;

    public static DeviceScanFragment newInstance() {
        DeviceScanFragment fragment = new DeviceScanFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        DaggerDeviceScanComponent.builder().setAppComponent(appComponent)
                .setModule(new DeviceScanModule(this))
                .build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_device_scan, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.device_bind);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                killMyself();
            }
        });

        mSearchingAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_center);
        mDeviceAdapter = new ScannedDeviceAdapter(this);
        mRvDevices.setAdapter(mDeviceAdapter);
        startScanDevice();
    }

    /**
     * The searching indicators and the presenter scan start only from the granted callback;
     * stopSearch reverses these visibility changes.
     */
    private void startScanDevice() {
        requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
            @Override
            public void onPermissionGranted() {
                mImgSearching.setVisibility(View.VISIBLE);
                mTvSearching.setVisibility(View.VISIBLE);
                mImgSearching.startAnimation(mSearchingAnimation);
                mBtnResearch.setVisibility(View.GONE);
                getPresenter().startScan();
            }
        });
    }

    /**
     * Finishes the whole host activity when RunMode.isModeGroupFifty() holds, otherwise pops only
     * this fragment; the top bar back button also leaves through here.
     */
    @Override
    public void killMyself() {
        if (RunMode.isModeGroupFifty()) {
            _mActivity.finish();
        } else {
            pop();
        }
    }

    @OnClick({R2.id.btn_check_power, R2.id.btn_not_found, R2.id.btn_research})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The power-check and not-found buttons open the same help page in BrowserActivity,
        // passing its URL and title under the "web_view_url" and "web_view_title" extras.
        if (id == R.id.btn_check_power || id == R.id.btn_not_found) {
            Intent intent = new Intent(_mActivity, BrowserActivity.class);
            intent.putExtra("web_view_url", _mActivity.getString(R.string.url_device_bind_power_on));
            intent.putExtra("web_view_title", _mActivity.getString(R.string.device_bind_check_power));
            startActivity(intent);
        } else if (id == R.id.btn_research) {
            startScanDevice();
        }
    }

    @Override

    public void addDeviceModel(ScannedDevice device) {

        mDeviceAdapter.addDevice(device);
    }


    @Override
    public void addDeviceCount(ScannedDevice device) {
        // Finds the first listed device with the same model and copies the new count onto it. For
        // example, with list [S1, G1] and an incoming G1 of count 3, pos becomes 1, entry 1 gets
        // count 3 and only row 1 is rebound with the "1" payload. A model not in the list leaves
        // pos at -1 and nothing changes.
        int pos = -1;
        for (int i = 0; i < mDeviceAdapter.getDevices().size(); i++) {
            if (device.getModel() == mDeviceAdapter.getDevices().get(i).getModel()) {
                pos = i;
                break;
            }
        }
        if (pos != -1) {
            mDeviceAdapter.getDevices().get(pos).setCount(device.getCount());
            mDeviceAdapter.notifyItemChanged(pos,"1");
        }
    }

    @Override
    public void stopSearch() {
        mImgSearching.clearAnimation();
        mImgSearching.setVisibility(View.GONE);
        mTvSearching.setVisibility(View.GONE);
        mBtnResearch.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearScannedDevices() {
        // The removal range is read from the list size before clear(); after clearing, the size
        // would be zero and no rows would be reported removed.
        mDeviceAdapter.notifyItemRangeRemoved(0, mDeviceAdapter.getDevices().size());
        mDeviceAdapter.getDevices().clear();
    }

    @Override
    public void onStop() {
        // Resets the indicators and shows the research button whenever the fragment stops.
        super.onStop();
        stopSearch();
    }

    @Override
    public void onScannedDeviceClicked(ScannedDevice device) {
        // The scan stops before any navigation. S1 and S2 also need camera permission to open
        // ScanQrCodeFragment, M1 only shows a message, None does nothing, and every other model
        // opens GlassDeviceBindFragment.
        getPresenter().stopScan();
        switch (device.getModel()) {
            case S1:
            case S2:
                requestCameraWithPermissionCheck(new PermissionGrantedCallback() {
                    @Override
                    public void onPermissionGranted() {
                        start(ScanQrCodeFragment.newInstance(device));
                    }
                });
                break;
            case M1:
                showToast(R.string.device_bind_message_mi_devices);
                break;
            case None:
                break;
            default:
                start(GlassDeviceBindFragment.newInstance(device));
        }
    }
}

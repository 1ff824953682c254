/*
 * Pairs a device found in an earlier scan: it shows the model's icon and pairing tip, runs the BLE
 * permission check, then hands the device to the presenter to start pairing. The presenter reports
 * back through the view callbacks. startSearch shows a countdown ring and hides the retry button,
 * showCountdown moves the ring, stopSearch swaps the two back, and toSetDeviceName replaces this
 * screen with the naming screen. The device arrives in the arguments bundle and is read in
 * initParams, which must run before initData uses it. A help button opens a reset guide page, or a
 * dialog for models without one.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.content.Intent;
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

import at.grabner.circleprogress.CircleProgressView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.pro.baselibrary.webview.BrowserActivity;
import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.DeviceResourceMapper;
import com.zalmerio.sherlock.pro.device.component.DaggerGlassDeviceBindComponent;
import com.zalmerio.sherlock.pro.device.di.module.GlassDeviceBindModule;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchCountdownContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.GlassDeviceBindPresenter;
import com.zalmerio.smartlock.R;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GlassDeviceBindFragment extends SherlockPermissionFragment<GlassDeviceBindPresenter>
    implements DeviceSearchCountdownContract.View2 {

  @BindView(R.id.top_bar) QMUITopBarLayout mTopBar;

  @BindView(R.id.img_model) ImageView mImgModel;
  @BindView(R.id.tv_model) TextView mTvModel;
  @BindView(R.id.btn_reset_how) TextView mBtnResetHow;
  @BindView(R.id.cpv_count_down) CircleProgressView mCpvCountDown;
  @BindView(R.id.btn_repair) Button mBtnRepair;
  /**
   * Read from the arguments in initParams and passed unchanged to the presenter and to the
   * reset-guide lookup.
   */
  private ScannedDevice mScannedDevice;

  /**
   * Stores the device under the same key initParams reads back, so the device is recovered
   * whenever the fragment's arguments are restored.
   */
  public static GlassDeviceBindFragment newInstance(ScannedDevice scannedDevice) {
    Bundle args = new Bundle();
    GlassDeviceBindFragment fragment = new GlassDeviceBindFragment();
    args.putSerializable("arg_scanned_device", scannedDevice);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void initParams() {
    super.initParams();
    mScannedDevice = (ScannedDevice)getArguments().getSerializable("arg_scanned_device");
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerGlassDeviceBindComponent
        .builder()
        .setAppComponent(appComponent)
        .setModule(new GlassDeviceBindModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_glass_device_bind, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTopBar.setTitle(R.string.device_none_add);
    mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            killMyself();
          }
        });

    // Both calls dereference mScannedDevice, so initParams must already have filled it.
    mImgModel.setImageResource(getPresenter().getDeviceIcon(mScannedDevice.getModel()));
    mTvModel.setText(getPresenter().getPairingTip(mScannedDevice.getModel()));

    // Pairing is attempted on entry. The callback fires only after permission is granted, and
    // startBind then runs its own check before it reaches the presenter.
    requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
      @Override
      public void onPermissionGranted() {
        startBind();
      }
    });
  }

  @Override
  public void onDenyRequestLocationPermissionForBLE() {
    super.onDenyRequestLocationPermissionForBLE();
    stopSearch();
  }

  @Override
  public void startSearch() {
    // Max and current value are both 60, so the ring starts full. showCountdown then lowers it;
    // for example, a report of 30 draws it half full.
    mCpvCountDown.setMaxValue(60f);
    mCpvCountDown.setValue(60f);
    mCpvCountDown.setVisibility(View.VISIBLE);
    mBtnRepair.setVisibility(View.GONE);
  }

  @Override
  public void stopSearch() {
    mCpvCountDown.setVisibility(View.GONE);
    mBtnRepair.setVisibility(View.VISIBLE);
  }

  @Override
  public void toSetDeviceName() {
    startWithPop(EditDeviceNameFragment.newInstance());
  }

  @OnClick({R.id.btn_repair, R.id.btn_reset_how})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_reset_how:
        // Stays empty when the model matches none of the cases below, which sends control to the
        // dialog branch.
        String resetHowUrl = "";
        switch (mScannedDevice.getModel()){
          case F1:
            resetHowUrl = getString(R.string.url_device_reset_f1);
            break;
          case G1:
            resetHowUrl = getString(R.string.url_device_reset_g1);
            break;
          case SG1:
            resetHowUrl = getString(R.string.url_device_reset_sf1);
            break;
          case SF1:
            resetHowUrl = getString(R.string.url_device_reset_sf1);
            break;
        }

        // A model with a guide URL opens it in the in-app browser with a title. Any other model
        // gets a dialog with that model's reset hint text.
        if(!TextUtils.isEmpty(resetHowUrl)){
          Intent intent = new Intent(_mActivity, BrowserActivity.class);
          intent.putExtra("web_view_url", resetHowUrl);
          intent.putExtra("web_view_title", getString(R.string.device_binding_reset_how));
          startActivity(intent);
        }else {
          new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity)
              .setMessage(DeviceResourceMapper.getResetHintRes(mScannedDevice.getModel()))
              .addAction(0, R.string.got_it, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
                @Override
                public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
                  dialog.dismiss();

                }
              }).create(R.style.DialogIOSTheme).show();
        }

        break;
      case R.id.btn_repair:
        // Retry takes the same permission-checked path as the first attempt.
        startBind();
        break;
    }
  }

  /**
   * Checks permission on every call, retries included. The presenter is reached only from the
   * granted callback.
   */
  private void startBind() {
    requestBLEWithPermissionCheck(new PermissionGrantedCallback() {
      @Override
      public void onPermissionGranted() {
        getPresenter().startPairing(mScannedDevice);
      }
    });
  }

  @Override
  public void showCountdown(int time) {
    mCpvCountDown.setValue(time);
  }

  @Override
  public void killMyself() {
    pop();
  }
}

/*
 * Scans a QR code to bind a device found earlier, either live through the camera or by decoding a
 * picture picked from the gallery. Both paths end the same way: the decoded text and the device go
 * to the presenter's bindDevice after the camera stops. The camera starts in onStart through
 * readyToScan and stops in onStop. The presenter can call readyToScan again to resume, show the
 * missing setup code dialog, or move on with toSetDeviceName. Gallery decoding runs on an I/O
 * thread and delivers on the main thread, and its subscription is handed to the presenter for
 * disposal.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.devices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.zalmerio.sherlock.commonsdk.base.SherlockPermissionFragment;
import com.zalmerio.sherlock.pro.device.component.DaggerScanQrCodeComponent;
import com.zalmerio.sherlock.pro.device.di.module.ScanQrCodeModule;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlock.pro.device.mvp.contract.ScanContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.ScanQrCodePresenter;
import com.zalmerio.sherlockble.bluetooth.crypto.UriUtils;
import com.zalmerio.sherlockblenet.api2.RxUtils;
import com.zalmerio.smartlock.R;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScanQrCodeFragment extends SherlockPermissionFragment<ScanQrCodePresenter>
    implements ScanContract.View2, QRCodeView.Delegate {

  @BindView(R.id.top_bar) QMUITopBarLayout mTopBar;

  @BindView(R.id.qr_code_view) ZXingView mQrCodeView;
  @BindView(R.id.btn_gallery) Button mBtnGallery;
  @BindView(R.id.btn_flashlight) Button mBtnFlashlight;

  /**
   * Tracks the torch so each flashlight tap toggles it. It starts false, so the first tap opens
   * the light.
   */
  private boolean isFlashOpen = false;

  private ScannedDevice mScannedDevice;

  /**
   * Request code that onActivityResult matches to recognise the gallery pick.
   */
  public static final int REQUEST_SELECT_PICTURE = 1;

  public static ScanQrCodeFragment newInstance(ScannedDevice scannedDevice) {
    Bundle args = new Bundle();
    args.putSerializable("arg_scanned_device", scannedDevice);
    ScanQrCodeFragment fragment = new ScanQrCodeFragment();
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
    DaggerScanQrCodeComponent.builder()
        .initialize(appComponent)
        .scanQrCodeModule(new ScanQrCodeModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_scan_qr_code, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    // Registers for scan results before onStart starts the camera.
    mQrCodeView.setDelegate(this);

    mTopBar.setTitle(R.string.device_binding);
    mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back)
        .setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            killMyself();
          }
        });
  }

  @Override
  public void onStart() {
    super.onStart();
    // Restarts scanning whenever the fragment becomes visible again. This pairs with the camera
    // release in onStop.
    readyToScan();
  }

  @Override
  public void onStop() {
    // Releases the camera while the fragment is not visible.
    mQrCodeView.stopCamera();
    super.onStop();
  }

  @Override
  public void onDestroy() {
    // The binding's unbind sets this field to null, so the check keeps a destroy that follows
    // unbinding from failing.
    if (mQrCodeView != null) {
      mQrCodeView.onDestroy();
    }

    super.onDestroy();
  }

  @Override
  public void killMyself() {
    pop();
  }

  @OnClick({ R.id.btn_flashlight, R.id.btn_gallery })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_gallery:
        // The picker opens only after storage permission is granted. Its result returns to
        // onActivityResult under REQUEST_SELECT_PICTURE.
        requestWriteExternalStorageWithPermissionCheck(new PermissionGrantedCallback() {
          @Override
          public void onPermissionGranted() {
            Intent photoPickerIntent = new Intent();
            photoPickerIntent.setType("image/*");
            photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
            photoPickerIntent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(Intent.createChooser(photoPickerIntent, ""),
                REQUEST_SELECT_PICTURE);
          }
        });
        break;
      case R.id.btn_flashlight:
        // Both branches flip the flag after acting, so it mirrors the torch for as long as the
        // open and close calls take effect.
        if (isFlashOpen) {
          mQrCodeView.closeFlashlight();
          isFlashOpen = !isFlashOpen;
        } else {
          mQrCodeView.openFlashlight();
          isFlashOpen = !isFlashOpen;
        }
        break;
    }
  }

  private void vibrate() {
    // A 200 ms buzz confirms a live scan hit.
    Vibrator vibrator = (Vibrator)getActivity().getSystemService(Context.VIBRATOR_SERVICE);
    vibrator.vibrate(200);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled picks and other request codes are ignored; only a successful gallery pick is
    // decoded.
    if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_PICTURE) {
      Uri uri = data.getData();
      // Turns the content URI into a file path for the path-based decoder below.
      String filePath = UriUtils.getPath(_mActivity, uri);
      LogUtils.d(new Object[]{uri, filePath});

      // decode the picked picture off the main thread
      Observable.create(new ObservableOnSubscribe<String>() {
        @Override
        public void subscribe(ObservableEmitter<String> emitter) throws Exception {
          // The decoder returns null when it finds no code. Mapping that to an empty string avoids
          // a null onNext, which RxJava 2 rejects, and lets onNext show the not-found toast.
          String result = cn.bingoogolapple.qrcode.zxing.QRCodeDecoder.syncDecodeQRCode(filePath);
          if (result == null) {
            result = "";
          }
          emitter.onNext(result);
          emitter.onComplete();
        }
      }).compose(RxUtils.applyIoToMain()).subscribe(new Observer<String>() {
        @Override
        public void onSubscribe(Disposable d) {
          // The presenter holds the subscription, so it can be disposed together with the
          // presenter rather than outliving the screen.
          getPresenter().addDispose(d);
        }

        @Override
        public void onNext(String value) {
          LogUtils.d(new Object[]{value});
          if (TextUtils.isEmpty(value)) {
            showToast(R.string.device_add_scan_qrcode_not_found);
          } else {
            // Live scanning stops before binding, so the camera cannot report a second result for
            // the same attempt.
            mQrCodeView.stopCamera();
            getPresenter().bindDevice(mScannedDevice, value);
          }
        }

        @Override
        public void onError(Throwable e) {
          // Decode failures are only logged; the user sees no message in this case.
          LogUtils.e(e);
        }

        @Override
        public void onComplete() {

        }
      });
    }
  }

  @Override
  public void onScanQRCodeSuccess(String result) {
    LogUtils.d(new Object[]{result});
    // The camera stops before binding so the same code is not reported again while the presenter
    // works. readyToScan restarts it when needed.
    vibrate();
    mQrCodeView.stopCamera();
    getPresenter().bindDevice(mScannedDevice, result);
  }

  @Override
  public void toSetDeviceName() {
    startWithPop(EditDeviceNameFragment.newInstance());
  }

  @Override
  public void readyToScan() {
    // Order matters: the camera starts first, then the scan frame and the QR-only format are set,
    // and startSpot last begins recognition.
    mQrCodeView.startCamera();
    mQrCodeView.showScanRect();
    mQrCodeView.setType(BarcodeType.ONLY_QR_CODE, null);
    mQrCodeView.startSpot();
  }

  @Override
  public void showSetupCodeMissError() {
    new com.qmuiteam.qmui.widget.dialog.QMUIDialog.MessageDialogBuilder(_mActivity).setMessage(R.string.device_setup_code_missing)
        .addAction(0, R.string.skey_add_search_dialog_ok, 0, new com.qmuiteam.qmui.widget.dialog.QMUIDialogAction.ActionListener() {
          @Override
          public void onClick(com.qmuiteam.qmui.widget.dialog.QMUIDialog dialog, int index) {
            dialog.dismiss();

          }
        })
        .create(R.style.DialogIOSTheme)
        .show();
  }

  @Override
  public void onCameraAmbientBrightnessChanged(boolean isDark) {
  }

  @Override
  public void onScanQRCodeOpenCameraError() {

  }
}

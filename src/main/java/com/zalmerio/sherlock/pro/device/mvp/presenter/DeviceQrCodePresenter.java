/*
 * Fetches the cached lock's QR code from the server and lets the user save it as a JPEG.
 * fetchQrCode decodes the base64 answer into a bitmap, keeps it in qrCodeBitmap and shows it.
 * saveQrCode writes that kept bitmap under DCIM inside an Observable. If the write succeeds, it
 * has the view broadcast a media-scan intent for the file. saveQrCode therefore depends on a
 * finished fetchQrCode.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;

import com.zalmerio.pro.baselibrary.user.CacheDevice;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorHandler;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.contract.QrCodeContract;
import com.zalmerio.sherlockdb.entity.Device;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.text.SimpleDateFormat;

import javax.annotation.Nullable;
import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@com.jess.arms.di.scope.FragmentScope
public class DeviceQrCodePresenter extends SherlockPresenter<QrCodeContract.Model, QrCodeContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    com.jess.arms.http.imageloader.ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * Set by a successful fetch; saveQrCode writes whatever it holds at the time it runs.
     */
    private Bitmap qrCodeBitmap;

    @Inject
    public DeviceQrCodePresenter(QrCodeContract.Model model, QrCodeContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rxErrorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }

    public void fetchQrCode() {
        getRootView().showLoading();
        // The loading shown above is hidden on every outcome: after decoding, in showError and in
        // onError.
        mModel.getQrCodeUrl(CacheDevice.getLockId())
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new HttpErrorHandler(rxErrorHandler) {
                    @Override
                    public void onSuccess(@Nullable Object o) {
                        // The model delivers the result as Object; it is cast to the base64 String
                        // here.
                        decodeQrCode((String) o);
                    }

                    public void decodeQrCode(@Nullable String base64Str) {
                        getRootView().hideLoading();
                        byte[] decode = EncodeUtils.base64Decode(base64Str);
                        // BitmapFactory returns null when the bytes are not a decodable image;
                        // that value is stored and passed to the view as is.
                        qrCodeBitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                        getRootView().showQrCode(qrCodeBitmap);
                    }

                    @Override
                    public void showError(@NonNull String message) {
                        super.showError(message);
                        getRootView().hideLoading();
                        getRootView().showMessage(message);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getRootView().hideLoading();
                    }
                });
    }

    public void saveQrCode() {
        getRootView().showLoading();
        Device device = CacheDevice.getDevice();
        // Files go under the external storage root as reported by the environment.
        String rootPath = SDCardUtils.getSDCardPathByEnvironment();
        String relativePath;
        // One brand value gets the camera folder and every other device a Sherlock folder; both
        // file names follow the same pattern.
        if (Build.BRAND.equals("Xiaomi")) {
            // 小米
            relativePath = "/DCIM/Camera/" + device.getName() + "-" + TimeUtils.getNowString(new SimpleDateFormat("MM-dd-hh-mm-ss")) + "二维码.jpg";
        } else {
            // 华为，三星等其他的
            relativePath = "/DCIM/Sherlock/" + device.getName() + "-" + TimeUtils.getNowString(new SimpleDateFormat("MM-dd-hh-mm-ss")) + "二维码.jpg";
        }
        // Final so the save callbacks below can use it for the media-scan intent.
        final File fileDst = new File(rootPath + "/" + relativePath);
        // The write runs inside Observable.create, so an exception from it reaches onError and a
        // boolean result reaches onNext.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // A false result is not an error; it is passed on and turns into the failure toast
                // in handleSaveResult.
                boolean success = ImageUtils.save(qrCodeBitmap, fileDst, Bitmap
                        .CompressFormat.JPEG);
                emitter.onNext(success);
                emitter.onComplete();
            }
        })
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .compose(RxSchedulers.ioMainTransformer())
                .subscribe(new ErrorHandleSubscriber(rxErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleSaveResult((Boolean) o);
                    }

                    public void handleSaveResult(Boolean success) {
                        getRootView().hideLoading();
                        if (success) {
                            // The scan intent names the saved file so media indexing can pick it
                            // up; the view is the one that sends it.
                            getRootView().sendSaveImgBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(fileDst)));
                            getRootView().showToast(R.string.save_successful);
                        } else {
                            getRootView().showToast(R.string.device_settings_qrcode_save_failed);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getRootView().hideLoading();
                        getRootView().showToast(R.string.device_settings_qrcode_save_failed);
                    }
                });
    }


}

/*
 * Supports a device QR code screen: the model fetches a QR code URL as a String for a device id.
 * The view shows a Bitmap and can send an Android Intent as a broadcast to save the image.
 */
package com.zalmerio.sherlock.pro.device.mvp.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.zalmerio.sherlock.commonsdk.base.MessageDisplay;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.jess.arms.mvp.IModel;

import io.reactivex.Observable;

public interface QrCodeContract {
    interface View2 extends MessageDisplay {

        /**
         * 显示二维码
         *
         * @param bitmap 二维码Bitmap
         */
        void showQrCode(Bitmap bitmap);

        /**
         * Receives a ready-made Intent, so building it is left to the caller and the view only
         * sends it.
         */
        void sendSaveImgBroadcast(Intent intent);
    }

    interface Model extends IModel {
        /**
         * 获取二维码url
         *
         * @param deviceId 设备id
         * @return
         */
        Observable<SherlockResponse<String>> getQrCodeUrl(String deviceId);

    }
}

/*
 * RxJava subscriber base that unwraps server envelopes. Each emitted item is treated as a
 * SherlockResponse: bad-token replies send the user to login, successful ones hand their payload
 * to the subclass's onSuccess, and failures are logged and shown as a short toast. Before a
 * request runs, onSubscribe cancels it when the device has no network. Stream errors go to the
 * RxErrorHandler passed to the constructor and are then logged.
 */
package com.zalmerio.sherlock.commonsdk.http;

import android.support.annotation.NonNull;

import com.zalmerio.sherlock.commonsdk.R;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.bugly.crashreport.BuglyLog;

import io.reactivex.disposables.Disposable;

import javax.annotation.Nullable;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public abstract class HttpErrorHandler<T> extends ErrorHandleSubscriber {
    private static final String TAG = "HttpErrorHandler";
    private String lastMessage;

    public HttpErrorHandler(RxErrorHandler rxErrorHandler) {
        super(rxErrorHandler);
    }

    @Override
    public void onNext(Object o) {
        // Unchecked cast: an item that is not a SherlockResponse throws ClassCastException here.
        handleResponse((SherlockResponse<T>) o);
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Disposes only when both checks report no network; the toast text comes from a string
        // resource resolved with the Bluetooth library's application context.
        if (!NetworkUtils.isConnected() && !NetworkUtils.isAvailable()) {
            showError(com.jess.arms.utils.ArmsUtils.getString(SherlockBluetooth.getApplication(), R.string.public_net_not_available));
            d.dispose();
        }
    }

    public void handleResponse(SherlockResponse<T> response) {
        // A bad-token reply skips lastMessage, onSuccess and showError entirely; only the flag is
        // passed on to the login route.
        if (response.isBadToken()) {
            RouteNavigator.toLoginWithTokenError(response.flag);
        } else {
            // Stored on both success and failure, so a subclass can read the server text inside
            // onSuccess through getLastMessage.
            lastMessage = response.msg;
            if (response.isSuccess()) {
                onSuccess(response.data);
            } else {
                showError(response.msg);
            }
        }
    }

    public abstract void onSuccess(@Nullable T result);

    public void showError(@NonNull String message) {
        BuglyLog.d(TAG, message);
        ToastUtils.showShort(message);
    }

    @Override
    public void onError(Throwable t) {
        // The RxErrorHandler configured for the superclass handles the error first; the warning
        // log follows.
        super.onError(t);
        LogUtils.w(t);
    }

    protected String getLastMessage() {
        return lastMessage;
    }
}

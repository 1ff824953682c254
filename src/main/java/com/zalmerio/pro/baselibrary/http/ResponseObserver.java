/*
 * Turns RxJava observer callbacks for server responses into two hooks, onSuccess and
 * onRequestFailed, which subclasses implement. Each response goes through handleResponse. When the
 * token is bad, handleResponse logs the user out and routes to login instead of calling onSuccess.
 * Stream errors are logged and converted to an HttpError. If there is no network when the
 * subscription starts, the request is reported as failed and disposed.
 */
package com.zalmerio.pro.baselibrary.http;

import android.accounts.NetworkErrorException;

import com.zalmerio.pro.baselibrary.R;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.commonsdk.http.HttpErrorConverter;
import com.zalmerio.sherlock.commonsdk.router.RouteNavigator;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> implements Observer<SherlockResponse<T>> {

    @Override
    public void onSubscribe(Disposable d) {
        // Fails early only when the device is neither connected nor available. It shows a toast,
        // reports an HttpError with code 1002, then disposes, in that order, so the failure hook
        // runs before the subscription is cut.
        if (!NetworkUtils.isConnected()) {
            if (!NetworkUtils.isAvailable()) {
                ToastUtils.showShort(R.string.public_net_not_available);
                onRequestFailed(new HttpError(new NetworkErrorException(), 1002));
                d.dispose();
            }
        }
    }

    @Override
    public void onNext(SherlockResponse<T> t) {
        handleResponse(t);
    }

    @Override
    public void onError(Throwable e) {
        LogUtils.e(e);
        onRequestFailed(HttpErrorConverter.toHttpError(e));
    }

    @Override
    public void onComplete() {

    }

    public void handleResponse(SherlockResponse<T> response) {
        // Bad-token responses never reach onSuccess. Their flag is passed to the login route.
        if (response.isBadToken()) {
            AccountManager.logout();
            RouteNavigator.toLoginWithTokenError(response.flag);
        } else {
            this.onSuccess(response);
        }
    }

    public abstract void onSuccess(SherlockResponse<T> t);

    public abstract void onRequestFailed(HttpError error);
}

/*
 * Reduces an RxJava Observer of SherlockResponse to two callbacks: each emitted response goes
 * through onResponse to onSuccess, and any error goes to onFailure.
 */
package com.zalmerio.sherlockblenet.api2;

import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class ResponseObserver<T> implements Observer<SherlockResponse<T>> {

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onNext(SherlockResponse<T> response) {
        onResponse(response);
    }

    /**
     * Override this to inspect a response first; by default every emitted response reaches
     * onSuccess, whatever it contains.
     */
    public void onResponse(SherlockResponse<T> response) {
        onSuccess(response);
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e);
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(SherlockResponse<T> response);

    public abstract void onFailure(Throwable error);
}

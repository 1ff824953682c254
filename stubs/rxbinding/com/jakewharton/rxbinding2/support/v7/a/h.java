// Stand-in for RxBinding 2's RxToolbar (com.jakewharton.rxbinding2:rxbinding-appcompat-v7), called only
// under its obfuscated name `h`. The served AAR has no class of that name and its POM pulls in
// dependencies this build would have to patch, so the one call is made here on RxJava and RxAndroid.
package com.jakewharton.rxbinding2.support.v7.a;

import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public final class h {

    private h() {
    }

    /**
     * navigationClicks(toolbar): emits once per tap on the toolbar's navigation button. It takes the
     * toolbar's navigation click listener while subscribed and gives it up when disposed.
     */
    public static Observable<Object> b(final Toolbar toolbar) {
        return new Observable<Object>() {
            @Override
            protected void subscribeActual(final Observer<? super Object> observer) {
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    observer.onSubscribe(io.reactivex.disposables.Disposables.empty());
                    observer.onError(new IllegalStateException(
                            "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
                    return;
                }
                final MainThreadDisposable disposable = new MainThreadDisposable() {
                    @Override
                    protected void onDispose() {
                        toolbar.setNavigationOnClickListener(null);
                    }
                };
                observer.onSubscribe(disposable);
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!disposable.isDisposed()) {
                            observer.onNext(v);
                        }
                    }
                });
            }
        };
    }
}

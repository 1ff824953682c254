/*
 * Reusable RxJava 2 transformers and a countdown source for Observable chains. Callers apply the
 * transformers with compose. One moves work to the io pool and results to the main thread. One
 * retries through RetryWithDelay. One keeps both sides on io. One also shows and hides the view's
 * loading indicator and ties the subscription to the view's lifecycle. countdown builds on the
 * io-to-main transformer.
 */
package com.zalmerio.sherlock.commonsdk.util;

import com.jess.arms.utils.RxLifecycleUtils;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * Rx 线程调度工具
 *
 */
public class RxSchedulers {

    /**
     * Throws even when reached through reflection; the class is used only through its static
     * factories.
     */
    private RxSchedulers() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static <T> ObservableTransformer<T, T> ioMainTransformer() {
        // Upstream subscription runs on the io pool, and emissions are delivered on the Android
        // main thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> ObservableTransformer<T, T> retryTransformer() {
        // On error the chain is re-subscribed according to RetryWithDelay, so the subscriber sees
        // the error only after those retries also fail.
        return observable -> observable.retryWhen(new RetryWithDelay(2, 2));
    }

    public static <T> ObservableTransformer<T, T> ioIoTransformer() {
        // Both subscription and delivery stay on io, for chains whose results need no UI thread.
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    public static <T> ObservableTransformer<T, T> loadingTransformer(IView view) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource apply(Observable observable) {
                return applyLoading(observable);
            }

            public Observable<T> applyLoading(Observable<T> upstream) {
                // Order matters here. The first subscribeOn sets io as the thread for the source.
                // The later subscribeOn(mainThread) makes doOnSubscribe, and so showLoading, run
                // on the main thread.
                return upstream.subscribeOn(Schedulers.io())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(@NonNull Disposable disposable) throws Exception {
                                showLoading(disposable);
                            }

                            public void showLoading(@NonNull Disposable disposable) throws Exception {
                                view.showLoading();
                            }
                        })
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doFinally(new Action() {
                            @Override
                            public void run() {
                                // doFinally runs on completion, on error or on disposal. The
                                // loading indicator is therefore hidden in every case, including
                                // when the lifecycle binding below disposes the chain.
                                view.hideLoading();
                            }
                        })
                        .compose(RxLifecycleUtils.bindToLifecycle(view));
            }
        };
    }

    /**
     * Emits count, count-1, down to 0, one value per second, with the first at once because the
     * initial delay is 0. For count 3, take(4) keeps interval values 0 to 3, which map to 3, 2, 1,
     * 0. For count 0 it emits a single 0. Values are delivered on the main thread.
     */
    public static Observable<Long> countdown(final int count) {
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long currentTime) throws Exception {
                        return count - currentTime;
                    }
                })
                .compose(ioMainTransformer());
    }
}

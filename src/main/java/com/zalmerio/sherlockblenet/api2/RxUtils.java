/*
 * Provides scheduler transformers for compose. One subscribes on the IO pool and delivers on the
 * Android main thread, and one stays on IO. It also offers a per-second countdown built on the
 * first transformer.
 */
package com.zalmerio.sherlockblenet.api2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RxUtils {

    private RxUtils() {

        throw new IllegalStateException("you can't instantiate me!");
    }

    /**
     * 线程调度 IO > MAIN
     */
    public static <T> ObservableTransformer<T, T> applyIoToMain() {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return subscribeIoToMain(upstream);
            }
        };
    }

    /**
     * @param upstream 上游Observable
     */
    private static ObservableSource subscribeIoToMain(Observable upstream) {

        // subscribeOn picks where the upstream starts; observeOn moves later callbacks to the main
        // thread.
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 线程调度 IO > IO
     */
    public static <T> ObservableTransformer<T, T> applyIoToIo() {

        return new ObservableTransformer<T, T>() {

            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return subscribeIoToIo(upstream);
            }
        };

    }

    /**
     * @param upstream 上游Observable
     */
    private static ObservableSource subscribeIoToIo(Observable upstream) {

        return upstream.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    // 例：RxUtils.countdown(18)
    // 由 0 ~ 18s 倒计时
    public static Observable<Long> countdown(final int seconds) {
        // interval starts at 0 with no delay and ticks on the computation scheduler. take(seconds
        // + 1) keeps ticks 0 through seconds, and map counts down, so countdown(3) emits 3, 2, 1,
        // 0 one second apart and then completes. countdown(0) emits only 0.
        return Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(seconds + 1)
                .map(aLong -> seconds - aLong)
                .compose(applyIoToMain());
    }
}

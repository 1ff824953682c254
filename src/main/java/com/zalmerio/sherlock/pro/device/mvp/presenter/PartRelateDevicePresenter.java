/*
 * Links the cached part to the cached relate device over Bluetooth and then records the link on
 * the server. startRelate sends AddSKey to the device; its reply in onResponse leads to a
 * connection, a 32-second countdown and a 32-second scan that waits for the device to advertise an
 * SKey update. When that advert appears, the part is updated with the device's name and lock id,
 * the bind request is sent, the device is bound over Bluetooth, and onKeyUpdate answers the next
 * key-update request once. countdownDisposable and skeyUpdated are state shared between these
 * callbacks, and stopSearching is the common exit for the scan, countdown and error paths.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;
import android.text.TextUtils;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.app.SherlockPartPresenter;
import com.zalmerio.sherlock.pro.device.cache.CachePart;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartsBindContract;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.req.PartsBindReq;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.bluetooth.CompletionListener;
import com.zalmerio.sherlockble.bluetooth.callback.ScanCallback;
import com.zalmerio.sherlockble.bluetooth.entities.Command;
import com.zalmerio.sherlockble.bluetooth.entities.ParsedAdv;
import com.zalmerio.sherlockble.bluetooth.entities.request.SKeyUpdateRequest;
import com.zalmerio.sherlockble.bluetooth.entities.response.DeviceResponse;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.SkeyUpdateStatus;
import com.zalmerio.sherlockble.bluetooth.exception.CommandSendException;
import com.zalmerio.sherlockblenet.api2.GsonProvider;
import com.blankj.utilcode.util.LogUtils;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class PartRelateDevicePresenter
        extends SherlockPartPresenter<PartsBindContract.Model, PartsBindContract.View2> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    /**
     * Set in the countdown's onSubscribe; stopSearching and a successful bind dispose it, and it
     * is also registered with addDispose.
     */
    private Disposable countdownDisposable;
    /**
     * Set when the relate device advertises an SKey update and cleared by onKeyUpdate, so only the
     * first key-update request after that advert gets a response.
     */
    private boolean skeyUpdated;

    @Inject
    public PartRelateDevicePresenter(PartsBindContract.Model model, PartsBindContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Clears the flag from any earlier attempt, puts the view into searching and loading before
     * the command goes out, and passes this so the reply arrives in onResponse and send failures
     * in onError2.
     */
    public void startRelate() {
        LogUtils.d(GsonProvider.getGson().toJson(CachePart.getRelateDevice()));

        this.skeyUpdated = false;
        //开始搜索，发送AddSKey命令
        getRootView().startSearch();
        getRootView().showLoadingWithMessageRes(R.string.message_device_connecting);
        SherlockBluetooth.sendCommand(CachePart.getRelateDevice(), new Command(CommandType.AddSKey), this);
    }

    @Override
    public void onResponse(DeviceResponse response) {
        super.onResponse(response);
        // SKeyUpdate replies are only logged; the relate flow continues from the AddSKey reply.
        if (response.getCommandType() == CommandType.SKeyUpdate) {
            LogUtils.d(GsonProvider.getGson().toJson(response));
        } else if (response.getCommandType() == CommandType.AddSKey) {
            // The countdown and the scan begin only once the connection to the device's MAC has
            // completed.
            SherlockBluetooth.connectAndWait(CachePart.getRelateDevice().getMacAddress(), new CompletionListener() {
                @Override
                public void onDone() {
                    // The countdown and the scan timeout below both last 32 seconds, so the
                    // visible countdown and the search end together.
                    startCountdown(32);

                    SherlockBluetooth.startSearch(new ScanCallback() {
                        @Override
                        public void onDeviceFound(String mac, String deviceName, int rssi, ParsedAdv adv) {
                            // Only adverts that parsed, come from the relate device's MAC and
                            // report status Update count; any other advert is ignored and the scan
                            // goes on.
                            if (adv != null) {
                                if (TextUtils.equals(mac, CachePart.getRelateDevice().getMacAddress())) {
                                    LogUtils.d(GsonProvider.getGson().toJson(adv), mac, skeyUpdated);
                                    if (adv.getSkeyUpdateStatus() == SkeyUpdateStatus.Update) {
                                        // The scan is stopped before anything else so no second
                                        // match can repeat the bind, and the flag is set before
                                        // the bind so onKeyUpdate will answer.
                                        SherlockBluetooth.stopSearch();
                                        skeyUpdated = true;
                                        LogUtils.d(skeyUpdated, GsonProvider.getGson().toJson(adv), mac, rssi);
                                        // The cached part takes the device's name and lock id
                                        // here, before and regardless of the server bind's
                                        // outcome.
                                        CachePart.getPart().setPartRelateDeviceName(CachePart.getRelateDevice().getName());
                                        CachePart.getPart().setPartRelateDeviceId(CachePart.getRelateDevice().getLock_id());
                                        // This disposes the countdown and hides loading, so
                                        // loading is shown again straight after for the bind
                                        // stage.
                                        stopSearching();

                                        getRootView().showLoadingWithMessageRes(R.string.message_device_connecting);
                                        // The server bind and the Bluetooth bindDevice are started
                                        // back to back; neither waits for the other.
                                        bindAccessory();
                                        connectDevice();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onStart() {
                            stopSearching();
                        }

                        @Override
                        public void onStop() {
                            // A scan that stops ends the search and countdown, and the view shows
                            // the GPS tip.
                            stopSearching();
                            getRootView().showToast(R.string.tip_open_gps);
                        }
                    }, 32 * 1000);
                }
            });
        }
    }

    @Override
    public void onError2(CommandSendException exception) {
        super.onError2(exception);
        // A command that could not be sent ends the search and the countdown.
        stopSearching();
    }

    @Override
    public void onKeyUpdate(SKeyUpdateRequest request) {
        //收到更新号，给出响应
        LogUtils.d(GsonProvider.getGson().toJson(request), skeyUpdated);
        // The flag is cleared before responding, so a repeated request is not answered twice.
        if (skeyUpdated) {
            skeyUpdated = false;
            sendKeyUpdateResponse(CachePart.getRelateDevice().getMacAddress(), request);
        }
    }

    private void bindAccessory() {
        // The accessory ids go to the server as a JSON array string holding just this part's id,
        // next to the relate device's lock id.
        List<String> arr = new ArrayList<>();
        arr.add(CachePart.getPart().getAccessoryId());
        PartsBindReq bindReq = new PartsBindReq(AccountManager.getUserToken(),
                GsonProvider.getGson().toJson(arr), CachePart.getRelateDevice().getLock_id());

        // Bound to DESTROY_VIEW, so the bind result is still delivered after the fragment stops,
        // until its view is destroyed.
        mModel.bindParts(bindReq)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new ResponseObserver() {
                    @Override
                    public void onSuccess(SherlockResponse response) {
                        // Every server answer waits 5 seconds before being handled; a timer error
                        // also leads to onBindResult, so the answer is always acted on.
                        Observable.timer(5, TimeUnit.SECONDS)
                                .compose(RxSchedulers.ioMainTransformer())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        onBindResult(response);
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {
                                        onBindResult(response);
                                    }
                                });
                    }

                    @Override
                    public void onRequestFailed(HttpError error) {
                        // A network failure hides loading and shows the error, and leaves the
                        // Bluetooth connection and countdown as they are.
                        getRootView().hideLoading();
                        getRootView().showMessage(error.getMessage());
                    }
                });
    }

    private void onBindResult(SherlockResponse response) {
        // The Bluetooth connection is reset and loading hidden whether the server accepted the
        // bind or not.
        SherlockBluetooth.resetConnection();
        getRootView().hideLoading();
        if (response.isSuccess()) {
            // On success the countdown is cancelled so no later tick updates the view or ends the
            // search.
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            getRootView().onBindSuccess();
        } else {
            getRootView().showMessage(response.msg);
        }
    }

    private void connectDevice() {
        // Binds using the device's MAC and serial number, with replies coming back to this
        // presenter.
        SherlockBluetooth.bindDevice(CachePart.getRelateDevice().getMacAddress(), CachePart.getRelateDevice().getSn(), this);
    }

    /**
     * Bound to DESTROY_VIEW and also added to addDispose, so it ends with the view or the
     * presenter, whichever comes first.
     */
    private void startCountdown(int second) {
        RxSchedulers.countdown(second)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        onTick(aLong);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the handle so stopSearching and onBindResult can cancel the
                        // countdown early.
                        countdownDisposable = d;
                        addDispose(d);
                    }

                    private void onTick(Long value) {
                        LogUtils.v(value);
                        // Loading gives way to the visible countdown at 30; values above 30 are
                        // only logged, so with 32 the view shows 30 down to 0, and 0 ends the
                        // search.
                        if (value == 30) {
                            getRootView().hideLoading();
                        }
                        if (value <= 30) {
                            getRootView().showCountdown(value.intValue());
                        }
                        if (value == 0) {
                            stopSearching();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failing countdown ends the search and hides loading like a finished
                        // one.
                        stopSearching();
                        LogUtils.e(e);
                    }

                    @Override
                    public void onComplete() {
                        LogUtils.d();
                    }
                });
    }

    private void stopSearching() {

        // Null until the first countdown subscribes, for example when the AddSKey command fails to
        // send; disposing an already disposed handle has no effect.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        getRootView().stopSearch();
        getRootView().hideLoading();
    }

}

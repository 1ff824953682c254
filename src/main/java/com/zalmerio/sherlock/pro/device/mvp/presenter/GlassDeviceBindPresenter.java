/*
 * Binds a nearby device by model. startPairing puts the view into its searching state, starts a
 * 60-second countdown, and asks the Bluetooth layer to bind by model, with this presenter as the
 * callback. Searching stops on success (before the base class handles the result), when the
 * countdown reaches zero, or on onFinish. The icon and tip lookups map each supported model to a
 * resource, and every other model gets a fallback.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlock.pro.device.mvp.base.SherlockBindDevicePresent;
import com.zalmerio.sherlock.pro.device.mvp.contract.DeviceSearchCountdownContract;
import com.zalmerio.sherlockble.bluetooth.SherlockBluetooth;
import com.zalmerio.sherlockble.bluetooth.entities.Sherlock;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.jess.arms.http.imageloader.ImageLoader;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@com.jess.arms.di.scope.FragmentScope
public class GlassDeviceBindPresenter extends SherlockBindDevicePresent<DeviceSearchCountdownContract.Model, DeviceSearchCountdownContract.View2> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    com.jess.arms.integration.AppManager appManager;

    @Inject
    public GlassDeviceBindPresenter(DeviceSearchCountdownContract.Model model, DeviceSearchCountdownContract.View2 rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Five models have their own drawable, and any other model gets icon_null. A null model throws
     * NullPointerException, as any switch on an enum does.
     */
    public int getDeviceIcon(DeviceModel model) {
        switch (model){
            case P2:
                return R.drawable.device_binding_p2;
            case G1:
                return R.drawable.device_binding_g1;
            case F1:
                return R.drawable.device_binding_f1;
            case SF1:
                return R.drawable.device_binding_sf1;
            case SG1:
                return R.drawable.device_binding_sg1;
            default:
                return R.drawable.icon_null;
        }
    }


    /**
     * SG1 reuses the G1 tip, and SF1 gets the parts hint instead of a pairing tip; unlisted models
     * get the empty string resource.
     */
    public int getPairingTip(DeviceModel model) {
        switch (model) {
            case P2:
                return R.string.device_binding_pairing_tip_p2;
            case G1:
                return R.string.device_binding_pairing_tip_g1;
            case F1:
                return R.string.device_binding_pairing_tip_f1;
            case SF1:
                return R.string.parts_relate_device_hint;
            case SG1:
                return R.string.device_binding_pairing_tip_g1;
            default:
                return R.string.empty;
        }
    }

    /**
     * The search is stopped before the base class handles the bound device, so scanning and the
     * view's search state end even if that handling fails.
     */
    @Override
    public void onSuccess(Sherlock sherlock) {
        stopPairing();
        super.onSuccess(sherlock);
    }

    public void stopPairing() {
        SherlockBluetooth.stopSearch();
        getRootView().stopSearch();
    }

    /**
     * The view is switched to searching before the countdown and the bind start, so the first
     * countdown tick lands on a view that is already searching.
     */
    public void startPairing(ScannedDevice device) {
        getRootView().startSearch();
        startCountdown(60);
        SherlockBluetooth.bindDeviceByModel(device.getModel(), this);
    }

    /**
     * Runs the base-class completion, then makes sure the view leaves its searching state.
     */
    @Override
    public void onFinish() {
        super.onFinish();
        getRootView().stopSearch();
    }

    /**
     * The subscription is registered with addDispose and bound to DESTROY_VIEW, so it ends with
     * whichever comes first. Errors and completion are ignored, and only ticks drive the view.
     */
    private void startCountdown(int timeInSeconds) {
        RxSchedulers.countdown(timeInSeconds)
                .compose(com.jess.arms.utils.RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.DESTROY_VIEW))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDispose(d);
                    }

                    @Override
                    public void onNext(Long seconds) {
                        onTick(seconds);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    // Shows each remaining count. When the count reaches zero, the Bluetooth
                    // search and the view's search state are both stopped, which is the timeout
                    // path.
                    public void onTick(long ticks) {
                        getRootView().showCountdown((int) ticks);
                        if (ticks == 0) {
                            stopPairing();
                        }
                    }

                });
    }

}

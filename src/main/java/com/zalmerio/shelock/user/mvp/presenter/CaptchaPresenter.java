/*
 * Drives the phone captcha screen: sendCaptcha asks the model to send a code to the mobile number
 * and country code stored in AccountManager, and on success starts a once-per-second countdown in
 * the view. checkCaptcha submits the entered code with the same account data and the device IMEI,
 * and on success passes the returned session to toSetPassword. Both requests and the timer end at
 * the fragment's STOP event, and the countdownFinished flag links sendCaptcha to the timer.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.CaptchaContract.CaptchaContractModel;
import com.zalmerio.shelock.user.mvp.account.CaptchaContract.CaptchaView;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaCheckReq;
import com.zalmerio.shelock.user.mvp.model.protocol.req.CaptchaSendReq;
import com.zalmerio.shelock.user.mvp.model.protocol.resp.CaptchaCheckResp;
import com.zalmerio.sherlock.commonsdk.base.SherlockPresenter;
import com.zalmerio.sherlock.commonsdk.util.RxSchedulers;
import com.zalmerio.sherlock.commonsdk.entity.SherlockResponse;
import com.zalmerio.sherlock.commonsdk.http.HttpError;
import com.jess.arms.di.scope.FragmentScope;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.utils.RxLifecycleUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@FragmentScope
public class CaptchaPresenter extends SherlockPresenter<CaptchaContractModel, CaptchaView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Public flag that is false while a countdown may be running and set to true only when the
     * timer reaches its final tick.
     */
    public boolean countdownFinished = false;

    @Inject
    public CaptchaPresenter(CaptchaContractModel model, CaptchaView rootView) {
        super(model, rootView);
    }


    /**
     * Releases injected references after the base class teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void sendCaptcha(String type) {
        CaptchaSendReq req = new CaptchaSendReq(AccountManager.getInstance().getMobile(),
                                                AccountManager.getInstance().getCountryCode(), type);
        // Uses the untyped ResponseObserver because the send call's payload is not read; only
        // isSuccess and msg matter.
        mModel.sendCaptcha(req).compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver() {
             @Override
             public void onSuccess(SherlockResponse response) {
                 if (response.isSuccess()) {
                     // Reset first so the check in startCountdown lets a new timer start after an
                     // earlier one finished.
                     countdownFinished = false;
                     startCountdown();
                 } else {
                     getRootView().showMessage(response.msg);
                 }

             }

             @Override
             public void onRequestFailed(HttpError httpError) {
                 getRootView().showMessage(httpError.getMessage());
             }
         });
    }


    public void checkCaptcha(String code, String type) {
        // Mobile number and country code are read from AccountManager just as in sendCaptcha, with
        // the typed code, type and device IMEI added.
        CaptchaCheckReq captchaCheckReq = new CaptchaCheckReq(AccountManager.getInstance().getMobile(),
                                                              AccountManager.getInstance().getCountryCode(),
                                                              code, type, AccountManager.getInstance().getDeviceIMEI());
        mModel.checkCaptcha(captchaCheckReq)
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver<CaptchaCheckResp>() {
             @Override
             public void onSuccess(SherlockResponse<CaptchaCheckResp> response) {
                 if (response.isSuccess()) {
                     // The session returned for a correct code is the only value handed on;
                     // toSetPassword receives it as-is.
                     getRootView().toSetPassword(response.data.session);
                 } else {
                     getRootView().showMessage(response.msg);
                 }

             }

             @Override
             public void onRequestFailed(HttpError httpError) {
                 getRootView().showMessage(httpError.getMessage());
             }
         });
    }

    /**
     * Ticks run 0 through 60: take(61) keeps 61 values from a one-second interval whose first
     * value comes after one second, and the STOP binding cuts the run short if the fragment stops.
     */
    @SuppressLint("CheckResult")
    private void startCountdown() {
        if (countdownFinished) {
            getRootView().stopCountdown();
            return;
        }
        // 60 second countdown, one tick per second
        Observable.interval(1L, TimeUnit.SECONDS)
                  .take(61L)
                  .compose(RxSchedulers.ioMainTransformer())
                  .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
                  .subscribe(new Observer<Long>() {
                      @Override
                      public void onSubscribe(Disposable d) {
                          // Registers the timer subscription through addDispose as well as relying
                          // on the STOP binding.
                          addDispose(d);
                      }

                      public void onTick(Long i) {
                          // Ticks 0 to 59 show 59s down to 0s: tick 0 gives 60-0-1 = 59, tick 59
                          // gives 0; tick 60, the last one take allows, stops the countdown and
                          // marks it finished.
                          if (i < 60L) {
                              getRootView().refreshCountdownText((int)(60L - i - 1L) + "s");
                              countdownFinished = false;
                          } else {
                              getRootView().stopCountdown();
                              countdownFinished = true;
                          }
                      }

                      @Override
                      public void onNext(Long value) {
                          onTick(value);
                      }

                      @Override
                      public void onError(Throwable e) {

                      }

                      @Override
                      public void onComplete() {

                      }
                  });
    }

}

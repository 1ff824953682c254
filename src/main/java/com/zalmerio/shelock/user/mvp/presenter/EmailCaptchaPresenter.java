/*
 * Asks the model to send and then check a captcha for the mobile number and country code held in
 * AccountManager. An accepted send starts a countdown that ticks once a second in the view; an
 * accepted check passes the returned session to toSetPassword. All three streams end at the
 * fragment's STOP event, and the private countdownFinished flag links the send step to the timer.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Application;

import com.zalmerio.pro.baselibrary.http.ResponseObserver;
import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract.EmailCaptchaContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract.EmailCaptchaView;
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
public class EmailCaptchaPresenter extends SherlockPresenter<EmailCaptchaContractModel, EmailCaptchaView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Private here, so only sendCaptcha and the timer change it; it turns true only at the last
     * tick.
     */
    private boolean countdownFinished = false;

    @Inject
    public EmailCaptchaPresenter(EmailCaptchaContractModel model, EmailCaptchaView rootView) {
        super(model, rootView);
    }


    /**
     * Drops injected references once the base class has torn down.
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
        // Raw ResponseObserver: the send reply's payload is ignored, only its success flag and
        // message are used.
        mModel.sendCaptcha(req)
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver() {
             @Override
             public void onSuccess(SherlockResponse response) {
                 if (response.isSuccess()) {
                     // Cleared before startCountdown so the early-return check there does not
                     // block a new timer.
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
        // Carries the typed code and type along with the stored mobile number, country code and
        // device IMEI.
        CaptchaCheckReq captchaCheckReq = new CaptchaCheckReq(AccountManager.getInstance().getMobile(),
                                                              AccountManager.getInstance().getCountryCode(),
                                                              code, type, AccountManager.getInstance().getDeviceIMEI());
        mModel.checkCaptcha(captchaCheckReq)
         .compose(RxLifecycleUtils.bindUntilEvent(mRootView, FragmentEvent.STOP))
         .subscribe(new ResponseObserver<CaptchaCheckResp>() {
             @Override
             public void onSuccess(SherlockResponse<CaptchaCheckResp> response) {
                 if (response.isSuccess()) {
                     // On success the view receives the session from CaptchaCheckResp; on failure
                     // the server message is shown and nothing advances.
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
     * take(61) with a one-second interval yields ticks 0 through 60, the first arriving one second
     * after subscribing, so the whole run lasts about 61 seconds unless STOP ends it sooner.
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
                          // Hands the Disposable to addDispose besides the STOP lifecycle binding.
                          addDispose(d);
                      }

                      public void onTick(Long i) {
                          // For ticks below 60 the label is 60 - i - 1 seconds, e.g. tick 10 shows
                          // "49s"; tick 60 stops the countdown and sets the flag.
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
                          // Delegates each value to onTick, which is a plain helper method rather
                          // than an Observer callback.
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

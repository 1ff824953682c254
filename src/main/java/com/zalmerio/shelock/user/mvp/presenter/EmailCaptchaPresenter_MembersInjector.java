/*
 * Injects four dependencies into an existing EmailCaptchaPresenter: the RxErrorHandler,
 * Application, ImageLoader and AppManager. injectMembers resolves its providers in a fixed order
 * and routes each value through a static method that assigns one field.
 * EmailCaptchaPresenter_Factory reuses these static methods right after it constructs the
 * presenter.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailCaptchaPresenter_MembersInjector implements dagger.MembersInjector<EmailCaptchaPresenter> {
  /**
   * Providers are resolved lazily, once for each injectMembers call.
   */
  private final Provider<RxErrorHandler> rxErrorHandler;
  private final Provider<Application> application;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailCaptchaPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<EmailCaptchaPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailCaptchaPresenter_MembersInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
public void injectMembers(EmailCaptchaPresenter instance) {
    // If any get() throws, the fields assigned before it remain set and the rest stay untouched.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(EmailCaptchaPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // Assigns the presenter's errorHandler field with no check on the value, so whatever the
    // provider returns is stored.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(EmailCaptchaPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(EmailCaptchaPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(EmailCaptchaPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}

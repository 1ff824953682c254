/*
 * Assigns the RxErrorHandler, Application, ImageLoader and AppManager to an already constructed
 * EmailLoginCheckBindStatusPresenter. injectMembers resolves the four stored providers in a fixed
 * order and passes each value to a static method that writes one field. The RxErrorHandler is
 * written to exceptionHandler. EmailLoginCheckBindStatusPresenter_Factory calls these static
 * methods directly after construction, so both paths depend on the same field names.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailLoginCheckBindStatusPresenter_MembersInjector implements dagger.MembersInjector<EmailLoginCheckBindStatusPresenter> {
  /**
   * Each field holds an unresolved provider. get() is called on it during every injectMembers
   * call.
   */
  private final Provider<RxErrorHandler> rxErrorHandler;
  private final Provider<Application> application;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailLoginCheckBindStatusPresenter_MembersInjector(
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<EmailLoginCheckBindStatusPresenter> create(
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailLoginCheckBindStatusPresenter_MembersInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
public void injectMembers(EmailLoginCheckBindStatusPresenter instance) {
    // If a later provider throws, earlier assignments have already happened and the remaining
    // fields are left as before.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(EmailLoginCheckBindStatusPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // Stores the handler in exceptionHandler as received. No null check is made.
    instance.exceptionHandler = rxErrorHandler;
  }

  public static void injectApplication(EmailLoginCheckBindStatusPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(EmailLoginCheckBindStatusPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(EmailLoginCheckBindStatusPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}

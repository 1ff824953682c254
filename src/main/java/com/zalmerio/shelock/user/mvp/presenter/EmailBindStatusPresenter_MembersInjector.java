/*
 * Fills four fields of an EmailBindStatusPresenter that already exists: its RxErrorHandler,
 * Application, ImageLoader and AppManager. The instance method injectMembers takes one value from
 * each stored Provider and hands it to a matching static inject method, which writes a single
 * field. The static methods can also be called on their own with a ready value. The presenter has
 * to be built before any of this runs, so its constructor cannot rely on these four fields.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailBindStatusPresenter_MembersInjector implements dagger.MembersInjector<EmailBindStatusPresenter> {
  /**
   * The four providers are stored without being resolved. injectMembers calls get() on each one
   * once per call.
   */
  private final Provider<RxErrorHandler> rxErrorHandler;
  private final Provider<Application> application;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailBindStatusPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<EmailBindStatusPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailBindStatusPresenter_MembersInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
public void injectMembers(EmailBindStatusPresenter instance) {
    // Fields are set in this order. If a provider throws, the fields before it are already written
    // and the later ones keep their old values.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(EmailBindStatusPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // Writes the presenter's errorHandler field directly. There is no null check, so a null from
    // the provider is stored as it is.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(EmailBindStatusPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(EmailBindStatusPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(EmailBindStatusPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}

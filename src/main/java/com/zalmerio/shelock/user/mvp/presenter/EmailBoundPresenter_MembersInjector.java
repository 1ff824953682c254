/*
 * Sets the error handler, Application, ImageLoader and AppManager on an EmailBoundPresenter after
 * construction. injectMembers resolves the four stored providers one after another and sends each
 * value to a static setter that assigns one field. EmailBoundPresenter_Factory calls those same
 * static setters straight after building the presenter, so changing a field name here affects both
 * paths.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailBoundPresenter_MembersInjector implements dagger.MembersInjector<EmailBoundPresenter> {
  /**
   * These are kept unresolved. Each injectMembers call asks every provider for a value again.
   */
  private final Provider<RxErrorHandler> rxErrorHandler;
  private final Provider<Application> application;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailBoundPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<EmailBoundPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailBoundPresenter_MembersInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
public void injectMembers(EmailBoundPresenter instance) {
    // The order of assignment matters only on failure. An exception from a later provider leaves
    // the earlier fields already set.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(EmailBoundPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // The RxErrorHandler is stored in the presenter's errorHandler field exactly as received, null
    // included.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(EmailBoundPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(EmailBoundPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(EmailBoundPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}

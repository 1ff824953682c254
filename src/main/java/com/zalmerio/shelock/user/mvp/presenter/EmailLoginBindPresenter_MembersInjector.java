/*
 * Completes an EmailLoginBindPresenter by writing four fields after construction. injectMembers
 * calls get() on the RxErrorHandler, Application, ImageLoader and AppManager providers in turn and
 * passes each result to a static setter for one field. The RxErrorHandler goes into the field
 * named exceptionHandler. EmailLoginBindPresenter_Factory calls the same static setters, so they
 * are shared by both creation paths.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailLoginBindPresenter_MembersInjector implements dagger.MembersInjector<EmailLoginBindPresenter> {
  /**
   * The providers stay unresolved until injectMembers runs, and each run resolves them again.
   */
  private final Provider<RxErrorHandler> rxErrorHandler;
  private final Provider<Application> application;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailLoginBindPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<EmailLoginBindPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailLoginBindPresenter_MembersInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
public void injectMembers(EmailLoginBindPresenter instance) {
    // A provider failure stops the sequence here. Fields set earlier in it keep their new values
    // and later ones are not touched.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(EmailLoginBindPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // The handler lands in exceptionHandler rather than a field called errorHandler. Any change to
    // the presenter's field name must be matched here. A null value is stored unchecked.
    instance.exceptionHandler = rxErrorHandler;
  }

  public static void injectApplication(EmailLoginBindPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(EmailLoginBindPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(EmailLoginBindPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}

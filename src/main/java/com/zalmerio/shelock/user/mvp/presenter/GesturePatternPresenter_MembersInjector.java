/*
 * Sets four fields on an existing GesturePatternPresenter: the error handler, Application,
 * ImageLoader and AppManager. injectMembers asks each stored provider for a value and passes it to
 * a static method that assigns one field. The RxErrorHandler goes into exceptionHandler.
 * GesturePatternPresenter_Factory calls the same static methods just after constructing the
 * presenter.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GesturePatternPresenter_MembersInjector implements dagger.MembersInjector<GesturePatternPresenter> {
  /**
   * The providers are held unresolved and asked for values again on each injectMembers call.
   */
  private final Provider<RxErrorHandler> rxErrorHandler;
  private final Provider<Application> application;
  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;
  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public GesturePatternPresenter_MembersInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<GesturePatternPresenter> create(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new GesturePatternPresenter_MembersInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
public void injectMembers(GesturePatternPresenter instance) {
    // Assignments run in this sequence. An exception from any provider leaves earlier fields set
    // and later fields unchanged.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(GesturePatternPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // Writes the RxErrorHandler into the presenter's exceptionHandler field directly. A null from
    // the provider is stored as is.
    instance.exceptionHandler = rxErrorHandler;
  }

  public static void injectApplication(GesturePatternPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(GesturePatternPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(GesturePatternPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}

/*
 * Writes an RxErrorHandler, the Application, an ImageLoader and an AppManager into a
 * PartFingerAndPasswordPresenter. injectMembers fetches one value per stored provider and passes
 * it to the matching static setter. PartFingerAndPasswordPresenterFactory calls those setters on
 * its freshly built presenters.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartFingerAndPasswordPresenterInjector implements dagger.MembersInjector<PartFingerAndPasswordPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public PartFingerAndPasswordPresenterInjector(Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // The four providers are saved as given and first queried by injectMembers.
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  public static dagger.MembersInjector<PartFingerAndPasswordPresenter> create(
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader, Provider<com.jess.arms.integration.AppManager> appManager) {
    return new PartFingerAndPasswordPresenterInjector(rxErrorHandler, application, imageLoader, appManager);
  }

  @Override
  public void injectMembers(PartFingerAndPasswordPresenter instance) {
    // Every call queries all four providers again in this fixed order, and a throw from one leaves
    // the fields before it already updated.
    injectRxErrorHandler(instance, rxErrorHandler.get());
    injectApplication(instance, application.get());
    injectImageLoader(instance, imageLoader.get());
    injectAppManager(instance, appManager.get());
  }

  public static void injectRxErrorHandler(PartFingerAndPasswordPresenter instance,
      RxErrorHandler rxErrorHandler) {
    // AdDetailPresenter and LogsCenterPresenter keep their handler in errorHandler, but this
    // presenter's field is named rxErrorHandler, so setter code cannot be copied across unchanged.
    instance.rxErrorHandler = rxErrorHandler;
  }

  public static void injectApplication(PartFingerAndPasswordPresenter instance,
      Application application) {
    // These direct assignments need the fields to be writable from this package; null values are
    // stored unchanged.
    instance.application = application;
  }

  public static void injectImageLoader(PartFingerAndPasswordPresenter instance,
      com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(PartFingerAndPasswordPresenter instance,
      com.jess.arms.integration.AppManager appManager) {
    instance.appManager = appManager;
  }
}

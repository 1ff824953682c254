/*
 * Fills four framework fields on an existing RegionsPresenter, following Dagger's MembersInjector
 * contract. An instance holds four providers, and injectMembers calls each one once, passing the
 * value to a static setter. RegionsPresenterFactory.createAndInject reuses those static setters on
 * a presenter it has just constructed, so both paths assign the same fields in the same order.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegionsPresenterMembersInjector implements MembersInjector<RegionsPresenter> {
  /**
   * Holding the provider defers the lookup to injectMembers, so the stored object is the one
   * current at injection time.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RegionsPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Does not call any provider; building the injector is separate from resolving dependencies.
   */
  public static MembersInjector<RegionsPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RegionsPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(RegionsPresenter instance) {
    // The sequence is error handler, application, image loader, app manager. A failing provider
    // interrupts it, leaving the fields before it assigned and the ones after it unchanged.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      RegionsPresenter instance, RxErrorHandler rxErrorHandler) {
    // A direct write, so errorHandler in RegionsPresenter must be reachable from this package.
    // Null is stored without a check.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(RegionsPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(RegionsPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(RegionsPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

/*
 * Fills PartTypePresenter's errorHandler, application, imageLoader and appManager fields on an
 * existing object. injectMembers resolves four stored providers and routes each value through a
 * matching static method. PartTypePresenterFactory reuses those static methods after it constructs
 * a presenter. Both paths assign the fields in the same order.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartTypePresenterMembersInjector implements MembersInjector<PartTypePresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Stores the providers only. Nothing is resolved until injectMembers runs.
   */
  public PartTypePresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.extraProvider = extraProvider;
  }

  /**
   * Builds an instance and returns it through the MembersInjector interface type.
   */
  public static MembersInjector<PartTypePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new PartTypePresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Never creates a presenter, only updates one. Repeating the call overwrites all four fields
   * with new provider results.
   */
  @Override
  public void injectMembers(PartTypePresenter instance) {
    // One provider call per field, in the order error handler, application, image loader, extra.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectExtra(instance, extraProvider.get());
  }

  /**
   * Writes straight to the field, so a null argument leaves the field null.
   */
  public static void injectErrorHandler(
      PartTypePresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      PartTypePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      PartTypePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The extra argument lands in the appManager field.
   */
  public static void injectExtra(PartTypePresenter instance, AppManager extra) {
    instance.appManager = extra;
  }
}

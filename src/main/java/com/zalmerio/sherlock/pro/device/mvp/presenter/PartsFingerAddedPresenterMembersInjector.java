/*
 * Writes PartsFingerAddedPresenter's four injectable fields on an object built elsewhere.
 * injectMembers resolves each of its providers and passes the value to the matching static method.
 * PartsFingerAddedPresenterFactory calls those static methods directly after construction. Each
 * static method is a single field assignment, so the target fields must be visible within this
 * package.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartsFingerAddedPresenterMembersInjector implements MembersInjector<PartsFingerAddedPresenter> {
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * Keeps the providers unresolved until injectMembers is invoked.
   */
  public PartsFingerAddedPresenterMembersInjector(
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
   * Creates the injector and returns it through the MembersInjector interface.
   */
  public static MembersInjector<PartsFingerAddedPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new PartsFingerAddedPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Updates the given presenter rather than creating one. A second call replaces every field with
   * new provider results.
   */
  @Override
  public void injectMembers(PartsFingerAddedPresenter instance) {
    // Provider calls happen in the same order that
    // PartsFingerAddedPresenterFactory.provideInstance uses.
    injectErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectExtra(instance, extraProvider.get());
  }

  /**
   * Assigns without checks, so null is stored as given.
   */
  public static void injectErrorHandler(
      PartsFingerAddedPresenter instance, RxErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectApplication(
      PartsFingerAddedPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(
      PartsFingerAddedPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * The value passed as extra is kept in the appManager field.
   */
  public static void injectExtra(PartsFingerAddedPresenter instance, AppManager extra) {
    instance.appManager = extra;
  }
}

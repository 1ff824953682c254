/*
 * Sets the error handler, application, image loader and app manager of an existing
 * SmartKeyAddingPresenter, writing its fields named mErrorHandler, mApplication, mImageLoader and
 * mAppManager. injectMembers takes one value from each stored provider and calls the matching
 * static setter. SmartKeyAddingPresenterFactory calls those setters directly after construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SmartKeyAddingPresenterMembersInjector implements MembersInjector<SmartKeyAddingPresenter> {
  /**
   * Providers are stored so each injection resolves the values at call time. None is checked for
   * null, so a missing provider fails only inside injectMembers.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SmartKeyAddingPresenterMembersInjector(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  public static MembersInjector<SmartKeyAddingPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SmartKeyAddingPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SmartKeyAddingPresenter instance) {
    // Runs in a fixed order with one get() per provider. A throw leaves the fields after it
    // unchanged.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      SmartKeyAddingPresenter instance, RxErrorHandler rxErrorHandler) {
    // Unlike the other presenters in this package, this one keeps its fields under m-prefixed
    // names, so renaming a field there means changing this line. A null instance throws a
    // NullPointerException here.
    instance.mErrorHandler = rxErrorHandler;
  }

  public static void injectApplication(SmartKeyAddingPresenter instance, Application application) {
    instance.mApplication = application;
  }

  public static void injectImageLoader(
      SmartKeyAddingPresenter instance, com.jess.arms.http.imageloader.ImageLoader imageLoader) {
    instance.mImageLoader = imageLoader;
  }

  public static void injectAppManager(
      SmartKeyAddingPresenter instance, com.jess.arms.integration.AppManager appManager) {
    instance.mAppManager = appManager;
  }
}

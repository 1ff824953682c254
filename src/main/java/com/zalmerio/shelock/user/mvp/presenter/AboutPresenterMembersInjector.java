/*
 * Fills four framework fields on an AboutPresenter that already exists, following Dagger's
 * MembersInjector contract. The constructor only stores four providers and fetches nothing. Values
 * are resolved when injectMembers runs: it calls each provider once and hands the result to the
 * matching static setter. The setters are public and static, so other code can fill the same
 * fields on a presenter it built itself without an instance of this class.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class AboutPresenterMembersInjector implements MembersInjector<AboutPresenter> {
  /**
   * Providers are held instead of values, so what ends up in the presenter is whatever each
   * provider returns when injectMembers runs, not when this object is built.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public AboutPresenterMembersInjector(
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
   * Only wraps the providers; none of them is called here, so creating the injector never builds
   * its dependencies.
   */
  public static MembersInjector<AboutPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new AboutPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(AboutPresenter instance) {
    // The order is error handler, application, image loader, app manager. If a provider is null or
    // its get throws, the fields before it are already set and the later ones are left untouched.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      AboutPresenter instance, RxErrorHandler rxErrorHandler) {
    // This is a direct assignment, so errorHandler must not be private in AboutPresenter. A null
    // argument is stored as is.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(AboutPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(AboutPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(AboutPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

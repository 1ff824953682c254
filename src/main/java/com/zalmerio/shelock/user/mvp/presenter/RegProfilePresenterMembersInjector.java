/*
 * Assigns the error handler, application, image loader and app manager fields of an existing
 * RegProfilePresenter, following Dagger's MembersInjector contract. The constructor and create
 * only capture four providers. injectMembers resolves each one once per call and routes the value
 * through the matching public static setter. Code that constructs a RegProfilePresenter itself can
 * call those setters directly with values it already has, without creating an injector.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegProfilePresenterMembersInjector implements MembersInjector<RegProfilePresenter> {
  /**
   * Kept as a provider so the value is looked up at injection time. Repeated injections may
   * therefore write different objects if the provider returns different ones.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public RegProfilePresenterMembersInjector(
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
   * No provider is called here; creating the injector is free of dependency construction.
   */
  public static MembersInjector<RegProfilePresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new RegProfilePresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(RegProfilePresenter instance) {
    // The write order is error handler, application, image loader, app manager. A null provider or
    // a throwing get stops the sequence with the earlier fields already written.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      RegProfilePresenter instance, RxErrorHandler rxErrorHandler) {
    // The assignment needs errorHandler to be non-private in RegProfilePresenter. Passing null
    // simply clears the field.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(RegProfilePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(RegProfilePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(RegProfilePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

/*
 * Writes four framework fields on an already constructed SecurityCenterPresenter, following
 * Dagger's MembersInjector contract. Constructing an injector only stores providers. Each
 * injectMembers call asks every provider once and passes the value to a public static setter.
 * SecurityCenterPresenterFactory.createAndInject calls those setters directly after building the
 * presenter, so both routes assign the same four fields in the same order.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SecurityCenterPresenterMembersInjector
    implements MembersInjector<SecurityCenterPresenter> {
  /**
   * A provider rather than a value, so injectMembers picks up whatever it returns at that moment.
   * Injecting twice rewrites the field.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SecurityCenterPresenterMembersInjector(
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
   * Creating the injector calls none of the providers; lookups wait until injectMembers.
   */
  public static MembersInjector<SecurityCenterPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SecurityCenterPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(SecurityCenterPresenter instance) {
    // Writes go error handler, application, image loader, app manager. If a provider is null or
    // throws, the fields already written stay set and the later ones keep their old values.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      SecurityCenterPresenter instance, RxErrorHandler rxErrorHandler) {
    // The field is assigned directly, which requires errorHandler to be non-private in
    // SecurityCenterPresenter. There is no null check.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(SecurityCenterPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(SecurityCenterPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(SecurityCenterPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

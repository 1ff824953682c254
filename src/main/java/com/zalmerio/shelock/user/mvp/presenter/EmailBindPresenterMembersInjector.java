/*
 * Sets four framework fields on an EmailBindPresenter that was constructed elsewhere, following
 * Dagger's MembersInjector contract. An instance keeps four providers and, on each injectMembers
 * call, asks each one for a value once and passes it to a static setter.
 * EmailBindPresenterFactory.createAndInject calls the same static setters directly after
 * constructing the presenter, so the two paths write the same fields in the same order.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailBindPresenterMembersInjector implements MembersInjector<EmailBindPresenter> {
  /**
   * Only the provider is kept, not its value, so the object written is the one returned when
   * injectMembers runs.
   */
  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EmailBindPresenterMembersInjector(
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
   * Building the injector does not call any provider; the work is deferred to injectMembers.
   */
  public static MembersInjector<EmailBindPresenter> create(
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new EmailBindPresenterMembersInjector(
        rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(EmailBindPresenter instance) {
    // The fields are written in this order: error handler, application, image loader, app manager.
    // If one provider throws, the fields already written stay set and the rest keep their previous
    // values.
    injectRxErrorHandler(instance, rxErrorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectRxErrorHandler(
      EmailBindPresenter instance, RxErrorHandler rxErrorHandler) {
    // Because this is a plain field write, errorHandler in EmailBindPresenter must be visible to
    // this package. A null value is accepted and stored.
    instance.errorHandler = rxErrorHandler;
  }

  public static void injectApplication(EmailBindPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(EmailBindPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void injectAppManager(EmailBindPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

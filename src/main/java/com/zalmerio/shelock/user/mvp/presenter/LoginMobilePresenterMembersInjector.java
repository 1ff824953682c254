/*
 * Sets the four LoginMobilePresenter fields that its constructor does not take. injectMembers
 * pulls a value from each stored provider at call time and passes it to a static setter.
 * LoginMobilePresenterFactory.provideInstance uses the same setters after building a presenter, so
 * both paths fill the fields the same way. Each setter assigns the field directly, which needs the
 * field to be visible from this package.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginMobilePresenterMembersInjector implements MembersInjector<LoginMobilePresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public LoginMobilePresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Stores the providers only; nothing is fetched until injectMembers runs.
   */
  public static MembersInjector<LoginMobilePresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new LoginMobilePresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Works on an existing presenter and constructs nothing. Every call re-reads the providers and
   * replaces the current field values, including any set by an earlier call.
   */
  @Override
  public void injectMembers(LoginMobilePresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * The field written is exceptionHandler, although the setter and its provider use the name error
   * handler.
   */
  public static void injectErrorHandler(LoginMobilePresenter instance,
      RxErrorHandler errorHandler) {
    instance.exceptionHandler = errorHandler;
  }

  public static void injectApplication(LoginMobilePresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(LoginMobilePresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * No null check: whatever the provider returned, including null, is stored.
   */
  public static void injectAppManager(LoginMobilePresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

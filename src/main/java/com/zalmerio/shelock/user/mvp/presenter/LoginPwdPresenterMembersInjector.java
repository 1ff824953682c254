/*
 * Assigns the four LoginPwdPresenter fields that lie outside its constructor. injectMembers asks
 * each stored provider for a value when called and forwards it to a static setter.
 * LoginPwdPresenterFactory.provideInstance calls those setters directly after construction, so
 * both routes share this logic. Each setter writes the field itself, so the field has to be
 * reachable from this package.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPwdPresenterMembersInjector implements MembersInjector<LoginPwdPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public LoginPwdPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Returns a new injector around the given providers; none is called here.
   */
  public static MembersInjector<LoginPwdPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new LoginPwdPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Needs an already constructed presenter. Providers are read anew on every call, and the values
   * they return overwrite the current fields.
   */
  @Override
  public void injectMembers(LoginPwdPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  /**
   * The target field is named exceptionHandler, while the setter and its provider call it the
   * error handler.
   */
  public static void injectErrorHandler(LoginPwdPresenter instance, RxErrorHandler errorHandler) {
    instance.exceptionHandler = errorHandler;
  }

  public static void injectApplication(LoginPwdPresenter instance, Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(LoginPwdPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Stores the argument unchecked; a null from the provider ends up in the field.
   */
  public static void injectAppManager(LoginPwdPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

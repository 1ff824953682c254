/*
 * Assigns four framework dependencies to a PasswordSetPresenter that already exists. An instance
 * made by create holds providers, and injectMembers takes one value from each of them. The static
 * setters write the same fields directly, which lets PasswordSetPresenterFactory assign values
 * without creating an injector. Each setter assigns a field of the presenter directly, so those
 * fields must stay reachable from this package.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.MembersInjector;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PasswordSetPresenterMembersInjector
    implements MembersInjector<PasswordSetPresenter> {

  /**
   * Held only for injectMembers; the static setters ignore them.
   */
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;


  public PasswordSetPresenterMembersInjector(Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Returns the interface type so callers depend only on injectMembers.
   */
  public static MembersInjector<PasswordSetPresenter> create(
          Provider<RxErrorHandler> errorHandlerProvider,
          Provider<Application> applicationProvider,
          Provider<ImageLoader> imageLoaderProvider,
          Provider<AppManager> appManagerProvider)
  {
    return new PasswordSetPresenterMembersInjector(errorHandlerProvider,
            applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  @Override
  public void injectMembers(PasswordSetPresenter instance) {
    setErrorHandler(instance, errorHandlerProvider.get());
    setApplication(instance, applicationProvider.get());
    setImageLoader(instance, imageLoaderProvider.get());
    setAppManager(instance, appManagerProvider.get());
  }

  /**
   * The target field is exceptionHandler, not a field named errorHandler.
   */
  public static void setErrorHandler(PasswordSetPresenter instance,
                                     RxErrorHandler errorHandler) {
    instance.exceptionHandler = errorHandler;
  }

  public static void setApplication(PasswordSetPresenter instance, Application application) {
    instance.application = application;
  }

  public static void setImageLoader(PasswordSetPresenter instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  public static void setAppManager(PasswordSetPresenter instance, AppManager appManager) {
    instance.appManager = appManager;
  }
}

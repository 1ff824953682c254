/*
 * Fills the four fields of a LoginGesturePatternPresenter that its constructor does not take.
 * injectMembers reads each stored provider at call time and hands the value to a static setter.
 * LoginGesturePatternPresenterFactory.provideInstance calls these same setters right after it
 * constructs a presenter. Each setter writes the presenter field directly, so those fields must
 * stay reachable from this package.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginGesturePatternPresenterMembersInjector implements MembersInjector<LoginGesturePatternPresenter> {
  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public LoginGesturePatternPresenterMembersInjector(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Wraps the providers without calling them, so every lookup waits until injectMembers.
   */
  public static MembersInjector<LoginGesturePatternPresenter> create(
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new LoginGesturePatternPresenterMembersInjector(errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The presenter must already exist, because this method only assigns fields. Each call asks the
   * providers again and overwrites whatever the four fields held, so injecting the same presenter
   * twice replaces its values.
   */
  @Override
  public void injectMembers(LoginGesturePatternPresenter instance) {
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectApplication(instance, applicationProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
    injectAppManager(instance, appManagerProvider.get());
  }

  public static void injectErrorHandler(LoginGesturePatternPresenter instance,
      RxErrorHandler errorHandler) {
    // The provider and setter are called error handler, but the field they write is
    // exceptionHandler; renaming that field means updating this line and the factory's use of this
    // setter.
    instance.exceptionHandler = errorHandler;
  }

  public static void injectApplication(LoginGesturePatternPresenter instance,
      Application application) {
    instance.application = application;
  }

  public static void injectImageLoader(LoginGesturePatternPresenter instance,
      ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }

  /**
   * Plain assignment with no null check, so a null from the provider is stored as is.
   */
  public static void injectAppManager(LoginGesturePatternPresenter instance,
      AppManager appManager) {
    instance.appManager = appManager;
  }
}

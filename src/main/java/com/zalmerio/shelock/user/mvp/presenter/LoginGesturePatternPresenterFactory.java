/*
 * Builds login gesture pattern presenters for Dagger. The constructor keeps six providers, and
 * get() passes them to the static provideInstance. That method hands the model and view to the
 * presenter constructor, then sets four more fields through the static setters of
 * LoginGesturePatternPresenterMembersInjector. Nothing is cached here, so each get() returns a new
 * presenter and asks every provider for a value again. The static create and newInstance let
 * wiring code obtain a factory, or a bare presenter, without calling get().
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract.LoginGesturePatternContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract.LoginGesturePatternView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginGesturePatternPresenterFactory implements Factory<LoginGesturePatternPresenter> {
  /**
   * Supplies the first constructor argument; viewProvider supplies the second, and the other four
   * feed the field setters.
   */
  private final Provider<LoginGesturePatternContractModel> modelProvider;

  private final Provider<LoginGesturePatternView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public LoginGesturePatternPresenterFactory(Provider<LoginGesturePatternContractModel> modelProvider,
      Provider<LoginGesturePatternView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Delegates straight to the static path, so a factory instance and a direct provideInstance call
   * build presenters the same way.
   */
  @Override
  public LoginGesturePatternPresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static LoginGesturePatternPresenter provideInstance(
      Provider<LoginGesturePatternContractModel> modelProvider,
      Provider<LoginGesturePatternView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // The constructor runs before any of the four fields below are set, so code inside the
    // presenter constructor cannot see the injected error handler, application, image loader or
    // app manager.
    LoginGesturePatternPresenter instance = new LoginGesturePatternPresenter(modelProvider.get(), viewProvider.get());
    // The setters run in a fixed order: error handler, application, image loader, app manager. If
    // a provider throws, the later fields stay unset and no presenter is returned.
    LoginGesturePatternPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginGesturePatternPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LoginGesturePatternPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginGesturePatternPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers; none of them is asked for a value until get() runs.
   */
  public static LoginGesturePatternPresenterFactory create(
      Provider<LoginGesturePatternContractModel> modelProvider,
      Provider<LoginGesturePatternView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new LoginGesturePatternPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Calls the constructor alone, so the four fields that provideInstance sets are left to the
   * caller, for example through the members injector's injectMembers.
   */
  public static LoginGesturePatternPresenter newInstance(
      LoginGesturePatternContractModel model, LoginGesturePatternView rootView) {
    return new LoginGesturePatternPresenter(model, rootView);
  }
}

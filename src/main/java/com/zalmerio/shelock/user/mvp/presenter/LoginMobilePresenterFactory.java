/*
 * Creates presenters for mobile login. Six providers are stored at construction, and get()
 * forwards them to the static provideInstance. That method builds the presenter from the contract
 * model and view, then completes it through the four static setters of
 * LoginMobilePresenterMembersInjector. No instance is kept, so each get() gives a new presenter
 * and fresh values from every provider. create wraps providers in a new factory, and newInstance
 * builds a presenter from ready objects without the extra fields.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginMobileContract.LoginMobileContractView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginMobilePresenterFactory implements Factory<LoginMobilePresenter> {
  /**
   * Used with viewProvider as the two constructor arguments; the remaining four providers go to
   * field setters after construction.
   */
  private final Provider<LoginMobileContractModel> modelProvider;

  private final Provider<LoginMobileContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public LoginMobilePresenterFactory(Provider<LoginMobileContractModel> modelProvider,
      Provider<LoginMobileContractView> viewProvider,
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
   * Holds no state besides the providers, so this simply runs the shared static construction path.
   */
  @Override
  public LoginMobilePresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static LoginMobilePresenter provideInstance(
      Provider<LoginMobileContractModel> modelProvider,
      Provider<LoginMobileContractView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The model and view are fetched first and passed to the constructor; the four injected fields
    // are still unset while that constructor runs.
    LoginMobilePresenter instance = new LoginMobilePresenter(modelProvider.get(), viewProvider.get());
    // Setting order is error handler, application, image loader, app manager. An exception from
    // any provider stops the chain, leaves the later fields unset, and returns no presenter.
    LoginMobilePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginMobilePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LoginMobilePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginMobilePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Does not call any provider; values are only requested when get() is invoked.
   */
  public static LoginMobilePresenterFactory create(
      Provider<LoginMobileContractModel> modelProvider,
      Provider<LoginMobileContractView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new LoginMobilePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds through the constructor only; the caller must fill the four remaining fields itself,
   * for example with the members injector.
   */
  public static LoginMobilePresenter newInstance(LoginMobileContractModel model,
      LoginMobileContractView rootView) {
    return new LoginMobilePresenter(model, rootView);
  }
}

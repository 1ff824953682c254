/*
 * Produces password login presenters. The factory keeps six providers, and get() runs the static
 * provideInstance. That method passes the contract model and view to the presenter constructor,
 * then assigns four more fields through the static setters of LoginPwdPresenterMembersInjector.
 * There is no caching, so each get() produces a distinct presenter and fresh provider values.
 * create and newInstance are static entry points for obtaining a factory or a bare presenter.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractModel;
import com.zalmerio.shelock.user.mvp.account.LoginPwdContract.LoginPwdContractView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class LoginPwdPresenterFactory implements Factory<LoginPwdPresenter> {
  /**
   * Together with viewProvider this feeds the constructor; the remaining four providers are only
   * read when the fields are set afterwards.
   */
  private final Provider<LoginPwdContractModel> modelProvider;

  private final Provider<LoginPwdContractView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public LoginPwdPresenterFactory(Provider<LoginPwdContractModel> modelProvider,
      Provider<LoginPwdContractView> viewProvider,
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
   * Identical to calling provideInstance with this factory's stored providers.
   */
  @Override
  public LoginPwdPresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static LoginPwdPresenter provideInstance(
      Provider<LoginPwdContractModel> modelProvider, Provider<LoginPwdContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Construction comes first, so the presenter constructor runs before the error handler,
    // application, image loader and app manager are assigned.
    LoginPwdPresenter instance = new LoginPwdPresenter(modelProvider.get(), viewProvider.get());
    // Order of assignment: error handler, application, image loader, app manager. A throwing
    // provider aborts here, so the later fields are not set and nothing is returned.
    LoginPwdPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    LoginPwdPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    LoginPwdPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    LoginPwdPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Keeps references only; no provider is called until get().
   */
  public static LoginPwdPresenterFactory create(
      Provider<LoginPwdContractModel> modelProvider, Provider<LoginPwdContractView> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new LoginPwdPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Skips field setting entirely, so the four fields must be supplied separately, for example by
   * injectMembers.
   */
  public static LoginPwdPresenter newInstance(LoginPwdContractModel model,
      LoginPwdContractView rootView) {
    return new LoginPwdPresenter(model, rootView);
  }
}

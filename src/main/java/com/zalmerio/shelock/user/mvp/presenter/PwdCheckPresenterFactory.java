/*
 * Builds PwdCheckPresenter instances for dependency injection. The constructor keeps six
 * providers, and get calls createPresenter, which passes them to the static
 * createInjectedPresenter. That method constructs the presenter from the model and view providers.
 * It then assigns the error handler, application, image loader and app manager through the static
 * setters of PwdCheckPresenterMembersInjector. Each get returns a newly constructed presenter.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.PwdCheckContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PwdCheckPresenterFactory implements Factory {
  /**
   * The model and view providers feed the constructor; the remaining four are read only after the
   * presenter exists.
   */
  private final Provider<PwdCheckContract.PwdCheckContractModel> pwdCheckModelProvider;
  private final Provider<PwdCheckContract.PwdCheckView> pwdCheckViewProvider;
  private final Provider<RxErrorHandler> errorHandlerProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<ImageLoader> imageLoaderProvider;
  private final Provider<AppManager> appManagerProvider;

  public PwdCheckPresenterFactory(
      Provider<PwdCheckContract.PwdCheckContractModel> pwdCheckModelProvider,
      Provider<PwdCheckContract.PwdCheckView> pwdCheckViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.pwdCheckModelProvider = pwdCheckModelProvider;
    this.pwdCheckViewProvider = pwdCheckViewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  public PwdCheckPresenter createPresenter() {
    // Forwards the stored providers in the same order as the static method's parameters.
    return createInjectedPresenter(pwdCheckModelProvider, pwdCheckViewProvider, errorHandlerProvider
        , applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PwdCheckPresenter createInjectedPresenter(
      Provider<PwdCheckContract.PwdCheckContractModel> pwdCheckModelProvider,
      Provider<PwdCheckContract.PwdCheckView> pwdCheckViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor receives the model and view before the four fields are assigned, so those
    // fields are still null while the constructor runs.
    PwdCheckPresenter pwdCheckPresenter = new PwdCheckPresenter(
            pwdCheckModelProvider.get()
            , pwdCheckViewProvider.get());
    // Sets the presenter's errorHandler field, which checkPassword later hands to each request's
    // HttpErrorHandler.
    PwdCheckPresenterMembersInjector.setErrorHandler(pwdCheckPresenter, errorHandlerProvider.get());
    PwdCheckPresenterMembersInjector.setApplication(pwdCheckPresenter, applicationProvider.get());
    PwdCheckPresenterMembersInjector.setImageLoader(pwdCheckPresenter, imageLoaderProvider.get());
    PwdCheckPresenterMembersInjector.setAppManager(pwdCheckPresenter, appManagerProvider.get());
    return pwdCheckPresenter;
  }

  /**
   * Only wraps the providers; nothing is resolved until get.
   */
  public static PwdCheckPresenterFactory create(
      Provider<PwdCheckContract.PwdCheckContractModel> pwdCheckModelProvider,
      Provider<PwdCheckContract.PwdCheckView> pwdCheckViewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new PwdCheckPresenterFactory(
            pwdCheckModelProvider, pwdCheckViewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds the presenter from given instances without any field injection, so errorHandler stays
   * unassigned on this path.
   */
  public static PwdCheckPresenter newPresenter(
      PwdCheckContract.PwdCheckContractModel pwdCheckModel,
      PwdCheckContract.PwdCheckView pwdCheckView) {
    return new PwdCheckPresenter(pwdCheckModel, pwdCheckView);
  }
}

/*
 * Builds a CaptchaPresenter in two stages through Dagger's Factory contract: first the model and
 * view go into the constructor, then the error handler, application, image loader and app manager
 * are set as fields. An instance keeps six providers and fetches nothing until get is called. get
 * delegates to createAndInject, which calls each provider once in a fixed order and uses
 * CaptchaPresenterMembersInjector's static setters for the second stage. newInstance is the bare
 * constructor step, for callers that already hold a model and view.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.CaptchaContract.CaptchaContractModel;
import com.zalmerio.shelock.user.mvp.account.CaptchaContract.CaptchaView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class CaptchaPresenterFactory implements Factory<CaptchaPresenter> {
  /**
   * The model provider is read first, before the view provider, when a presenter is built.
   */
  private final Provider<CaptchaContractModel> modelProvider;

  private final Provider<CaptchaView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public CaptchaPresenterFactory(
      Provider<CaptchaContractModel> modelProvider,
      Provider<CaptchaView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call produces a new presenter, because createAndInject always goes through newInstance.
   * Nothing in this class caches the result.
   */
  @Override
  public CaptchaPresenter get() {
    return createAndInject(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Stores the six providers without calling any of them, so building the factory does not build
   * the model, view or framework objects.
   */
  public static CaptchaPresenterFactory create(
      Provider<CaptchaContractModel> modelProvider,
      Provider<CaptchaView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new CaptchaPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  public static CaptchaPresenter newInstance(
      CaptchaContractModel model, CaptchaView rootView) {
    return new CaptchaPresenter(model, rootView);
  }

  public static CaptchaPresenter createAndInject(
      Provider<CaptchaContractModel> modelProvider,
      Provider<CaptchaView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The presenter constructor finishes before any of the four setters below run. Code inside
    // that constructor therefore runs before errorHandler, application, imageLoader and appManager
    // are assigned.
    CaptchaPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The setters run in this order: error handler, application, image loader, app manager. If a
    // provider's get throws, the half-filled presenter is never returned and the exception reaches
    // whoever called get.
    CaptchaPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    CaptchaPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    CaptchaPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    CaptchaPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}

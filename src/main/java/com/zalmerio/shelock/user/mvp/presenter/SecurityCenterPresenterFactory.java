/*
 * Constructs a SecurityCenterPresenter through Dagger's Factory contract. The model and view are
 * passed to the constructor, then the error handler, application, image loader and app manager are
 * set as fields. The factory records six providers when built and resolves them only inside get.
 * get calls createAndInject, which fetches each provider once in a fixed order and uses
 * SecurityCenterPresenterMembersInjector's static setters for the four fields. newInstance runs
 * just the constructor, for callers that supply their own model and view.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract.SecurityCenterContractModel;
import com.zalmerio.shelock.user.mvp.account.SecurityCenterContract.SecurityCenterView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class SecurityCenterPresenterFactory implements Factory<SecurityCenterPresenter> {
  /**
   * Read first whenever a presenter is built, before the view and the four field providers.
   */
  private final Provider<SecurityCenterContractModel> modelProvider;

  private final Provider<SecurityCenterView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public SecurityCenterPresenterFactory(
      Provider<SecurityCenterContractModel> modelProvider,
      Provider<SecurityCenterView> viewProvider,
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
   * Every call produces a new SecurityCenterPresenter, since createAndInject always constructs
   * one. This class keeps no copy.
   */
  @Override
  public SecurityCenterPresenter get() {
    return createAndInject(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Stores the providers without calling them, so creating the factory builds none of the
   * dependencies.
   */
  public static SecurityCenterPresenterFactory create(
      Provider<SecurityCenterContractModel> modelProvider,
      Provider<SecurityCenterView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new SecurityCenterPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The returned presenter still lacks its four framework fields. A caller that stops here must
   * set them through SecurityCenterPresenterMembersInjector before the presenter uses them.
   */
  public static SecurityCenterPresenter newInstance(
      SecurityCenterContractModel model, SecurityCenterView rootView) {
    return new SecurityCenterPresenter(model, rootView);
  }

  public static SecurityCenterPresenter createAndInject(
      Provider<SecurityCenterContractModel> modelProvider,
      Provider<SecurityCenterView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The constructor runs before any field is set, so its body executes before errorHandler,
    // application, imageLoader and appManager are assigned.
    SecurityCenterPresenter instance =
        newInstance(modelProvider.get(), viewProvider.get());
    // Assignment order is error handler, application, image loader, app manager. If a provider
    // throws, the partly injected instance is dropped and the exception propagates to the caller
    // of get.
    SecurityCenterPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    SecurityCenterPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SecurityCenterPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SecurityCenterPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}

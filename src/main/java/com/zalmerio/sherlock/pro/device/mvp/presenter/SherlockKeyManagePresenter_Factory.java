/*
 * Builds SherlockKeyManagePresenter objects from six providers, reading none of them until get().
 * createInjected constructs the presenter from viewProvider and modelProvider. It then passes the
 * error handler, application, image loader and app manager to the static methods of
 * SherlockKeyManagePresenterMembersInjector, one value per call. newInstance provides the
 * constructor step alone.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.zalmerio.sherlock.pro.device.mvp.contract.VisitorListContract;

public final class SherlockKeyManagePresenter_Factory implements dagger.internal.Factory<SherlockKeyManagePresenter> {
  private final Provider<VisitorListContract.Model> viewProvider;

  private final Provider<VisitorListContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  /**
   * The constructor and create only keep references to the providers. All reading of values
   * happens later, in get().
   */
  public SherlockKeyManagePresenter_Factory(Provider<VisitorListContract.Model> viewProvider,
      Provider<VisitorListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    this.viewProvider = viewProvider;
    this.modelProvider = modelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  @Override
  public SherlockKeyManagePresenter get() {
    // Each call returns a separate presenter and queries every provider again. Any sharing of the
    // injected objects is therefore decided by those providers.
    return createInjected(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static SherlockKeyManagePresenter createInjected(
      Provider<VisitorListContract.Model> viewProvider,
      Provider<VisitorListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The constructor runs first, so the four values handed over on the following lines are not
    // yet present while it executes. A throw from either provider or the constructor ends the
    // method before any of those calls.
    SherlockKeyManagePresenter instance = new SherlockKeyManagePresenter(viewProvider.get(), modelProvider.get());
    // The field step goes through SherlockKeyManagePresenterMembersInjector, whose error handler
    // method is named injectRxErrorHandler. The values are passed in order, from the error handler
    // to the app manager.
    SherlockKeyManagePresenterMembersInjector.injectRxErrorHandler(instance, errorHandlerProvider.get());
    SherlockKeyManagePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    SherlockKeyManagePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SherlockKeyManagePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SherlockKeyManagePresenter_Factory create(
      Provider<VisitorListContract.Model> viewProvider,
      Provider<VisitorListContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SherlockKeyManagePresenter_Factory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Calls only the constructor. The values that createInjected passes to
   * SherlockKeyManagePresenterMembersInjector are not supplied here.
   */
  public static SherlockKeyManagePresenter newInstance(VisitorListContract.Model view,
      VisitorListContract.View2 model) {
    return new SherlockKeyManagePresenter(view, model);
  }
}

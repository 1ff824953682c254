/*
 * Creates ScanQrCodePresenter objects wired with two constructor arguments and four fields. get()
 * delegates to createInjected, which reads viewProvider and modelProvider for the constructor. It
 * then reads the other four providers and passes each value to the matching static setter of
 * ScanQrCodePresenter_MembersInjector. create and the constructor only store the providers, and
 * newInstance constructs without filling the fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.zalmerio.sherlock.pro.device.mvp.contract.ScanContract;

public final class ScanQrCodePresenter_Factory implements dagger.internal.Factory<ScanQrCodePresenter> {
  private final Provider<ScanContract.Model> viewProvider;

  private final Provider<ScanContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public ScanQrCodePresenter_Factory(Provider<ScanContract.Model> viewProvider,
      Provider<ScanContract.View2> modelProvider,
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
  public ScanQrCodePresenter get() {
    // Each call yields a new presenter and re-reads all six providers. Whether objects are shared
    // between presenters is decided by the providers themselves.
    return createInjected(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static ScanQrCodePresenter createInjected(
      Provider<ScanContract.Model> viewProvider,
      Provider<ScanContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // The providers are read in argument order: view, model, error handler, application, image
    // loader, app manager. A failure at any step stops the sequence, and no partly built presenter
    // is returned.
    ScanQrCodePresenter instance = new ScanQrCodePresenter(viewProvider.get(), modelProvider.get());
    ScanQrCodePresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    ScanQrCodePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    ScanQrCodePresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    ScanQrCodePresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static ScanQrCodePresenter_Factory create(Provider<ScanContract.Model> viewProvider,
      Provider<ScanContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new ScanQrCodePresenter_Factory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * The two arguments go straight to the constructor. The errorHandler, application, imageLoader
   * and appManager fields are not set by this method.
   */
  public static ScanQrCodePresenter newInstance(ScanContract.Model view,
      ScanContract.View2 model) {
    return new ScanQrCodePresenter(view, model);
  }
}

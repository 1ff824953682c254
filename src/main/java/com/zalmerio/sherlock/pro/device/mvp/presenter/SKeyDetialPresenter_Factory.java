/*
 * Builds fully wired SKeyDetialPresenter objects from six stored providers. get() hands them to
 * createInjected, which constructs the presenter from the first two. It then sets errorHandler,
 * application, imageLoader and appManager through the static methods of
 * SKeyDetialPresenter_MembersInjector. Because the constructor runs before those four assignments,
 * the fields are not yet set by this code while the constructor runs. newInstance skips the field
 * step entirely.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import com.zalmerio.sherlock.pro.device.mvp.contract.SmartKeyContract;

public final class SKeyDetialPresenter_Factory implements dagger.internal.Factory<SKeyDetialPresenter> {
  private final Provider<SmartKeyContract.Model> viewProvider;

  private final Provider<SmartKeyContract.View2> modelProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider;

  private final Provider<com.jess.arms.integration.AppManager> appManagerProvider;

  public SKeyDetialPresenter_Factory(Provider<SmartKeyContract.Model> viewProvider,
      Provider<SmartKeyContract.View2> modelProvider,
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
  public SKeyDetialPresenter get() {
    // Each call builds a new presenter and asks all six providers again. Whether presenters share
    // the injected objects therefore depends only on what the providers return.
    return createInjected(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static SKeyDetialPresenter createInjected(
      Provider<SmartKeyContract.Model> viewProvider,
      Provider<SmartKeyContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    // viewProvider is read before modelProvider, and its value goes to the first constructor
    // parameter. If either get() or the constructor throws, none of the four remaining providers
    // is called and no presenter is returned.
    SKeyDetialPresenter instance = new SKeyDetialPresenter(viewProvider.get(), modelProvider.get());
    SKeyDetialPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    SKeyDetialPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    SKeyDetialPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    SKeyDetialPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static SKeyDetialPresenter_Factory create(
      Provider<SmartKeyContract.Model> viewProvider,
      Provider<SmartKeyContract.View2> modelProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoaderProvider,
      Provider<com.jess.arms.integration.AppManager> appManagerProvider) {
    return new SKeyDetialPresenter_Factory(viewProvider, modelProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Only the constructor runs here, so the four injected fields are not set. A caller that uses
   * this method must apply SKeyDetialPresenter_MembersInjector or its static methods afterwards.
   */
  public static SKeyDetialPresenter newInstance(SmartKeyContract.Model view,
      SmartKeyContract.View2 model) {
    return new SKeyDetialPresenter(view, model);
  }
}

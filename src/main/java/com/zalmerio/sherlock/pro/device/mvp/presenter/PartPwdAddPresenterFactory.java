/*
 * Builds PartPwdAddPresenter objects for dependency injection. The six providers passed to the
 * constructor or to create are only stored, and are resolved later, when get runs. get hands them
 * to provideInstance, which constructs the presenter from a model and a view. It then sets the
 * error handler, application, image loader and app manager through the static setters of
 * PartPwdAddPresenterMembersInjector. newInstance performs only the construction step, without
 * those four fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartPwdAddPresenterFactory implements Factory<PartPwdAddPresenter> {
  private final Provider<PartPwdAddContract.Model> modelProvider;

  private final Provider<PartPwdAddContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Providers are stored without any check, so a null provider fails with a NullPointerException
   * only when get reaches it.
   */
  public PartPwdAddPresenterFactory(Provider<PartPwdAddContract.Model> modelProvider, Provider<PartPwdAddContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Each call produces a new presenter and calls get once on every provider, so whether parts are
   * shared between presenters depends entirely on the providers.
   */
  @Override
  public PartPwdAddPresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PartPwdAddPresenter provideInstance(Provider<PartPwdAddContract.Model> modelProvider, Provider<PartPwdAddContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // Construction comes first and field injection second, so none of the four injected fields is
    // set yet while the presenter's constructor runs. If any provider throws, the exception
    // propagates and the partly filled instance is never returned.
    PartPwdAddPresenter instance = new PartPwdAddPresenter(modelProvider.get(), viewProvider.get());
    PartPwdAddPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PartPwdAddPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartPwdAddPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartPwdAddPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static PartPwdAddPresenterFactory create(Provider<PartPwdAddContract.Model> modelProvider, Provider<PartPwdAddContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartPwdAddPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Builds the presenter from model and view only; the error handler, application, image loader
   * and app manager fields stay as the constructor leaves them.
   */
  public static PartPwdAddPresenter newInstance(PartPwdAddContract.Model model, PartPwdAddContract.View rootView) {
    return new PartPwdAddPresenter(model, rootView);
  }
}

/*
 * Builds PartPwdAddedPresenter objects for dependency injection from six stored providers. get
 * delegates to provideInstance, which takes a model and a view to construct the presenter. It then
 * uses PartPwdAddedPresenterMembersInjector's static setters to fill the error handler,
 * application, image loader and app manager. create is a static shortcut for the constructor.
 * newInstance constructs without filling any of the four fields.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddedContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;
import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartPwdAddedPresenterFactory implements Factory<PartPwdAddedPresenter> {
  private final Provider<PartPwdAddedContract.Model> modelProvider;

  private final Provider<PartPwdAddedContract.View> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  /**
   * Nothing is resolved here; the providers are kept as given, null or not, and are first used
   * inside get.
   */
  public PartPwdAddedPresenterFactory(Provider<PartPwdAddedContract.Model> modelProvider, Provider<PartPwdAddedContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * There is no caching at this level, so two calls return two distinct presenters, each built
   * from one fresh get on every provider.
   */
  @Override
  public PartPwdAddedPresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static PartPwdAddedPresenter provideInstance(Provider<PartPwdAddedContract.Model> modelProvider, Provider<PartPwdAddedContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    // The model and view go into the constructor, while the other four values are assigned
    // afterwards. Code in the presenter's constructor therefore cannot rely on those four fields.
    // A provider that throws stops the build, and no instance is returned.
    PartPwdAddedPresenter instance = new PartPwdAddedPresenter(modelProvider.get(), viewProvider.get());
    PartPwdAddedPresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    PartPwdAddedPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    PartPwdAddedPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    PartPwdAddedPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static PartPwdAddedPresenterFactory create(Provider<PartPwdAddedContract.Model> modelProvider, Provider<PartPwdAddedContract.View> viewProvider, Provider<RxErrorHandler> errorHandlerProvider, Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider, Provider<AppManager> appManagerProvider) {
    return new PartPwdAddedPresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Useful where model and view are already at hand; the four field-injected members are not
   * touched here.
   */
  public static PartPwdAddedPresenter newInstance(PartPwdAddedContract.Model model, PartPwdAddedContract.View rootView) {
    return new PartPwdAddedPresenter(model, rootView);
  }
}

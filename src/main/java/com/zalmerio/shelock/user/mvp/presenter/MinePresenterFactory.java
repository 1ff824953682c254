/*
 * Constructs presenters for the mine screen contract. Its six providers are kept from
 * construction, and get() passes them to the static provideInstance. That method builds the
 * presenter from model and view, then sets four fields with the static setters of
 * MinePresenterMembersInjector. Each get() yields a new presenter, since nothing is stored between
 * calls. create makes a factory, and newInstance makes a presenter without those fields.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.MineContract.MineContractModel;
import com.zalmerio.shelock.user.mvp.account.MineContract.MineView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class MinePresenterFactory implements Factory<MinePresenter> {
  /**
   * First of the two constructor inputs; the other four providers serve the field setters.
   */
  private final Provider<MineContractModel> modelProvider;

  private final Provider<MineView> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public MinePresenterFactory(Provider<MineContractModel> modelProvider,
      Provider<MineView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * Just forwards the stored providers to the shared static builder.
   */
  @Override
  public MinePresenter get() {
    return provideInstance(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  public static MinePresenter provideInstance(Provider<MineContractModel> modelProvider,
      Provider<MineView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The presenter constructor runs with the model and view before any of the four injected
    // fields has a value.
    MinePresenter instance = new MinePresenter(modelProvider.get(), viewProvider.get());
    // Error handler, application, image loader and app manager are set in that order; if one
    // provider throws, the rest stay unset and no presenter is returned.
    MinePresenterMembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    MinePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    MinePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    MinePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  /**
   * Wraps the providers without reading them.
   */
  public static MinePresenterFactory create(Provider<MineContractModel> modelProvider,
      Provider<MineView> viewProvider, Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider, Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new MinePresenterFactory(modelProvider, viewProvider, errorHandlerProvider, applicationProvider, imageLoaderProvider, appManagerProvider);
  }

  /**
   * Constructor only; the four injected fields are left for the caller to fill, for example
   * through injectMembers.
   */
  public static MinePresenter newInstance(MineContractModel model, MineView rootView) {
    return new MinePresenter(model, rootView);
  }
}

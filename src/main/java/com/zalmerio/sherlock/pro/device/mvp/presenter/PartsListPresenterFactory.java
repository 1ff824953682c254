/*
 * Constructs PartsListPresenter objects from a PartsListContract model and view, then completes
 * them by field injection. The constructor and create only hold the six providers, and get() does
 * the work through provideInstance. provideInstance resolves model and view to call the
 * constructor. It then passes the error handler, application, image loader and app manager to
 * static methods on PartsListPresenter_MembersInjector. newPartsListPresenter skips that second
 * phase.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsListContract;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class PartsListPresenterFactory implements Factory<PartsListPresenter> {
  /**
   * Provides the PartsListContract.Model used as the first constructor argument. It is read once
   * per build.
   */
  private final Provider<PartsListContract.Model> modelProvider;

  private final Provider<PartsListContract.View2> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> extraProvider;

  /**
   * No provider is called here. Missing or null ones are not detected until get().
   */
  public PartsListPresenterFactory(
      Provider<PartsListContract.Model> modelProvider,
      Provider<PartsListContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.extraProvider = extraProvider;
  }

  /**
   * Delegates to provideInstance each time, so repeated calls never return the same presenter
   * object.
   */
  @Override public PartsListPresenter get() {
    return provideInstance(
        modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  public static PartsListPresenter provideInstance(
      Provider<PartsListContract.Model> modelProvider,
      Provider<PartsListContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    // The presenter must exist before its fields can be written, which is why model and view are
    // resolved first.
    PartsListPresenter instance = new PartsListPresenter(modelProvider.get(), viewProvider.get());
    // Field values are pulled and assigned one at a time after construction: error handler,
    // application, image loader, then app manager. If a later provider throws, the earlier
    // assignments are lost along with the unreturned instance.
    PartsListPresenter_MembersInjector.injectErrorHandler(instance, rxErrorHandlerProvider.get());
    PartsListPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    PartsListPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    // The value from the provider named extraProvider is routed to injectAppManager.
    PartsListPresenter_MembersInjector.injectAppManager(instance, extraProvider.get());
    return instance;
  }

  /**
   * Static counterpart of the constructor, taking the same six providers in the same order.
   */
  public static PartsListPresenterFactory create(
      Provider<PartsListContract.Model> modelProvider,
      Provider<PartsListContract.View2> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> extraProvider) {
    return new PartsListPresenterFactory(modelProvider, viewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, extraProvider);
  }

  /**
   * Constructor call only. None of the four field values handled in provideInstance are set here.
   */
  public static PartsListPresenter newPartsListPresenter(PartsListContract.Model model,
      PartsListContract.View2 view) {
    return new PartsListPresenter(model, view);
  }
}

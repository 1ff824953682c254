/*
 * Builds EditDeviceNamePresenter objects for Dagger from the PartsEditContract2 model and view.
 * The factory stores the six providers it is given. On each get() it goes through createPresenter
 * to newEditDeviceNamePresenter, which reads every provider once. It constructs the presenter with
 * the model and view, then uses the static setters of EditDeviceNamePresenterMembersInjector for
 * the error handler, application, image loader and app manager, in that order. The static create
 * method is another way to build the factory. newEditDeviceNamePresenterInstance returns a
 * presenter whose injected fields were never set.
 */
package com.zalmerio.sherlock.pro.device.mvp.presenter;

import android.app.Application;

import com.zalmerio.sherlock.pro.device.mvp.contract.PartsEditContract2;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EditDeviceNamePresenterFactory implements Factory<EditDeviceNamePresenter> {
  private final Provider<PartsEditContract2.Model> modelProvider;

  private final Provider<PartsEditContract2.View2> viewProvider;

  private final Provider<RxErrorHandler> errorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EditDeviceNamePresenterFactory(
      Provider<PartsEditContract2.Model> modelProvider,
      Provider<PartsEditContract2.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    this.modelProvider = modelProvider;
    this.viewProvider = viewProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.applicationProvider = applicationProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.appManagerProvider = appManagerProvider;
  }

  /**
   * No presenter is kept between calls, so each get() produces a separate instance.
   */
  @Override
  public EditDeviceNamePresenter get() {
    return createPresenter();
  }

  public EditDeviceNamePresenter createPresenter() {
    return newEditDeviceNamePresenter(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The model and view must be available first because they are constructor arguments. The four
   * field values are written only after construction, so the constructor cannot use them.
   */
  public static EditDeviceNamePresenter newEditDeviceNamePresenter(
      Provider<PartsEditContract2.Model> modelProvider,
      Provider<PartsEditContract2.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    EditDeviceNamePresenter instance =
        new EditDeviceNamePresenter(modelProvider.get(), viewProvider.get());
    // This writes the presenter's errorHandler field, the same field that injectMembers in the
    // injector sets.
    EditDeviceNamePresenterMembersInjector.injectErrorHandler(
        instance, errorHandlerProvider.get());
    EditDeviceNamePresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    EditDeviceNamePresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EditDeviceNamePresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }

  public static EditDeviceNamePresenterFactory create(
      Provider<PartsEditContract2.Model> modelProvider,
      Provider<PartsEditContract2.View2> viewProvider,
      Provider<RxErrorHandler> errorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new EditDeviceNamePresenterFactory(
        modelProvider,
        viewProvider,
        errorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * This does not call the injector, so the error handler, application, image loader and app
   * manager fields stay as the constructor leaves them.
   */
  public static EditDeviceNamePresenter newEditDeviceNamePresenterInstance(
      PartsEditContract2.Model model, PartsEditContract2.View2 view) {
    return new EditDeviceNamePresenter(model, view);
  }
}

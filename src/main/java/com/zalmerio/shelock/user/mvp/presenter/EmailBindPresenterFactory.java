/*
 * Produces an EmailBindPresenter with Dagger's Factory contract. The model and view go to the
 * constructor, and four framework objects are then set as fields. The factory holds six providers
 * and resolves none of them until get is called. get forwards them to createAndInject, which
 * fetches each one exactly once and uses EmailBindPresenterMembersInjector's static setters for
 * the fields. newInstance covers only the constructor step, for callers that already have a model
 * and view and will fill the other fields themselves.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailBindContract.EmailBindContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailBindContract.EmailBindView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailBindPresenterFactory implements Factory<EmailBindPresenter> {
  /**
   * The model provider is resolved before the view provider, and both are resolved before the four
   * field providers.
   */
  private final Provider<EmailBindContractModel> modelProvider;

  private final Provider<EmailBindView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EmailBindPresenterFactory(
      Provider<EmailBindContractModel> modelProvider,
      Provider<EmailBindView> viewProvider,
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
   * Every call builds and returns a new EmailBindPresenter. Reuse, if any, has to come from
   * whoever holds this factory.
   */
  @Override
  public EmailBindPresenter get() {
    return createAndInject(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Only wraps the providers, so no dependency is created until get or createAndInject asks for
   * it.
   */
  public static EmailBindPresenterFactory create(
      Provider<EmailBindContractModel> modelProvider,
      Provider<EmailBindView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new EmailBindPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * The returned presenter has not yet received errorHandler, application, imageLoader or
   * appManager. A caller using this alone must set them before the presenter relies on them.
   */
  public static EmailBindPresenter newInstance(
      EmailBindContractModel model, EmailBindView rootView) {
    return new EmailBindPresenter(model, rootView);
  }

  public static EmailBindPresenter createAndInject(
      Provider<EmailBindContractModel> modelProvider,
      Provider<EmailBindView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // The presenter is constructed before the setters run, so anything its constructor does
    // happens before the four fields below are assigned.
    EmailBindPresenter instance = newInstance(modelProvider.get(), viewProvider.get());
    // The fields are filled in this order: error handler, application, image loader, app manager.
    // An exception from any provider abandons the partly filled instance and propagates out of
    // get.
    EmailBindPresenterMembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    EmailBindPresenterMembersInjector.injectApplication(instance, applicationProvider.get());
    EmailBindPresenterMembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EmailBindPresenterMembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}

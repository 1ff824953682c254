/*
 * Creates an EmailBindStatusPresenter through Dagger's Factory contract in two steps. First the
 * model and view are passed to the constructor. Then the error handler, application, image loader
 * and app manager are handed to the static methods of EmailBindStatusPresenter_MembersInjector.
 * The factory stores six providers at construction and calls none of them until get runs. get
 * delegates to createAndInject, which calls each provider once. newInstance exposes just the
 * constructor step for callers that already hold a model and view.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract.EmailBindStatusContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailBindStatusContract.EmailBindStatusView;
import com.jess.arms.integration.AppManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.Factory;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailBindStatusPresenterFactory implements Factory<EmailBindStatusPresenter> {
  /**
   * Resolved first. Its result becomes the presenter's constructor argument, together with the
   * view.
   */
  private final Provider<EmailBindStatusContractModel> modelProvider;

  private final Provider<EmailBindStatusView> viewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  private final Provider<Application> applicationProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  private final Provider<AppManager> appManagerProvider;

  public EmailBindStatusPresenterFactory(
      Provider<EmailBindStatusContractModel> modelProvider,
      Provider<EmailBindStatusView> viewProvider,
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
   * Each call builds a new presenter via createAndInject. This class keeps no reference to the
   * presenters it returns.
   */
  @Override
  public EmailBindStatusPresenter get() {
    return createAndInject(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Wraps the six providers without calling them, so creating the factory has no side effects on
   * the dependencies.
   */
  public static EmailBindStatusPresenterFactory create(
      Provider<EmailBindStatusContractModel> modelProvider,
      Provider<EmailBindStatusView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    return new EmailBindStatusPresenterFactory(
        modelProvider,
        viewProvider,
        rxErrorHandlerProvider,
        applicationProvider,
        imageLoaderProvider,
        appManagerProvider);
  }

  /**
   * Only the constructor runs here. The four framework values are passed on afterwards, by
   * createAndInject or by the caller.
   */
  public static EmailBindStatusPresenter newInstance(
      EmailBindStatusContractModel model, EmailBindStatusView rootView) {
    return new EmailBindStatusPresenter(model, rootView);
  }

  public static EmailBindStatusPresenter createAndInject(
      Provider<EmailBindStatusContractModel> modelProvider,
      Provider<EmailBindStatusView> viewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider,
      Provider<Application> applicationProvider,
      Provider<ImageLoader> imageLoaderProvider,
      Provider<AppManager> appManagerProvider) {
    // Model and view are fetched and the constructor completes before any of the four later
    // providers is called, so the constructor body runs before those values are handed over.
    EmailBindStatusPresenter instance =
        newInstance(modelProvider.get(), viewProvider.get());
    // The four values go through EmailBindStatusPresenter_MembersInjector in this order: error
    // handler, application, image loader, app manager. If a provider throws, the presenter built
    // so far is discarded and the exception propagates.
    EmailBindStatusPresenter_MembersInjector.injectRxErrorHandler(
        instance, rxErrorHandlerProvider.get());
    EmailBindStatusPresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    EmailBindStatusPresenter_MembersInjector.injectImageLoader(instance, imageLoaderProvider.get());
    EmailBindStatusPresenter_MembersInjector.injectAppManager(instance, appManagerProvider.get());
    return instance;
  }
}

/*
 * Produces EmailCaptchaPresenter instances. get() hands this factory's six providers to
 * createInjected, and createInjected does two things in order. First it builds the presenter from
 * the resolved model and view. Then it assigns the error handler, Application, ImageLoader and
 * AppManager through EmailCaptchaPresenter_MembersInjector. No instance is kept, so two get()
 * calls give two different presenters. newInstance runs the constructor alone and leaves the four
 * fields unset.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract.EmailCaptchaContractModel;
import com.zalmerio.shelock.user.mvp.account.EmailCaptchaContract.EmailCaptchaView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class EmailCaptchaPresenter_Factory implements dagger.internal.Factory<EmailCaptchaPresenter> {
  /**
   * Only model and view are constructor arguments. The remaining providers are read after the
   * object exists.
   */
  private final Provider<EmailCaptchaContractModel> model;

  private final Provider<EmailCaptchaView> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public EmailCaptchaPresenter_Factory(Provider<EmailCaptchaContractModel> model,
      Provider<EmailCaptchaView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    this.model = model;
    this.view = view;
    this.rxErrorHandler = rxErrorHandler;
    this.application = application;
    this.imageLoader = imageLoader;
    this.appManager = appManager;
  }

  @Override
  public EmailCaptchaPresenter get() {
    // Delegates to createPresenter, which supplies this factory's stored providers.
    return createPresenter();
  }

  public EmailCaptchaPresenter createPresenter(){
    return createInjected(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  public static EmailCaptchaPresenter createInjected(Provider<EmailCaptchaContractModel> model,
      Provider<EmailCaptchaView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // The inject calls need a finished object, so the four fields are still unset while the
    // constructor runs. Each provider's get() is called once per presenter.
    EmailCaptchaPresenter instance = new EmailCaptchaPresenter(model.get(), view.get());
    EmailCaptchaPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    EmailCaptchaPresenter_MembersInjector.injectApplication(instance, application.get());
    EmailCaptchaPresenter_MembersInjector.injectImageLoader(instance, imageLoader.get());
    EmailCaptchaPresenter_MembersInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  /**
   * Stores the providers without calling get() on them. Resolution is deferred to each get().
   */
  public static EmailCaptchaPresenter_Factory create(Provider<EmailCaptchaContractModel> model,
      Provider<EmailCaptchaView> view, Provider<RxErrorHandler> rxErrorHandler,
      Provider<Application> application, Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new EmailCaptchaPresenter_Factory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  /**
   * Bypasses field injection entirely. The returned presenter has only what its constructor sets.
   */
  public static EmailCaptchaPresenter newInstance(EmailCaptchaContractModel model,
      EmailCaptchaView view) {
    return new EmailCaptchaPresenter(model, view);
  }
}

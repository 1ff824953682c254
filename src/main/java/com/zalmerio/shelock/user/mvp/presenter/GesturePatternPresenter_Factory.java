/*
 * Creates GesturePatternPresenter objects. get() goes through createPresenter to createInjected.
 * createInjected builds the presenter from the resolved model and view, then sets the
 * RxErrorHandler, Application, ImageLoader and AppManager through
 * GesturePatternPresenter_MembersInjector. The error handler ends up in exceptionHandler. Nothing
 * is cached, so every get() makes another presenter. newInstance returns a presenter with only its
 * constructor work done.
 */
package com.zalmerio.shelock.user.mvp.presenter;

import android.app.Application;

import javax.inject.Provider;

import com.zalmerio.shelock.user.mvp.account.GesturePatternContract.GesturePatternContractModel;
import com.zalmerio.shelock.user.mvp.account.GesturePatternContract.GesturePatternView;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class GesturePatternPresenter_Factory implements dagger.internal.Factory<GesturePatternPresenter> {
  /**
   * Model and view are constructor inputs. The remaining four providers feed the fields set
   * afterwards.
   */
  private final Provider<GesturePatternContractModel> model;

  private final Provider<GesturePatternView> view;

  private final Provider<RxErrorHandler> rxErrorHandler;

  private final Provider<Application> application;

  private final Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader;

  private final Provider<com.jess.arms.integration.AppManager> appManager;

  public GesturePatternPresenter_Factory(Provider<GesturePatternContractModel> model,
      Provider<GesturePatternView> view, Provider<RxErrorHandler> rxErrorHandler,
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
  public GesturePatternPresenter get() {
    return createPresenter();
  }

  public GesturePatternPresenter createPresenter(){
    // Supplies this factory's own providers to the static builder, which can also be called with
    // other providers.
    return createInjected(model, view, rxErrorHandler, application, imageLoader, appManager);
  }
  public static GesturePatternPresenter createInjected(
      Provider<GesturePatternContractModel> model, Provider<GesturePatternView> view,
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    // Building first is required because the static inject methods write into this instance. This
    // also means the constructor runs before the four injected fields hold values.
    GesturePatternPresenter instance = new GesturePatternPresenter(model.get(), view.get());
    GesturePatternPresenter_MembersInjector.injectRxErrorHandler(instance, rxErrorHandler.get());
    GesturePatternPresenter_MembersInjector.injectApplication(instance, application.get());
    GesturePatternPresenter_MembersInjector.injectImageLoader(instance, imageLoader.get());
    GesturePatternPresenter_MembersInjector.injectAppManager(instance, appManager.get());
    return instance;
  }

  /**
   * Wraps the providers without resolving any. Resolution happens on each get().
   */
  public static GesturePatternPresenter_Factory create(
      Provider<GesturePatternContractModel> model, Provider<GesturePatternView> view,
      Provider<RxErrorHandler> rxErrorHandler, Provider<Application> application,
      Provider<com.jess.arms.http.imageloader.ImageLoader> imageLoader,
      Provider<com.jess.arms.integration.AppManager> appManager) {
    return new GesturePatternPresenter_Factory(model, view, rxErrorHandler, application, imageLoader, appManager);
  }

  /**
   * Only the constructor runs here. The injected fields remain unset unless the caller sets them.
   */
  public static GesturePatternPresenter newInstance(GesturePatternContractModel model,
      GesturePatternView view) {
    return new GesturePatternPresenter(model, view);
  }
}

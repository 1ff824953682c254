/*
 * Connects the key-user detail fragment to its presenter. Required inputs are a
 * KeyUserDetailModule and an AppComponent, set on the builder before build. Construction wires
 * providers: adapters that query the AppComponent on every get, a scoped model built from three of
 * them, and two module-backed scoped providers for KeyUserContract.Model and View2. A scoped
 * presenter is built from those and four AppComponent adapters. inject resolves the presenter
 * lazily, so the whole graph is created on the first injection and reused afterwards for this
 * component instance.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.KeyUserDetailModule;
import com.zalmerio.sherlock.pro.device.di.module.KeyUserDetailViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyUserDetailModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyUserDetailModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyUserDetailPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyUserDetailPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyUserDetailFragment;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyUserDetailComponentImpl implements KeyUserDetailComponent {

  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Created on first get from the repository-manager, Gson and Application providers, then cached
   * by DoubleCheck.
   */
  private Provider<KeyUserDetailModel> model;

  /**
   * KeyUserContract.Model produced by the module from the cached model, passed to the presenter
   * first.
   */
  private Provider<KeyUserContract.Model> view;

  /**
   * KeyUserContract.View2 from the module, cached and passed to the presenter second.
   */
  private Provider<KeyUserContract.View2> contract;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Scoped, so each component instance yields a single presenter shared by every fragment it
   * injects.
   */
  private Provider<KeyUserDetailPresenter> presenter;

  /**
   * Private, and entered only after build has confirmed both builder fields are set.
   */
  private KeyUserDetailComponentImpl(KeyUserDetailComponentBuilderImpl builder) {
    initialize(builder);
  }

  public static KeyUserDetailComponentBuilderImpl builder() {
    return new KeyUserDetailComponentBuilderImpl();
  }

  /**
   * No get calls happen here, so construction is cheap and creates no model or presenter.
   */
  private void initialize(final KeyUserDetailComponentBuilderImpl builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Assigned before the module factory below captures it. Swapping the two lines would give that
    // factory a null provider.
    this.model = DoubleCheck.provider(KeyUserDetailModelFactory.create(appManagerProvider,
        gsonProvider, applicationProvider));
    // Fully qualified to tell the module-package factory apart from the imported model-package
    // class with the same simple name.
    this.view = DoubleCheck.provider(com.zalmerio.sherlock.pro.device.di.module.KeyUserDetailModelFactory.create(builder.module, model));
    this.contract = DoubleCheck
        .provider(KeyUserDetailViewFactory.create(builder.module));
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The presenter factory receives the contract Model, View2, error handler, Application, image
    // loader and AppManager providers, in that order.
    this.presenter = DoubleCheck.provider(KeyUserDetailPresenterFactory
        .create(view, contract, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
            repositoryManagerProvider));
  }

  @Override
  public void inject(KeyUserDetailFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * Injects whatever presenter.get() returns. The first call builds the graph, and later ones
   * return the cached presenter.
   */
  private KeyUserDetailFragment injectFragment(KeyUserDetailFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both fields must be set through the setters before build. Neither has a default.
   */
  public static final class KeyUserDetailComponentBuilderImpl {

    private KeyUserDetailModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private KeyUserDetailComponentBuilderImpl() {
    }

    /**
     * With both fields missing, the module is reported first. The returned component captures the
     * current references, so later setter calls do not change it.
     */
    public KeyUserDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            KeyUserDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new KeyUserDetailComponentImpl(this);
    }

    /**
     * Throws NullPointerException at once for null, leaving build's check for the never-called
     * case.
     */
    public KeyUserDetailComponentBuilderImpl setModule(KeyUserDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public KeyUserDetailComponentBuilderImpl setAppComponent(
        com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Looks up the repository manager on every get and converts a null result into a
   * NullPointerException.
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    AppManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return provideAppManager();
    }

    public com.jess.arms.integration.IRepositoryManager provideAppManager() {
      return Preconditions
          .checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gson for the model factory, looked up again on each call.
   */
  private static class GsonProvider implements Provider<Gson> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return provideGson();
    }

    public Gson provideGson() {
      return Preconditions
          .checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * One Application lookup serves both the model and presenter factories.
   */
  private static class ApplicationProvider implements Provider<Application> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return provideApplication();
    }

    public Application provideApplication() {
      return Preconditions
          .checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Error handler for the presenter, rejecting null from AppComponent.
   */
  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    RxErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return provideRxErrorHandler();
    }

    public RxErrorHandler provideRxErrorHandler() {
      return Preconditions
          .checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return provideImageLoader();
    }

    public com.jess.arms.http.imageloader.ImageLoader provideImageLoader() {
      return Preconditions
          .checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns AppComponent.appManager(), typed as AppManager, for the presenter's last parameter.
   */
  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {

    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return provideRepositoryManager();
    }

    public com.jess.arms.integration.AppManager provideRepositoryManager() {
      return Preconditions
          .checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

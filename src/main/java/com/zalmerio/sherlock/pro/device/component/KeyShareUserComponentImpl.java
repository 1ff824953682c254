/*
 * Connects the user-sharing fragment to its presenter by building a provider chain at construction
 * time and resolving it only on inject. The AppComponent supplies the repository manager, Gson,
 * Application, error handler, image loader and AppManager through adapters that look the value up
 * again on each get. A KeyShareUserModule turns the scoped model into a KeyShareUserContract.Model
 * and supplies a View2, and both feed a scoped presenter. A builder with both the module and the
 * AppComponent set is required before build succeeds.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareUserModule;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareUserViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareUserContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareUserModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareUserModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareUserPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareUserPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareUserFragment;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareUserComponentImpl implements KeyShareUserComponent {

  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Scoped model created once, from three AppComponent-backed providers, the first time anything
   * downstream asks for it.
   */
  private Provider<KeyShareUserModel> model;

  /**
   * Holds the KeyShareUserContract.Model built by the module from the model provider. It is cached
   * after its first get.
   */
  private Provider<KeyShareUserContract.Model> view;

  /**
   * Holds the module's KeyShareUserContract.View2, cached and passed to the presenter as its
   * second argument.
   */
  private Provider<KeyShareUserContract.View2> contract;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * One presenter per component instance. Repeated injections through the same component share it.
   */
  private Provider<KeyShareUserPresenter> presenter;

  /**
   * Reached only through build, which has already rejected a missing module or AppComponent.
   */
  private KeyShareUserComponentImpl(KeyShareUserComponentBuilderImpl builder) {
    initialize(builder);
  }

  public static KeyShareUserComponentBuilderImpl builder() {
    return new KeyShareUserComponentBuilderImpl();
  }

  /**
   * Assembles the chain only; no get is called, so nothing is instantiated until injectFragment
   * runs.
   */
  private void initialize(final KeyShareUserComponentBuilderImpl builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Must precede the next line, where the module factory captures this provider. Otherwise it
    // would capture null.
    this.model = DoubleCheck.provider(KeyShareUserModelFactory.create(appManagerProvider,
        gsonProvider, applicationProvider));
    // Fully qualified because a model-package class with the same simple name is already imported.
    this.view = DoubleCheck.provider(com.zalmerio.sherlock.pro.device.di.module.KeyShareUserModelFactory.create(builder.module, model));
    this.contract = DoubleCheck
        .provider(KeyShareUserViewFactory.create(builder.module));
    // applicationProvider from above is reused here rather than created again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // Arguments in factory order: contract Model, View2, error handler, Application, image loader,
    // AppManager.
    this.presenter = DoubleCheck.provider(KeyShareUserPresenterFactory
        .create(view, contract, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
            repositoryManagerProvider));
  }

  @Override
  public void inject(KeyShareUserFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * presenter.get() builds the model, contract objects and presenter on the first call, then
   * reuses them.
   */
  private KeyShareUserFragment injectFragment(KeyShareUserFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Both fields start null. Each setter rejects null immediately, and build rejects any setter
   * left uncalled.
   */
  public static final class KeyShareUserComponentBuilderImpl {

    private KeyShareUserModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private KeyShareUserComponentBuilderImpl() {
    }

    /**
     * The module is checked before the AppComponent, so an empty builder reports the module as
     * missing first. Setting fields after build has no effect on the returned component.
     */
    public KeyShareUserComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            KeyShareUserModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new KeyShareUserComponentImpl(this);
    }

    /**
     * Null input throws NullPointerException here instead of reaching build.
     */
    public KeyShareUserComponentBuilderImpl setModule(KeyShareUserModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public KeyShareUserComponentBuilderImpl setAppComponent(
        com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Uncached: each get calls AppComponent.repositoryManager() again. A null result becomes a
   * NullPointerException with the message below.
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
   * Gson lookup for the model factory, with the same null rejection.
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
   * Application lookup shared by the model and presenter factories.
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
   * Supplies the RxErrorHandler given to the presenter, looked up fresh each time.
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
   * Returns AppComponent.appManager() as an AppManager, the presenter's final argument.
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

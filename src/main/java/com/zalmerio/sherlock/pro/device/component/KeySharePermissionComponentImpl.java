/*
 * Connects the permission-sharing fragment to its presenter. It does this by building a chain of
 * Provider objects once, when the component is constructed, and resolving that chain only when
 * inject is called. Application-wide objects come from a required AppComponent through small
 * adapter providers that query it again on every get. The model, the contract objects built by the
 * module and the presenter are wrapped in DoubleCheck, so each is created at most once per
 * component instance. Callers must get a builder, set both the module and the AppComponent, call
 * build, then call inject.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.KeySharePermissionModule;
import com.zalmerio.sherlock.pro.device.di.module.KeySharePermissionViewFactory;
import com.zalmerio.sherlock.pro.device.mvp.contract.KeyShareContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeySharePermissionModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeySharePermissionModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeySharePermissionPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeySharePermissionPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeySharePermissionFragment;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeySharePermissionComponentImpl implements KeySharePermissionComponent {

  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Scoped: the first get builds the model from the repository-manager, Gson and Application
   * providers, and every later get returns that same object.
   */
  private Provider<KeySharePermissionModel> model;

  /**
   * Holds the KeyShareContract.Model that the module produces from the model provider above. The
   * presenter receives it as its first argument.
   */
  private Provider<KeyShareContract.Model> view;

  /**
   * Holds the KeyShareContract.View2 supplied by the module, cached after the first get and passed
   * to the presenter second.
   */
  private Provider<KeyShareContract.View2> contract;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Scoped, so every fragment injected through one component instance shares a single presenter. A
   * new component yields a new presenter.
   */
  private Provider<KeySharePermissionPresenter> presenter;

  /**
   * Private, so the only way in is builder().build(), which has already checked that module and
   * appComponent are non-null before initialize reads them.
   */
  private KeySharePermissionComponentImpl(KeySharePermissionComponentBuilderImpl builder) {
    initialize(builder);
  }

  public static KeySharePermissionComponentBuilderImpl builder() {
    return new KeySharePermissionComponentBuilderImpl();
  }

  /**
   * Only assembles providers and never calls get, so no model, contract object or presenter exists
   * until inject runs.
   */
  private void initialize(final KeySharePermissionComponentBuilderImpl builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Must be assigned before the module factory on the next line captures it. If the order were
    // swapped, that factory would be handed a null provider.
    this.model = DoubleCheck.provider(KeySharePermissionModelFactory.create(appManagerProvider,
        gsonProvider, applicationProvider));
    this.view = DoubleCheck.provider(com.zalmerio.sherlock.pro.device.di.module.KeySharePermissionModelFactory.create(builder.module, model));
    this.contract = DoubleCheck
        .provider(KeySharePermissionViewFactory.create(builder.module));
    // The Application provider created above is reused for the presenter rather than built a
    // second time.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // Argument order follows the factory: contract Model, View2, error handler, Application, image
    // loader, then the AppManager provider. The first get on this provider pulls the whole chain
    // above it.
    this.presenter = DoubleCheck.provider(KeySharePermissionPresenterFactory
        .create(view, contract, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider,
            repositoryManagerProvider));
  }

  @Override
  public void inject(KeySharePermissionFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * presenter.get() is what triggers the lazy chain. The first call builds the model, contract
   * objects and presenter, and later calls reuse them.
   */
  private KeySharePermissionFragment injectFragment(KeySharePermissionFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Mutable builder whose two fields start null. build refuses to continue until both setters have
   * been called.
   */
  public static final class KeySharePermissionComponentBuilderImpl {

    private KeySharePermissionModule module;

    private com.jess.arms.di.component.AppComponent appComponent;

    private KeySharePermissionComponentBuilderImpl() {
    }

    /**
     * The module is checked first, so with neither field set the message names
     * KeySharePermissionModule. Setters called after build do not reach the returned component,
     * because initialize has already captured the module and AppComponent references into
     * providers.
     */
    public KeySharePermissionComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            KeySharePermissionModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new KeySharePermissionComponentImpl(this);
    }

    /**
     * Rejects null at once with a NullPointerException, so the null check in build only catches a
     * setter that was never called.
     */
    public KeySharePermissionComponentBuilderImpl setModule(KeySharePermissionModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public KeySharePermissionComponentBuilderImpl setAppComponent(
        com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Asks AppComponent for its repository manager on every get, with no caching. A null result
   * throws NullPointerException with the message shown instead of passing null into the model
   * factory.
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
   * Same uncached, null-rejecting lookup, here for the shared Gson used by the model factory.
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
   * Feeds both the model factory and the presenter factory with the same Application lookup.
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
   * Supplies the RxErrorHandler passed third to the presenter. It is queried fresh on each get.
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
   * Supplies the AppManager returned by AppComponent.appManager(), not the repository manager. It
   * goes only to the presenter, as its last argument.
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

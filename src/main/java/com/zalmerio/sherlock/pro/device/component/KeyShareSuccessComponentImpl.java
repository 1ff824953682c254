/*
 * Connects the share-success fragment to its presenter. Unlike the module-based components, it
 * takes the EmptyDeviceContract.View2 instance directly from its builder. initialize wraps that
 * instance with InstanceFactory, builds a scoped model from three AppComponent lookups, and passes
 * the model provider and the view to a scoped presenter factory. Nothing is created until inject
 * calls presenter.get(). After that, the same model and presenter are reused for the lifetime of
 * this component. The builder is private, so callers see only the KeyShareSuccessComponent.Builder
 * interface returned by builder().
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.EmptyDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareSuccessModel;
import com.zalmerio.sherlock.pro.device.mvp.model.KeyShareSuccessModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareSuccessPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareSuccessPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys.KeyShareSuccessFragment;
import com.google.gson.Gson;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class KeyShareSuccessComponentImpl implements KeyShareSuccessComponent {

  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Scoped model, built once from the repository-manager, Gson and Application providers on the
   * first get.
   */
  private Provider<KeyShareSuccessModel> model;

  /**
   * Wraps the exact View2 object handed to the builder. Every get returns that one instance rather
   * than creating a new one.
   */
  private Provider<EmptyDeviceContract.View2> view;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Scoped presenter shared by all fragments injected through this component instance.
   */
  private Provider<KeyShareSuccessPresenter> presenter;

  /**
   * Private, so a component only comes from the builder's build, which guarantees both
   * appComponent and view are non-null here.
   */
  private KeyShareSuccessComponentImpl(KeyShareSuccessComponentBuilderImpl builder) {
    initialize(builder);
  }

  /**
   * Returns the interface type, so callers can only use view, appComponent and build, not the
   * setModule and setAppComponent methods of the concrete builder.
   */
  public static KeyShareSuccessComponent.Builder builder() {
    return new KeyShareSuccessComponentBuilderImpl();
  }

  /**
   * Builds providers without calling get, so model and presenter stay uncreated until the first
   * injection.
   */
  private void initialize(final KeyShareSuccessComponentBuilderImpl builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // Assigned before the presenter factory below captures it. Reordering would hand that factory
    // a null provider.
    this.model = DoubleCheck.provider(KeyShareSuccessModelFactory.create(appManagerProvider,
        gsonProvider, applicationProvider));
    // Reads builder.view once. Changing the builder afterwards does not affect this component.
    this.view = InstanceFactory.create(builder.view);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The presenter gets the scoped model provider directly as its first argument, followed by the
    // View2 instance provider and the four AppComponent-backed providers.
    this.presenter = DoubleCheck.provider(KeyShareSuccessPresenterFactory
        .create((Provider) model, view, rxErrorHandlerProvider, applicationProvider,
            imageLoaderProvider, repositoryManagerProvider));
  }

  @Override
  public void inject(KeyShareSuccessFragment fragment) {
    injectFragment(fragment);
  }

  /**
   * The first presenter.get() here builds the model and presenter, and later injections reuse
   * both.
   */
  private KeyShareSuccessFragment injectFragment(KeyShareSuccessFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenter.get());
    return instance;
  }

  /**
   * Implements the component's Builder interface. The interface methods delegate to the two
   * setters, which do the null checks.
   */
  private static final class KeyShareSuccessComponentBuilderImpl implements
      KeyShareSuccessComponent.Builder {

    private com.jess.arms.di.component.AppComponent appComponent;

    private EmptyDeviceContract.View2 view;

    private KeyShareSuccessComponentBuilderImpl() {
    }

    @Override
    public KeyShareSuccessComponent.Builder view(EmptyDeviceContract.View2 view) {
      // Forwards to setModule, which stores the argument as the view even though the parameter
      // there is named module.
      return setModule(view);
    }

    @Override
    public KeyShareSuccessComponent.Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      return setAppComponent(appComponent);
    }

    /**
     * A null argument fails immediately with NullPointerException rather than later in build.
     */
    public KeyShareSuccessComponentBuilderImpl setModule(EmptyDeviceContract.View2 module) {
      this.view = Preconditions.checkNotNull(module);
      return this;
    }

    public KeyShareSuccessComponentBuilderImpl setAppComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * appComponent is checked before view, so with neither set the message names AppComponent.
     * With only the view missing, it names EmptyDeviceContract.View2.
     */
    @Override
    public KeyShareSuccessComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (view == null) {
        throw new IllegalStateException(
            EmptyDeviceContract.View2.class.getCanonicalName() + " must be set");
      }
      return new KeyShareSuccessComponentImpl(this);
    }
  }

  /**
   * Calls AppComponent.repositoryManager() on every get and turns a null result into a
   * NullPointerException carrying the message shown.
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
   * Uncached Gson lookup, consumed only by the model factory.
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
   * Single Application lookup shared by the model and presenter factories.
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
   * Fresh RxErrorHandler lookup for the presenter on each get.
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

  /**
   * Supplies the image loader from AppComponent, rejecting null the same way.
   */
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
   * Supplies AppComponent.appManager(), typed as AppManager, as the presenter's last argument.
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

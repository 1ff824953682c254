/*
 * Supplies a PasswordSetFragment with its PasswordSetPresenter. Through the
 * PasswordSetComponent.Builder interface, a caller provides the fragment's PasswordSetView and an
 * AppComponent, and build() refuses to continue if either is missing. initialize connects uncached
 * AppComponent adapters, a cached PasswordSetModel, a fixed-instance view and a cached presenter.
 * After the first inject() call, every later call on the same component hands out that same
 * presenter.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.PasswordSetContract;
import com.zalmerio.shelock.user.mvp.model.PasswordSetModel;
import com.zalmerio.shelock.user.mvp.model.PasswordSetModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.PasswordSetPresenter;
import com.zalmerio.shelock.user.mvp.presenter.PasswordSetPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.PasswordSetFragment;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerPasswordSetComponent implements PasswordSetComponent {
  /**
   * Exposes appComponent.repositoryManager() to the PasswordSetModel factory only.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * The first get() creates the model, and every later get() returns it.
   */
  private Provider<PasswordSetModel> passwordSetModelProvider;

  /**
   * Wraps the single view object passed to Builder.view().
   */
  private Provider<PasswordSetContract.PasswordSetView> passwordSetContractViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Presenter provider that inject() reads.
   */
  private Provider<PasswordSetPresenter> passwordSetPresenterProvider;

  /**
   * Private constructor; build() runs its null checks before calling it.
   */
  private DaggerPasswordSetComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns the private Builder typed as the component's builder interface.
   */
  public static PasswordSetComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The unchecked suppression covers the raw cast in the presenter wiring. Fields are assigned
   * before any factory that needs them, since create() captures their values at that moment.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes the factory run once, on the first request from the presenter.
    this.passwordSetModelProvider =
        dagger.internal.DoubleCheck.provider(
            PasswordSetModelFactory.create(
                appManagerProvider, gsonProvider, applicationProvider));
    // No factory is involved: get() always yields the view held by the builder.
    this.passwordSetContractViewProvider =
        dagger.internal.InstanceFactory.create(builder.passwordSetContractView);
    // These adapters call the AppComponent on every get().
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The raw cast lets the concrete model provider be passed to the factory's model parameter.
    // The arguments follow the factory's order.
    this.passwordSetPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            PasswordSetPresenterFactory.create(
                (Provider) passwordSetModelProvider,
                passwordSetContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(PasswordSetFragment passwordSetFragment) {
    // The fragment is returned by the helper but not used here.
    injectPasswordSetFragment(passwordSetFragment);
  }

  private PasswordSetFragment injectPasswordSetFragment(PasswordSetFragment instance) {
    // The first call builds the model and then the presenter. Later calls, including calls for
    // another fragment, reuse that presenter and the view given at build time.
    SherlockFragmentMembersInjector.injectPresenter(instance, passwordSetPresenterProvider.get());
    return instance;
  }

  /**
   * A null argument to a setter throws NullPointerException. A value that was never set makes
   * build() throw IllegalStateException.
   */
  private static final class Builder implements PasswordSetComponent.Builder {
    private PasswordSetContract.PasswordSetView passwordSetContractView;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(PasswordSetContract.PasswordSetView view) {
      // This is the only source of the view. Calling the setter again overwrites the earlier view.
      this.passwordSetContractView = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public PasswordSetComponent build() {
      // Checked before the view, so with neither set the error names AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (passwordSetContractView == null) {
        throw new IllegalStateException(PasswordSetContract.PasswordSetView.class.getCanonicalName() + " must be set");
      }
      return new DaggerPasswordSetComponent(this);
    }
  }

  /**
   * Returns appComponent.repositoryManager() as an IRepositoryManager.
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
      // A null result from the component throws NullPointerException carrying this message.
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads Gson from the component each time the model factory asks.
   */
  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() {
      return provideGson();
    }

    public com.google.gson.Gson provideGson() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.gson(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter instance is passed to both the model factory and the presenter factory.
   */
  private static class ApplicationProvider implements Provider<android.app.Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public android.app.Application get() {
      return provideApplication();
    }

    public android.app.Application provideApplication() {
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.application(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the RxErrorHandler to the presenter, fetched anew each time.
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
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.rxErrorHandler(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the ImageLoader to the presenter, fetched anew each time.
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
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.imageLoader(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns appComponent.appManager() as an AppManager, which is the final presenter argument.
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
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.appManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}

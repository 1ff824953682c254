/*
 * Builds the object graph that gives a LoginPhoneFragment its LoginMobilePresenter. A caller gets
 * a Builder, sets a LoginMobileModule and an AppComponent, and calls build(), which rejects a
 * missing value and then wires all providers once in initialize. Objects that are shared across
 * the app are fetched from the AppComponent on every request. The model, contract model, view and
 * presenter are each created at most once per component. As a result, every fragment passed to
 * inject() on one component instance receives the same presenter.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.di.module.LoginMobileModule;
import com.zalmerio.shelock.user.di.module.LoginMobileViewFactory;
import com.zalmerio.shelock.user.mvp.account.LoginMobileContract;
import com.zalmerio.shelock.user.mvp.model.LoginMobileModel;
import com.zalmerio.shelock.user.mvp.model.LoginMobileModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.LoginMobilePresenter;
import com.zalmerio.shelock.user.mvp.presenter.LoginMobilePresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPhoneFragment;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginMobileComponent implements LoginPhoneComponent {
  /**
   * Supplies the IRepositoryManager returned by appComponent.repositoryManager(), and it feeds
   * only the LoginMobileModel factory.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached provider: the first get() builds the LoginMobileModel, and every later call returns
   * that same object.
   */
  private Provider<LoginMobileModel> loginMobileModelProvider;

  /**
   * Contract-typed model that the module derives from the concrete model above; because both are
   * cached, the presenter sees one model for the life of this component.
   */
  private Provider<LoginMobileContract.LoginMobileContractModel> loginMobileContractModelProvider;

  private Provider<LoginMobileContract.LoginMobileContractView> loginMobileContractViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Root of the graph, and the only provider that inject() reads.
   */
  private Provider<LoginMobilePresenter> loginMobilePresenterProvider;

  /**
   * Private, so an instance exists only after Builder.build() has checked both inputs for null.
   */
  private DaggerLoginMobileComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers in dependency order because each factory receives the current field values.
   * If the presenter assignment moved above the model assignments, its factory would be handed
   * null providers.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The factory's three inputs are the AppComponent adapters just created. DoubleCheck caches
    // the first result, so the factory runs once no matter how many times get() is called.
    this.loginMobileModelProvider =
        dagger.internal.DoubleCheck.provider(
            LoginMobileModelFactory.create(
                appManagerProvider, gsonProvider, applicationProvider));
    // This factory comes from the di.module package and is separate from the imported model
    // factory that shares its simple name. It asks builder.loginMobileModule to adapt the cached
    // model to the contract type.
    this.loginMobileContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            com.zalmerio.shelock.user.di.module.LoginMobileModelFactory.create(
                builder.loginMobileModule, loginMobileModelProvider));
    // The view also comes from the module and is cached, so the first get() and all later ones
    // yield one view object.
    this.loginMobileContractViewProvider =
        dagger.internal.DoubleCheck.provider(
            LoginMobileViewFactory.create(builder.loginMobileModule));
    // These three adapters are not cached, so each get() calls the AppComponent method again.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The arguments follow the factory's parameter order. applicationProvider is the same instance
    // that was also given to the model factory.
    this.loginMobilePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            LoginMobilePresenterFactory.create(
                loginMobileContractModelProvider,
                loginMobileContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(LoginPhoneFragment loginPhoneFragment) {
    // The helper's return value is discarded because the caller already holds the fragment.
    injectLoginPhoneFragment(loginPhoneFragment);
  }

  private LoginPhoneFragment injectLoginPhoneFragment(LoginPhoneFragment instance) {
    // The first call here triggers the whole cached chain (model, contract model, view,
    // presenter). A second call, even for a different fragment, gets the presenter built the first
    // time.
    SherlockFragmentMembersInjector.injectPresenter(instance, loginMobilePresenterProvider.get());
    return instance;
  }

  /**
   * Collects the two required inputs. A setter given null throws NullPointerException at once,
   * while build() throws IllegalStateException naming the type when a value was never set.
   */
  public static final class Builder {
    private LoginMobileModule loginMobileModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    public LoginPhoneComponent build() {
      // The module is checked before the AppComponent, so when both are missing the message names
      // LoginMobileModule.
      if (loginMobileModule == null) {
        throw new IllegalStateException(LoginMobileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginMobileComponent(this);
    }

    public Builder loginMobileModule(LoginMobileModule loginMobileModule) {
      // Calling this setter twice keeps the last module passed.
      this.loginMobileModule = dagger.internal.Preconditions.checkNotNull(loginMobileModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Returns appComponent.repositoryManager() typed as IRepositoryManager, without caching.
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
      // If the component returns null, this throws NullPointerException with the given message
      // instead of passing null on to the model factory.
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches Gson from the component on every get(); its only consumer is the model factory.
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
   * One instance of this adapter serves both the model factory and the presenter factory.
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
   * Supplies the RxErrorHandler to the presenter factory, reading it from the component on each
   * get().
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
   * Supplies the ImageLoader to the presenter factory, uncached.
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
   * Returns appComponent.appManager() typed as AppManager, which is passed as the last argument to
   * the presenter factory.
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

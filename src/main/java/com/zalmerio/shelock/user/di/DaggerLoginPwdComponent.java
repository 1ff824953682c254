/*
 * Assembles the providers that inject a LoginPwdPresenter into a LoginPasswordFragment. The public
 * Builder requires a LoginPwdModule and an AppComponent, and build() fails fast if either is
 * absent. initialize then links adapters over the AppComponent to cached factories for the model,
 * contract model, view and presenter. Because the presenter provider caches its first result, each
 * inject() call on a given component hands out one shared presenter.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.di.module.LoginPwdModule;
import com.zalmerio.shelock.user.di.module.LoginPwdViewFactory;
import com.zalmerio.shelock.user.mvp.account.LoginPwdContract;
import com.zalmerio.shelock.user.mvp.model.LoginPwdModel;
import com.zalmerio.shelock.user.mvp.model.LoginPwdModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.LoginPwdPresenter;
import com.zalmerio.shelock.user.mvp.presenter.LoginPwdPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginPasswordFragment;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerLoginPwdComponent implements LoginPasswordComponent {
  /**
   * Adapter for appComponent.repositoryManager(), which is consumed only by the LoginPwdModel
   * factory.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * The first get() creates the LoginPwdModel, and later calls return the same instance.
   */
  private Provider<LoginPwdModel> loginPwdModelProvider;

  /**
   * Model seen through the contract interface, which the module produces from the concrete model
   * field above.
   */
  private Provider<LoginPwdContract.LoginPwdContractModel> loginPwdContractModelProvider;

  /**
   * View that the module provides, cached after its first request.
   */
  private Provider<LoginPwdContract.LoginPwdContractView> loginPwdContractViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Presenter provider, and the only one that inject() uses directly.
   */
  private Provider<LoginPwdPresenter> loginPwdPresenterProvider;

  /**
   * Reachable only from Builder.build(), so both builder fields are non-null by the time
   * initialize runs.
   */
  private DaggerLoginPwdComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a factory captures the provider fields as they stand when create() runs. For
   * example, the presenter factory needs the contract model, view and AppComponent adapters to be
   * assigned already.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model is built from three AppComponent adapters and wrapped in DoubleCheck, so it is
    // constructed once per component.
    this.loginPwdModelProvider =
        dagger.internal.DoubleCheck.provider(
            LoginPwdModelFactory.create(
                appManagerProvider, gsonProvider, applicationProvider));
    // This is the di.module factory (fully qualified to avoid clashing with the imported model
    // factory). It applies builder.loginPwdModule to the cached LoginPwdModel.
    this.loginPwdContractModelProvider =
        dagger.internal.DoubleCheck.provider(
            com.zalmerio.shelock.user.di.module.LoginPwdModelFactory.create(
                builder.loginPwdModule, loginPwdModelProvider));
    // The module supplies the view, and DoubleCheck keeps the first one returned.
    this.loginPwdContractViewProvider =
        dagger.internal.DoubleCheck.provider(
            LoginPwdViewFactory.create(builder.loginPwdModule));
    // These adapters do no caching, so every get() repeats the AppComponent call.
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // Six inputs in the presenter factory's parameter order. The Application adapter is also
    // passed to the model factory.
    this.loginPwdPresenterProvider =
        dagger.internal.DoubleCheck.provider(
            LoginPwdPresenterFactory.create(
                loginPwdContractModelProvider,
                loginPwdContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(LoginPasswordFragment loginPasswordFragment) {
    // The helper returns the fragment, but that value is not needed here.
    injectLoginPasswordFragment(loginPasswordFragment);
  }

  private LoginPasswordFragment injectLoginPasswordFragment(LoginPasswordFragment instance) {
    // On the first call this builds the model, contract model, view and presenter in turn. Every
    // later call reuses that presenter, including calls for other fragments.
    SherlockFragmentMembersInjector.injectPresenter(instance, loginPwdPresenterProvider.get());
    return instance;
  }

  /**
   * Setters reject null with NullPointerException. build() throws IllegalStateException if a value
   * was never set.
   */
  public static final class Builder {
    private LoginPwdModule loginPwdModule;

    private com.jess.arms.di.component.AppComponent appComponent;

    private Builder() {}

    public LoginPasswordComponent build() {
      // The module is checked first, so a builder missing both values reports LoginPwdModule.
      if (loginPwdModule == null) {
        throw new IllegalStateException(LoginPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginPwdComponent(this);
    }

    public Builder loginPwdModule(LoginPwdModule loginPwdModule) {
      // Only the most recent module passed to this setter is used.
      this.loginPwdModule = dagger.internal.Preconditions.checkNotNull(loginPwdModule);
      return this;
    }

    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Gives the model factory the IRepositoryManager from appComponent.repositoryManager().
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
      // A null from the component becomes a NullPointerException with this message, thrown when
      // get() is called.
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Reads Gson from the component whenever the model factory asks.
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
   * A single instance is shared by the model and presenter factories.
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
   * Supplies the RxErrorHandler to the presenter, fetched anew on each get().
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
   * Supplies the ImageLoader to the presenter, fetched anew on each get().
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
   * Supplies appComponent.appManager() as an AppManager, which is the presenter factory's last
   * argument.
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

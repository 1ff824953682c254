/*
 * Wires RegisterProfileFragment to a RegProfilePresenter. The Builder takes a RegProfileModule,
 * which supplies both the view and the contract-typed model, plus the AppComponent; build() needs
 * both. initialize chains the providers. AppComponent adapters feed the concrete RegProfileModel,
 * the module wraps it as the contract model, and those two plus the shared objects feed the
 * presenter. Model, contract model, view and presenter are each cached by DoubleCheck, so one
 * component creates each at most once.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.di.module.RegProfileModule;
import com.zalmerio.shelock.user.di.module.RegProfileViewFactory;
import com.zalmerio.shelock.user.mvp.account.RegisterProfileContract;
import com.zalmerio.shelock.user.mvp.model.RegProfileModel;
import com.zalmerio.shelock.user.mvp.model.RegProfileModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.RegProfilePresenter;
import com.zalmerio.shelock.user.mvp.presenter.RegProfilePresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.RegisterProfileFragment;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegProfileComponentImpl implements RegisterProfileComponent {
  /**
   * Supplies the IRepositoryManager from appComponent.repositoryManager() for the concrete model
   * factory.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * The concrete model, built once from the repository manager, Gson and Application.
   */
  private Provider<RegProfileModel> regProfileModelProvider;

  /**
   * The model as the presenter sees it: the module receives the concrete model's provider and
   * returns a contract-typed model, which is cached.
   */
  private Provider<RegisterProfileContract.RegProfileContractModel> regProfileContractModelProvider;

  /**
   * The view comes from the module rather than from a builder argument. Caching means the module
   * is asked for it only once.
   */
  private Provider<RegisterProfileContract.RegProfileContractView> regProfileViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Supplies the AppManager from appComponent.appManager(), which is the presenter's last
   * argument.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<RegProfilePresenter> regProfilePresenterProvider;

  /**
   * Reached only from build(), which has already rejected a missing module or AppComponent.
   */
  private RegProfileComponentImpl(Builder builder) {

    initialize(builder);

  }

  /**
   * Returns the concrete public Builder, whose setters are regProfileModule and appComponent.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * Each assignment uses only fields set above it. A factory keeps the provider references it
   * gets, so moving a line up would leave it holding a null provider that fails at first get().
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.regProfileModelProvider = DoubleCheck.provider(RegProfileModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    // Fully qualified because this module-level RegProfileModelFactory shares its simple name with
    // the imported mvp.model factory used one line above. This one takes the module and the
    // concrete model provider.
    this.regProfileContractModelProvider = DoubleCheck.provider(com.zalmerio.shelock.user.di.module.RegProfileModelFactory.create(builder.regProfileModule, regProfileModelProvider));

    this.regProfileViewProvider = DoubleCheck.provider(RegProfileViewFactory.create(builder.regProfileModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    // Arguments in factory order: contract model, view, error handler, Application, image loader,
    // AppManager. The presenter therefore sees the module's contract model, not the concrete one
    // directly.
    this.regProfilePresenterProvider = DoubleCheck.provider(RegProfilePresenterFactory.create(regProfileContractModelProvider, regProfileViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));

  }

  @Override
  public void inject(RegisterProfileFragment fragment) {
    // The presenter is cached, so repeated injections from one component reuse it.
    injectFragment(fragment);
  }

  private RegisterProfileFragment injectFragment(RegisterProfileFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, regProfilePresenterProvider.get());
    return instance;
  }

  /**
   * The constructor is private, so instances come only from builder(). The setters return this for
   * chaining and may come in any order.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private RegProfileModule regProfileModule;

    private Builder() {
    }

    public RegisterProfileComponent build() {
      // The module is checked first. With neither value set the error names RegProfileModule; with
      // only the AppComponent missing it names com.jess.arms.di.component.AppComponent.
      if (regProfileModule == null) {
        throw new IllegalStateException(RegProfileModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegProfileComponentImpl(this);
    }

    public Builder regProfileModule(RegProfileModule regProfileModule) {
      // Rejects null at once with NullPointerException. A second call replaces the stored module.
      this.regProfileModule = Preconditions.checkNotNull(regProfileModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter calls its AppComponent accessor on every get() without caching, and a null result
   * throws NullPointerException with the message given.
   */
  private static class AppManagerProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final AppComponent appComponent;

    AppManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Returns the AppComponent's Gson for the concrete model factory.
   */
  private static class GsonProvider implements Provider<Gson> {
    private final AppComponent appComponent;

    GsonProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Application goes to both the model and the presenter factories.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final AppComponent appComponent;

    ApplicationProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    RxErrorHandlerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Image loader from the AppComponent, passed to the presenter factory.
   */
  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final AppComponent appComponent;

    ImageLoaderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() {
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final AppComponent appComponent;

    RepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() {
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}

/*
 * Wires RegionsActivity to a RegionsPresenter. The Builder needs a RegionsModule, which supplies
 * both the view and the contract-typed model, and the AppComponent that provides shared objects.
 * initialize builds a chain in which AppComponent adapters feed the concrete RegionsModel, the
 * module wraps it as the contract model, and the presenter factory combines these with the shared
 * objects. The model, contract model, view and presenter are cached by DoubleCheck, one per
 * component.
 */
package com.zalmerio.shelock.user.di;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.BaseActivityMembersInjector;
import com.zalmerio.shelock.user.di.module.RegionsModule;
import com.zalmerio.shelock.user.di.module.RegionsViewFactory;
import com.zalmerio.shelock.user.mvp.account.RegionsContract;
import com.zalmerio.shelock.user.mvp.model.RegionsModel;
import com.zalmerio.shelock.user.mvp.model.RegionsModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.RegionsPresenter;
import com.zalmerio.shelock.user.mvp.presenter.RegionsPresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.activity.RegionsActivity;
import com.google.gson.Gson;

import com.jess.arms.di.component.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class RegionsComponentImpl implements RegionsComponent {
  /**
   * Supplies the IRepositoryManager from appComponent.repositoryManager(), which only the concrete
   * model factory uses.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * The concrete model, created on first get() and reused after that.
   */
  private Provider<RegionsModel> regionsModelProvider;

  /**
   * The module's contract-typed model. The module receives the concrete model's provider and the
   * result is cached.
   */
  private Provider<RegionsContract.RegionsContractModel> regionsContractModelProvider;

  /**
   * The view is taken from the module, not passed to the builder, and is requested from it once.
   */
  private Provider<RegionsContract.RegionsView> regionsViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Supplies the AppManager from appComponent.appManager() as the presenter's last argument.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  private Provider<RegionsPresenter> regionsPresenterProvider;

  /**
   * Only build() calls this, after both inputs have been checked non-null.
   */
  private RegionsComponentImpl(Builder builder) {

    initialize(builder);

  }

  /**
   * Returns the public concrete Builder. Note that its module setter is named module, not
   * regionsModule.
   */
  public static Builder builder() {
    return new Builder();
  }


  /**
   * Order matters: each factory keeps the provider fields passed to it, so every field must be
   * assigned before the line that reads it, or a null provider is kept and fails at first get().
   */
  private void initialize(final Builder builder) {

    this.appManagerProvider = new AppManagerProvider(builder.appComponent);

    this.gsonProvider = new GsonProvider(builder.appComponent);

    this.applicationProvider = new ApplicationProvider(builder.appComponent);

    this.regionsModelProvider = DoubleCheck.provider(RegionsModelFactory.create(appManagerProvider, gsonProvider, applicationProvider));

    // Fully qualified because this module-level RegionsModelFactory has the same simple name as
    // the imported mvp.model factory one line above. This one wraps the concrete model for the
    // module.
    this.regionsContractModelProvider = DoubleCheck.provider(com.zalmerio.shelock.user.di.module.RegionsModelFactory.create(builder.regionsModule, regionsModelProvider));

    this.regionsViewProvider = DoubleCheck.provider(RegionsViewFactory.create(builder.regionsModule));

    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);

    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);

    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);

    // Factory argument order: contract model, view, error handler, Application, image loader,
    // AppManager.
    this.regionsPresenterProvider = DoubleCheck.provider(RegionsPresenterFactory.create(regionsContractModelProvider, regionsViewProvider, rxErrorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider));

  }

  @Override
  public void inject(RegionsActivity activity) {
    // Injecting several activities with one component gives them the same cached presenter.
    injectActivity(activity);
  }

  private RegionsActivity injectActivity(RegionsActivity instance) {
    // Uses BaseActivityMembersInjector, the activity counterpart of the fragment injector used for
    // fragment components.
    BaseActivityMembersInjector.injectPresenter(instance, regionsPresenterProvider.get());
    return instance;
  }

  /**
   * The private constructor means instances come only from builder(). The setters chain and can be
   * called in any order.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private RegionsModule regionsModule;

    private Builder() {
    }

    public RegionsComponent build() {
      // The module is checked before the AppComponent. With neither set, the message names
      // RegionsModule; with only AppComponent missing it reads
      // "com.jess.arms.di.component.AppComponent must be set".
      if (regionsModule == null) {
        throw new IllegalStateException(RegionsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new RegionsComponentImpl(this);
    }

    public Builder module(RegionsModule regionsModule) {
      // Null fails immediately with NullPointerException. Calling it again overwrites the module.
      this.regionsModule = Preconditions.checkNotNull(regionsModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Each adapter asks the AppComponent on every get(), with no caching, and throws
   * NullPointerException with the message if the accessor returns null.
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
   * Gson from the AppComponent, used by the concrete model factory.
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

  /**
   * Error handler from the AppComponent, passed to the presenter factory.
   */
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

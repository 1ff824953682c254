/*
 * Wires a MinePresenter into a MineFragment. A caller obtains a builder through the
 * MineComponent.Builder interface, passes the fragment's MineView and an AppComponent, and calls
 * build(). initialize joins uncached adapters over the AppComponent to a cached MineModel and a
 * cached presenter. The view is held as a fixed instance rather than built by a factory. Each
 * component therefore gives every inject() call the presenter it created first.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.shelock.user.mvp.account.MineContract;
import com.zalmerio.shelock.user.mvp.model.MineModel;
import com.zalmerio.shelock.user.mvp.model.MineModelFactory;
import com.zalmerio.shelock.user.mvp.presenter.MinePresenter;
import com.zalmerio.shelock.user.mvp.presenter.MinePresenterFactory;
import com.zalmerio.shelock.user.mvp.ui.fragment.MineFragment;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class DaggerMineComponent implements MineComponent {
  /**
   * Adapter for appComponent.repositoryManager(), used only by the MineModel factory.
   */
  private AppManagerProvider appManagerProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  /**
   * Cached, so one MineModel exists per component.
   */
  private Provider<MineModel> mineModelProvider;

  /**
   * Always returns the exact view object given to Builder.view().
   */
  private Provider<MineContract.MineView> mineContractViewProvider;

  private RxErrorHandlerProvider rxErrorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Presenter provider, and the only provider that inject() reads.
   */
  private Provider<MinePresenter> minePresenterProvider;

  /**
   * Callers reach this only through build(), after both inputs have been checked.
   */
  private DaggerMineComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The return type is the builder interface, so callers cannot see the private Builder class.
   */
  public static MineComponent.Builder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the raw Provider cast below. The assignments must keep this order,
   * because each factory receives the field values current at create() time.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.appManagerProvider = new AppManagerProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model is built from three AppComponent adapters, and DoubleCheck keeps the first result.
    this.mineModelProvider =
        dagger.internal.DoubleCheck.provider(
            MineModelFactory.create(
                appManagerProvider, gsonProvider, applicationProvider));
    // InstanceFactory wraps the already-checked view, so get() does no construction and always
    // yields that same object.
    this.mineContractViewProvider =
        dagger.internal.InstanceFactory.create(builder.mineContractView);
    this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // mineModelProvider is cast to the raw Provider type so it can be passed where the factory
    // expects a different parameterised type. The remaining arguments follow the factory's order.
    this.minePresenterProvider =
        dagger.internal.DoubleCheck.provider(
            MinePresenterFactory.create(
                (Provider) mineModelProvider,
                mineContractViewProvider,
                rxErrorHandlerProvider,
                applicationProvider,
                imageLoaderProvider,
                repositoryManagerProvider));
  }

  @Override
  public void inject(MineFragment mineFragment) {
    // The helper's return value is unused because the caller already has the fragment.
    injectMineFragment(mineFragment);
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // The first call creates the model and presenter. Later calls return the same presenter even
    // for a new fragment, and that presenter keeps the view given to the builder.
    SherlockFragmentMembersInjector.injectPresenter(instance, minePresenterProvider.get());
    return instance;
  }

  /**
   * Setters throw NullPointerException on null. build() throws IllegalStateException naming
   * whichever required value was never set.
   */
  private static final class Builder implements MineComponent.Builder {
    private MineContract.MineView mineContractView;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public Builder view(MineContract.MineView view) {
      // Storing the view here is the only way it enters the graph. A second call replaces the
      // first value.
      this.mineContractView = dagger.internal.Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder appComponent(com.jess.arms.di.component.AppComponent appComponent) {
      this.appComponent = dagger.internal.Preconditions.checkNotNull(appComponent);
      return this;
    }

    @Override
    public MineComponent build() {
      // The AppComponent is checked before the view, so if both are missing the message names
      // AppComponent.
      if (appComponent == null) {
        throw new IllegalStateException(
            com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      }
      if (mineContractView == null) {
        throw new IllegalStateException(MineContract.MineView.class.getCanonicalName() + " must be set");
      }
      return new DaggerMineComponent(this);
    }
  }

  /**
   * Returns appComponent.repositoryManager() typed as IRepositoryManager.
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
      // Throws NullPointerException with this message if the component returns null.
      return dagger.internal.Preconditions.checkNotNull(
          appComponent.repositoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fetches Gson from the component on each get(); only the model factory uses it.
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
   * One instance of this adapter is passed to both the model factory and the presenter factory.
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
   * Supplies the RxErrorHandler to the presenter without caching.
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
   * Supplies the ImageLoader to the presenter without caching.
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
   * Returns appComponent.appManager() typed as AppManager, which is the last presenter argument.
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

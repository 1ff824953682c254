/*
 * Assembles the dependencies of a PartsFingerAddFragment and injects its presenter. The caller
 * takes a Builder from builder(), sets the AppComponent and a FingerprintEnrollContract.View2,
 * then calls build(), whose constructor runs initialize. Inside initialize, nested providers that
 * forward to the AppComponent feed a model factory and a presenter factory, together with a
 * standalone AddedFingerprint provider. The model, the AddedFingerprint and the presenter are each
 * memoized with DoubleCheck. As a result, every inject() on one component instance passes the same
 * presenter, built on the first call.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.di.module.AddedFingerprintFactory;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsFingerAddModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsFingerAddModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsFingerAddFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that supplies {@link PartsFingerAddFragment} with its presenter.
 */
public final class PartsFingerAddComponentImpl implements PartsFingerAddComponent {
  /**
   * Holds the FingerprintEnrollContract.View2 from the builder; build() guarantees that it is
   * non-null.
   */
  private Provider<com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract.View2> view;

  /**
   * Despite its name, yields the AppComponent's IRepositoryManager, taken from
   * repositoryManager(), as the model factory's first input.
   */
  private AppInfoProvider appInfoProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PartsFingerAddModel> partsFingerAddModel;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Yields the AppComponent's AppManager from appManager(), which the presenter factory takes
   * after the ImageLoader.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Memoized AddedFingerprint created by AddedFingerprintFactory with no inputs. The presenter
   * therefore gets one shared instance per component.
   */
  private Provider<AddedFingerprint> addedFingerprint;

  /**
   * Memoized presenter, shared by every fragment injected through this component.
   */
  private Provider<PartsFingerAddPresenter> partsFingerAddPresenter;

  private PartsFingerAddComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static PartsFingerAddComponent.Builder builder() 
  {   
    return new Builder();
  }

  /**
   * Each field must be set before the factory that captures it is created. Otherwise the factory
   * would keep a null provider and fail only at inject time. Model inputs come first, then the
   * model; the view, the other providers and the AddedFingerprint follow, and the presenter comes
   * last.
   */
  private void initialize(final Builder builder) 
  {   
    this.appInfoProvider  = new AppInfoProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // DoubleCheck makes sure the model is constructed once, on the first presenter request, and
    // reused afterwards.
    this.partsFingerAddModel = DoubleCheck.provider(PartsFingerAddModelFactory.create(appInfoProvider, gsonProvider, applicationProvider))
    ;
    this.view = InstanceFactory.create(builder.view)
    ;
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The AddedFingerprint has no dependencies on the AppComponent, so it can be set up at any
    // point before the presenter.
    this.addedFingerprint = DoubleCheck.provider(AddedFingerprintFactory.create())
    ;
    // The seven arguments run model, view, error handler, Application, ImageLoader, AppManager,
    // AddedFingerprint. This order has to match PartsFingerAddPresenterFactory.create.
    this.partsFingerAddPresenter = DoubleCheck.provider(PartsFingerAddPresenterFactory.create((Provider) partsFingerAddModel, view, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider, addedFingerprint))
    ;
  }

  @Override
  public void inject(PartsFingerAddFragment partsFingerAddFragment) 
  {   
    injectFragment(partsFingerAddFragment);
  }

  /**
   * The first call to get() creates the model, the AddedFingerprint and the presenter, and only
   * then queries the AppComponent. A null service at that point throws NullPointerException before
   * anything is handed to the fragment. The returned fragment is the same one passed in, and
   * inject discards it.
   */
  private PartsFingerAddFragment injectFragment(PartsFingerAddFragment instance) 
  {   
    SherlockFragmentMembersInjector.injectPresenter(instance, partsFingerAddPresenter.get());
    return instance;
  }

  /**
   * Each nested provider keeps the AppComponent and forwards get() to one of its methods. It
   * converts a null result into a NullPointerException with the stated message.
   */
  private static class AppInfoProvider implements Provider<com.jess.arms.integration.IRepositoryManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    AppInfoProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.IRepositoryManager get() 
    {   
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class GsonProvider implements Provider<com.google.gson.Gson> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    GsonProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.google.gson.Gson get() 
    {   
      return Preconditions.checkNotNull(appComponent.gson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ApplicationProvider implements Provider<Application> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ApplicationProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public Application get() 
    {   
      return Preconditions.checkNotNull(appComponent.application(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ErrorHandlerProvider implements Provider<RxErrorHandler> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ErrorHandlerProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() 
    {   
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ImageLoaderProvider implements Provider<com.jess.arms.http.imageloader.ImageLoader> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    ImageLoaderProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.http.imageloader.ImageLoader get() 
    {   
      return Preconditions.checkNotNull(appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RepositoryManagerProvider implements Provider<com.jess.arms.integration.AppManager> {
    private final com.jess.arms.di.component.AppComponent appComponent;

    RepositoryManagerProvider(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = appComponent;
    }

    @Override
    public com.jess.arms.integration.AppManager get() 
    {   
      return Preconditions.checkNotNull(appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Gathers the AppComponent and the view; both are mandatory.
   */
  private static final class Builder implements PartsFingerAddComponent.Builder {
    private com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract.View2 view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public PartsFingerAddComponent build() 
    {   
      // Because appComponent is tested first, a Builder with nothing set reports AppComponent.
      // Setting only the AppComponent makes it report FingerprintEnrollContract.View2.
      if(this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      if(this.view == null)
        throw new IllegalStateException(com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract.View2.class.getCanonicalName() + " must be set");
      return new PartsFingerAddComponentImpl(this);
    }

    @Override
    public Builder setModule(com.zalmerio.sherlock.pro.device.mvp.contract.FingerprintEnrollContract.View2 view) 
    {   
      // setModule receives the view, not a module. A null argument fails here with
      // NullPointerException, so build() only ever sees a real view or no view at all.
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public Builder setAppComponent(com.jess.arms.di.component.AppComponent appComponent) 
    {   
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}

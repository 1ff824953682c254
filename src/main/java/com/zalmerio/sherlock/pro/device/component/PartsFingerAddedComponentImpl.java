/*
 * Creates the dependencies of a PartsFingerAddedFragment and gives the fragment its presenter.
 * Callers obtain a Builder through builder(), supply the AppComponent and an
 * AddAccessoryContract.View2, and call build(). build() constructs the component and runs
 * initialize, which links lazy providers into a model factory and then a presenter factory. The
 * nested providers all read services from one AppComponent. The model and presenter are memoized
 * by DoubleCheck, so the first inject() on a component instance creates them and any later
 * inject() hands over the same presenter.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsFingerAddedModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartsFingerAddedModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddedPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddedPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartsFingerAddedFragment;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Dagger component that supplies {@link PartsFingerAddedFragment} with its presenter.
 */
public final class PartsFingerAddedComponentImpl implements PartsFingerAddedComponent {
  /**
   * Provider of the AddAccessoryContract.View2 passed to the builder; build() has already ensured
   * it is not null.
   */
  private Provider<com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract.View2> view;

  /**
   * Returns the AppComponent's IRepositoryManager via repositoryManager(); it is the first
   * argument to the model factory.
   */
  private AppInfoProvider appInfoProvider;

  private GsonProvider gsonProvider;

  private ApplicationProvider applicationProvider;

  private Provider<PartsFingerAddedModel> partsFingerAddedModel;

  private ErrorHandlerProvider errorHandlerProvider;

  private ImageLoaderProvider imageLoaderProvider;

  /**
   * Returns the AppComponent's AppManager via appManager(), not its repository manager.
   */
  private RepositoryManagerProvider repositoryManagerProvider;

  /**
   * Memoized presenter: one per component, reused for every fragment this component injects.
   */
  private Provider<PartsFingerAddedPresenter> partsFingerAddedPresenter;

  private PartsFingerAddedComponentImpl(Builder builder) {
    this.initialize(builder);
  }

  public static PartsFingerAddedComponent.Builder builder() 
  {   
    return new Builder();
  }

  /**
   * Steps run in dependency order because each factory captures the current field values when
   * created. The AppComponent-backed providers are set first, then the model from three of them,
   * then the view and the remaining providers, and finally the presenter that needs them all.
   * Moving the presenter line above its inputs would leave it holding nulls.
   */
  private void initialize(final Builder builder) 
  {   
    this.appInfoProvider  = new AppInfoProvider(builder.appComponent);
    this.gsonProvider = new GsonProvider(builder.appComponent);
    this.applicationProvider = new ApplicationProvider(builder.appComponent);
    // The model is built at most once, on the first presenter request, thanks to DoubleCheck.
    this.partsFingerAddedModel = DoubleCheck.provider(PartsFingerAddedModelFactory.create(appInfoProvider, gsonProvider, applicationProvider))
    ;
    this.view = InstanceFactory.create(builder.view)
    ;
    this.errorHandlerProvider = new ErrorHandlerProvider(builder.appComponent);
    this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
    this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
    // The argument order here is model, view, error handler, Application, ImageLoader, AppManager,
    // and it must match PartsFingerAddedPresenterFactory.create.
    this.partsFingerAddedPresenter = DoubleCheck.provider(PartsFingerAddedPresenterFactory.create((Provider) partsFingerAddedModel, view, errorHandlerProvider, applicationProvider, imageLoaderProvider, repositoryManagerProvider))
    ;
  }

  @Override
  public void inject(PartsFingerAddedFragment partsFingerAddedFragment) 
  {   
    injectFragment(partsFingerAddedFragment);
  }

  /**
   * Getting the presenter triggers creation of the model and presenter on the first call, and that
   * is when the AppComponent is queried. If a service comes back null, a NullPointerException
   * escapes before the fragment receives anything. The method returns the same fragment, which
   * inject does not use.
   */
  private PartsFingerAddedFragment injectFragment(PartsFingerAddedFragment instance) 
  {   
    SherlockFragmentMembersInjector.injectPresenter(instance, partsFingerAddedPresenter.get());
    return instance;
  }

  /**
   * The nested providers are alike: each stores the AppComponent and forwards get() to one method.
   * A null result fails with NullPointerException and the shared message.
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
   * Holds the two inputs that build() demands before it constructs the component.
   */
  private static final class Builder implements PartsFingerAddedComponent.Builder {
    private com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract.View2 view;

    private com.jess.arms.di.component.AppComponent appComponent;

    @Override
    public PartsFingerAddedComponent build() 
    {   
      // The check on appComponent precedes the check on the view. With neither set, the message
      // names AppComponent; with only the AppComponent set, it names AddAccessoryContract.View2.
      if(this.appComponent == null)
        throw new IllegalStateException(com.jess.arms.di.component.AppComponent.class.getCanonicalName() + " must be set");
      if(this.view == null)
        throw new IllegalStateException(com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract.View2.class.getCanonicalName() + " must be set");
      return new PartsFingerAddedComponentImpl(this);
    }

    @Override
    public Builder setModule(com.zalmerio.sherlock.pro.device.mvp.contract.AddAccessoryContract.View2 view) 
    {   
      // Though named setModule, this stores the view. A null argument throws NullPointerException
      // immediately.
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

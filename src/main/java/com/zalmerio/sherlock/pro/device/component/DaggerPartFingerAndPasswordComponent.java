/*
 * Wires the dependencies of PartFingerAndPasswordFragment and supplies it with a
 * PartFingerAndPasswordPresenter. The flow is builder(), then setAppComponent and setModule (or
 * their concrete-typed twins), then build(), which throws if either input is missing and then
 * calls initialize to link the providers. Six nested provider classes fetch shared objects from
 * the AppComponent each time get() runs. The model and presenter providers are wrapped by
 * DoubleCheck, so one component instance creates each of them at most once. inject(fragment)
 * obtains the presenter, which builds the model and presenter on the first call, and gives it to
 * SherlockFragmentMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartFingerAndPasswordModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartFingerAndPasswordModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartFingerAndPasswordPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartFingerAndPasswordPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartFingerAndPasswordFragment;
import com.google.gson.Gson;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.AppManager;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.http.imageloader.ImageLoader;

import javax.inject.Provider;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Every provider field is set once during initialize and never changed afterwards.
 */
public final class DaggerPartFingerAndPasswordComponent implements PartFingerAndPasswordComponent {
    private AppManagerProvider appManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * DoubleCheck caches the first model it creates, so later get() calls return that instance.
     */
    private Provider<PartFingerAndPasswordModel> partFingerAndPasswordModelProvider;
    /**
     * Returns the AccessoryContract.View2 passed to the builder, the same object on every get().
     */
    private Provider<AccessoryContract.View2> viewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    /**
     * Cached as well, so two fragments injected through one component instance receive the same
     * presenter; building a new component is the way to get a separate presenter.
     */
    private Provider<PartFingerAndPasswordPresenter> presenterProvider;

    /**
     * Only build() calls this, after verifying that the AppComponent and the view were both
     * supplied.
     */
    private DaggerPartFingerAndPasswordComponent(DaggerBuilder builder) {
        initialize(builder);
    }

    /**
     * A new builder on every call, with no state shared between builders.
     */
    public static PartFingerAndPasswordComponent.Builder builder() {
        return new DaggerBuilder();
    }

    /**
     * The assignments must stay in this order: the model factory consumes appManagerProvider,
     * gsonProvider and applicationProvider, and the presenter factory consumes the model provider
     * together with the others, so moving a factory call above its inputs would hand it null. The
     * unchecked warning covers the raw Provider cast applied to the model provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerBuilder builder) {
        // Each wrapper stores the AppComponent only; values are fetched later, inside get().
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Creation is deferred until the presenter provider first requests the model.
        this.partFingerAndPasswordModelProvider =
                DoubleCheck.provider(
                        PartFingerAndPasswordModelFactory.create(
                                appManagerProvider, gsonProvider, applicationProvider));
        // build() guarantees builder.view is non-null at this point.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // Argument order must match the parameter order of
        // PartFingerAndPasswordPresenterFactory.create; the view, error handler, application,
        // image loader and repository manager providers follow the model.
        this.presenterProvider =
                DoubleCheck.provider(
                        PartFingerAndPasswordPresenterFactory.create(
                                (Provider) partFingerAndPasswordModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                repositoryManagerProvider));
    }

    /**
     * The first call on this component triggers creation of the model and presenter; each later
     * call gets the cached ones.
     */
    @Override
    public void inject(PartFingerAndPasswordFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * Returns its argument unchanged; inject discards the result.
     */
    private PartFingerAndPasswordFragment injectFragment(PartFingerAndPasswordFragment instance) {
        // The first presenterProvider.get() constructs the presenter from the model, the view and
        // the four AppComponent-backed providers; later calls return that cached presenter.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Declared as a Provider of IRepositoryManager and backed by appComponent.repositoryManager();
     * the model factory gets it as its first argument.
     */
    private static class AppManagerProvider implements Provider<IRepositoryManager> {
        private final AppComponent appComponent;

        AppManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public IRepositoryManager get() {
            return provideAppManager();
        }

        /**
         * Nothing is cached, so the AppComponent is queried on each call; a null result raises
         * NullPointerException with the given message. The remaining provider classes work the
         * same way.
         */
        public IRepositoryManager provideAppManager() {
            return Preconditions.checkNotNull(
                    appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class GsonProvider implements Provider<Gson> {
        private final AppComponent appComponent;

        GsonProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Gson get() {
            return provideGson();
        }

        public Gson provideGson() {
            return Preconditions.checkNotNull(
                    appComponent.gson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ApplicationProvider implements Provider<Application> {
        private final AppComponent appComponent;

        ApplicationProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public Application get() {
            return provideApplication();
        }

        public Application provideApplication() {
            return Preconditions.checkNotNull(
                    appComponent.application(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RxErrorHandlerProvider implements Provider<RxErrorHandler> {
        private final AppComponent appComponent;

        RxErrorHandlerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RxErrorHandler get() {
            return provideRxErrorHandler();
        }

        public RxErrorHandler provideRxErrorHandler() {
            return Preconditions.checkNotNull(
                    appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ImageLoaderProvider implements Provider<ImageLoader> {
        private final AppComponent appComponent;

        ImageLoaderProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ImageLoader get() {
            return provideImageLoader();
        }

        public ImageLoader provideImageLoader() {
            return Preconditions.checkNotNull(
                    appComponent.imageLoader(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Declared as a Provider of AppManager and backed by appComponent.appManager(); it goes only
     * to the presenter factory, as its last argument.
     */
    private static class RepositoryManagerProvider implements Provider<AppManager> {
        private final AppComponent appComponent;

        RepositoryManagerProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public AppManager get() {
            return provideRepositoryManager();
        }

        public AppManager provideRepositoryManager() {
            return Preconditions.checkNotNull(
                    appComponent.appManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Gathers the AppComponent and the view; each setter throws NullPointerException when given
     * null, and the last value set wins.
     */
    private static final class DaggerBuilder implements PartFingerAndPasswordComponent.Builder {
        private AppComponent appComponent;

        private AccessoryContract.View2 view;

        /**
         * Identical in effect to setModule; it returns the concrete DaggerBuilder instead of the
         * interface type.
         */
        public DaggerBuilder setView(AccessoryContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public PartFingerAndPasswordComponent.Builder setModule(AccessoryContract.View2 view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Identical in effect to setAppComponent; it returns the concrete DaggerBuilder.
         */
        public DaggerBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public PartFingerAndPasswordComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * These checks only detect a value that was never set, because the setters already refuse
         * null. For example, calling build() after setAppComponent alone throws
         * IllegalStateException with
         * "com.zalmerio.sherlock.pro.device.mvp.contract.AccessoryContract.View2 must be set".
         */
        @Override
        public PartFingerAndPasswordComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        AccessoryContract.View2.class.getCanonicalName() + " must be set");
            }
            // initialize reads the builder's fields only once, so later edits to the builder leave
            // this component unchanged; another build() call yields a separate component.
            return new DaggerPartFingerAndPasswordComponent(this);
        }
    }
}

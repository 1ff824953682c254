/*
 * Creates the object graph behind PartPwdAddedFragment and gives it a PartPwdAddedPresenter. The
 * sequence is builder(), then setting an AppComponent and a PartPwdAddedContract.View, then
 * build(), which throws if either is missing and then runs initialize to connect the providers.
 * Six nested provider classes retrieve shared objects from the AppComponent on each get().
 * DoubleCheck wraps the model and presenter providers, so a component instance creates each of
 * them at most once. inject(fragment) asks for the presenter, which builds the model and presenter
 * on the first call, and passes it to SherlockFragmentMembersInjector.
 */
package com.zalmerio.sherlock.pro.device.component;

import android.app.Application;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.contract.PartPwdAddedContract;
import com.zalmerio.sherlock.pro.device.mvp.model.PartPwdAddedModel;
import com.zalmerio.sherlock.pro.device.mvp.model.PartPwdAddedModelFactory;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartPwdAddedPresenter;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartPwdAddedPresenterFactory;
import com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts.PartPwdAddedFragment;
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
 * initialize assigns every provider field once, and none is changed after that.
 */
public final class DaggerPartPwdAddedComponent implements PartPwdAddedComponent {
    private AppManagerProvider appManagerProvider;
    private GsonProvider gsonProvider;
    private ApplicationProvider applicationProvider;
    /**
     * Wrapped by DoubleCheck, so the model is built on the first get() and then reused for the
     * rest of this component's life.
     */
    private Provider<PartPwdAddedModel> partPwdAddedModelProvider;
    /**
     * Returns the PartPwdAddedContract.View supplied to the builder, the same object each time.
     */
    private Provider<PartPwdAddedContract.View> viewProvider;
    private RxErrorHandlerProvider rxErrorHandlerProvider;
    private ImageLoaderProvider imageLoaderProvider;
    private RepositoryManagerProvider repositoryManagerProvider;
    /**
     * Also cached, so every fragment injected through one component instance shares one presenter;
     * separate presenters require separate components.
     */
    private Provider<PartPwdAddedPresenter> presenterProvider;

    /**
     * Only build() constructs instances, and only after confirming that both inputs were supplied.
     */
    private DaggerPartPwdAddedComponent(DaggerBuilder builder) {
        initialize(builder);
    }

    /**
     * Hands out a new, independent builder on every call.
     */
    public static PartPwdAddedComponent.Builder builder() {
        return new DaggerBuilder();
    }

    /**
     * The order of assignments follows the dependencies: the model factory uses
     * appManagerProvider, gsonProvider and applicationProvider, and the presenter factory uses the
     * model provider plus the rest, so any factory call placed above its inputs would receive
     * null. The unchecked warning arises from the raw Provider cast of the model provider.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final DaggerBuilder builder) {
        // Each wrapper keeps only the AppComponent; the actual lookup happens inside get().
        this.appManagerProvider = new AppManagerProvider(builder.appComponent);
        this.gsonProvider = new GsonProvider(builder.appComponent);
        this.applicationProvider = new ApplicationProvider(builder.appComponent);
        // Construction is lazy and waits for the presenter provider's first request.
        this.partPwdAddedModelProvider =
                DoubleCheck.provider(
                        PartPwdAddedModelFactory.create(
                                appManagerProvider, gsonProvider, applicationProvider));
        // build() has already rejected a null builder.view, so this wraps a real object.
        this.viewProvider = InstanceFactory.create(builder.view);
        this.rxErrorHandlerProvider = new RxErrorHandlerProvider(builder.appComponent);
        this.imageLoaderProvider = new ImageLoaderProvider(builder.appComponent);
        this.repositoryManagerProvider = new RepositoryManagerProvider(builder.appComponent);
        // The providers are matched to PartPwdAddedPresenterFactory.create by position, so this
        // argument order must follow its parameter list.
        this.presenterProvider =
                DoubleCheck.provider(
                        PartPwdAddedPresenterFactory.create(
                                (Provider) partPwdAddedModelProvider,
                                viewProvider,
                                rxErrorHandlerProvider,
                                applicationProvider,
                                imageLoaderProvider,
                                repositoryManagerProvider));
    }

    /**
     * The first invocation on this component creates the model and presenter; later invocations
     * reuse them.
     */
    @Override
    public void inject(PartPwdAddedFragment fragment) {
        injectFragment(fragment);
    }

    /**
     * The fragment passed in is returned as is, and inject discards it.
     */
    private PartPwdAddedFragment injectFragment(PartPwdAddedFragment instance) {
        // On the first call, presenterProvider.get() creates the presenter from the model, the
        // view and four providers backed by the AppComponent; after that it returns the cached
        // presenter.
        SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
        return instance;
    }

    /**
     * Serves an IRepositoryManager taken from appComponent.repositoryManager(); the model factory
     * takes it as its first argument.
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
         * Fetches from the AppComponent on every call with no caching, and throws
         * NullPointerException with the given message if the result is null; the other provider
         * classes share this shape.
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
     * Serves an AppManager taken from appComponent.appManager(); it goes only to the presenter
     * factory, as its last argument.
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
     * Holds the two required inputs until build(); setters throw NullPointerException on null, and
     * a second call to a setter replaces the first value.
     */
    private static final class DaggerBuilder implements PartPwdAddedComponent.Builder {
        private AppComponent appComponent;

        private PartPwdAddedContract.View view;

        /**
         * Behaves like setModule but returns the concrete DaggerBuilder.
         */
        public DaggerBuilder setView(PartPwdAddedContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        @Override
        public PartPwdAddedComponent.Builder setModule(PartPwdAddedContract.View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        /**
         * Behaves like setAppComponent but returns the concrete DaggerBuilder.
         */
        public DaggerBuilder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        @Override
        public PartPwdAddedComponent.Builder setAppComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        /**
         * Because null is refused by the setters, these checks catch only an input that was
         * skipped. For example, builder().setModule(view).build() throws IllegalStateException
         * with "com.jess.arms.di.component.AppComponent must be set".
         */
        @Override
        public PartPwdAddedComponent build() {
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            if (view == null) {
                throw new IllegalStateException(
                        PartPwdAddedContract.View.class.getCanonicalName() + " must be set");
            }
            // The builder's values are read only during initialize, so editing the builder
            // afterwards has no effect on this component; another build() produces a separate one.
            return new DaggerPartPwdAddedComponent(this);
        }
    }
}

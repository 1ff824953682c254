/*
 * Fragment-scoped Dagger component that injects CaptchaFragment. It depends on AppComponent for
 * shared objects and on CaptchaModule for bindings, and DaggerCaptchaComponent implements it.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.CaptchaModule;
import com.zalmerio.shelock.user.mvp.account.CaptchaContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.CaptchaFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = CaptchaModule.class, dependencies = AppComponent.class)
public interface CaptchaComponent {

    void inject(CaptchaFragment fragment);

    @Component.Builder
    interface Builder {

        /**
         * Binds the given CaptchaView instance straight into the graph; passing null throws at
         * once, and skipping the call makes build throw.
         */
        @BindsInstance
        Builder view(CaptchaContract.CaptchaView view);


        Builder appComponent(AppComponent appComponent);

        CaptchaComponent build();
    }

}

/*
 * Fragment-scoped Dagger component that injects PwdCheckFragment, drawing bindings from
 * PwdCheckModule and AppComponent plus the view passed to its builder.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.PwdCheckModule;
import com.zalmerio.shelock.user.mvp.account.PwdCheckContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.PwdCheckFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = PwdCheckModule.class, dependencies = AppComponent.class)
public interface PwdCheckComponent {

    void inject(PwdCheckFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(PwdCheckContract.PwdCheckView view);


        Builder appComponent(AppComponent appComponent);

        PwdCheckComponent build();
    }

}

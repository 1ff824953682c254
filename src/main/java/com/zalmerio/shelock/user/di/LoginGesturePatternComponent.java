/*
 * Fragment-scoped Dagger component that injects LoginGesturePatternFragment. Its dependencies come
 * from LoginGesturePatternModule and AppComponent, and its builder takes the
 * LoginGesturePatternView instance to bind.
 */
package com.zalmerio.shelock.user.di;

import com.zalmerio.shelock.user.di.module.LoginGesturePatternModule;
import com.zalmerio.shelock.user.mvp.account.LoginGesturePatternContract;
import com.zalmerio.shelock.user.mvp.ui.fragment.LoginGesturePatternFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

@FragmentScope
@Component(modules = LoginGesturePatternModule.class, dependencies = AppComponent.class)
public interface LoginGesturePatternComponent {
    void inject(LoginGesturePatternFragment fragment);

    @Component.Builder
    interface Builder {
        @BindsInstance
        Builder view(LoginGesturePatternContract.LoginGesturePatternView view);

        Builder appComponent(AppComponent appComponent);

        LoginGesturePatternComponent build();
    }
}

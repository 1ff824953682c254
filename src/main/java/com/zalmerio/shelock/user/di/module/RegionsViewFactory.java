/*
 * Supplies the RegionsView stored in RegionsModule. get(), getView(), provideView() and
 * checkView() chain down to module.getView(), and a null result is refused. No value is cached, so
 * each call reads the module afresh.
 */
package com.zalmerio.shelock.user.di.module;

import com.zalmerio.shelock.user.mvp.account.RegionsContract.RegionsView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegionsViewFactory implements Factory {
    private final RegionsModule module;

    public RegionsViewFactory(RegionsModule module) {
        this.module = module;
    }

    public RegionsView getView() {
        return provideView(module);
    }

    public static RegionsView provideView(RegionsModule module) {
        return checkView(module);
    }

    public static RegionsViewFactory create(RegionsModule module) {
        return new RegionsViewFactory(module);
    }

    public static RegionsView checkView(RegionsModule module) {
        // Shares the module's package to call the package-private getView. A null view raises
        // NullPointerException with this message.
        return Preconditions.checkNotNull(module.getView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Object get() {
        return getView();
    }
}

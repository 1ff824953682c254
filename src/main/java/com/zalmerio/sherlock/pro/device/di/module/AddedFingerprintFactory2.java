/*
 * Dagger factory for AddedFingerprint values taken from an AddFingerprintModule. get(), the proxy
 * and provideAddedFingerprint each forward to the next, and the chain ends in one module call.
 */
package com.zalmerio.sherlock.pro.device.di.module;

import com.zalmerio.sherlock.pro.device.mvp.model.entity.AddedFingerprint;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AddedFingerprintFactory2 implements Factory<AddedFingerprint> {
    private final AddFingerprintModule module;

    public AddedFingerprintFactory2(AddFingerprintModule module) {
        this.module = module;
    }

    @Override
    public AddedFingerprint get() {
        return proxyProvideAddedFingerprint(module);
    }

    public static AddedFingerprint proxyProvideAddedFingerprint(AddFingerprintModule module) {
        return provideAddedFingerprint(module);
    }

    public static AddedFingerprintFactory2 create(AddFingerprintModule module) {
        return new AddedFingerprintFactory2(module);
    }

    public static AddedFingerprint provideAddedFingerprint(AddFingerprintModule module) {
        // Whatever provideAddedFingerprint on the module returns is passed through unchanged. The
        // one exception is null, which is turned into a NullPointerException with this message.
        return Preconditions.checkNotNull(module.provideAddedFingerprint(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

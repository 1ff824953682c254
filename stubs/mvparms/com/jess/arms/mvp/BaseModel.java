// Stand-in for MVPArms' BaseModel (me.jessyan:arms, not served here): the base of the app's models,
// holding the repository manager that builds their Retrofit services.
package com.jess.arms.mvp;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;

/**
 * BaseModel. The presenter calls {@link #onDestroy()}.
 */
public class BaseModel implements IModel, LifecycleObserver {
    protected com.jess.arms.integration.IRepositoryManager mRepositoryManager;

    public BaseModel(com.jess.arms.integration.IRepositoryManager repositoryManager) {
        this.mRepositoryManager = repositoryManager;
    }

    @Override
    public void onDestroy() {
        mRepositoryManager = null;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
    }
}

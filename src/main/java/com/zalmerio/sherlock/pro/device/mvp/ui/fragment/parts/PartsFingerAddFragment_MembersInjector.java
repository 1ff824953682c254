/*
 * Supplies PartsFingerAddFragment with a PartsFingerAddPresenter. The injector holds the presenter
 * Provider, and injectMembers resolves it and passes the result, with the fragment, to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartsFingerAddFragment_MembersInjector implements MembersInjector<PartsFingerAddFragment> {
  private final Provider<PartsFingerAddPresenter> presenterProvider;

  public PartsFingerAddFragment_MembersInjector(
      Provider<PartsFingerAddPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PartsFingerAddFragment> create(
      Provider<PartsFingerAddPresenter> presenterProvider) {
    return new PartsFingerAddFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartsFingerAddFragment instance) {
    // The provider is resolved per call, so how many presenters exist follows the provider's scope
    // rather than this class.
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

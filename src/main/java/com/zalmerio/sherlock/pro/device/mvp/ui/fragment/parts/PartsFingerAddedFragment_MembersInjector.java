/*
 * Dagger members injector for PartsFingerAddedFragment. A Provider of PartsFingerAddedPresenter is
 * stored at construction, and injectMembers resolves it and leaves setting the presenter to
 * SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartsFingerAddedPresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartsFingerAddedFragment_MembersInjector implements MembersInjector<PartsFingerAddedFragment> {
  private final Provider<PartsFingerAddedPresenter> presenterProvider;

  public PartsFingerAddedFragment_MembersInjector(
      Provider<PartsFingerAddedPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory equivalent to the constructor; returning the MembersInjector interface keeps
   * callers independent of this concrete class.
   */
  public static MembersInjector<PartsFingerAddedFragment> create(
      Provider<PartsFingerAddedPresenter> presenterProvider) {
    return new PartsFingerAddedFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartsFingerAddedFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

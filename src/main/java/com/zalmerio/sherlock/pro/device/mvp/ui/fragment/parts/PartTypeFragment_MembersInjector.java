/*
 * Injects a PartTypePresenter into a PartTypeFragment. injectMembers takes the presenter from the
 * stored Provider and leaves the assignment to SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.parts;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector;
import com.zalmerio.sherlock.pro.device.mvp.presenter.PartTypePresenter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartTypeFragment_MembersInjector implements MembersInjector<PartTypeFragment> {
  private final Provider<PartTypePresenter> presenterProvider;

  public PartTypeFragment_MembersInjector(Provider<PartTypePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  /**
   * Static factory that does the same as the constructor but returns the MembersInjector interface
   * type.
   */
  public static MembersInjector<PartTypeFragment> create(
      Provider<PartTypePresenter> presenterProvider) {
    return new PartTypeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PartTypeFragment instance) {
    SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

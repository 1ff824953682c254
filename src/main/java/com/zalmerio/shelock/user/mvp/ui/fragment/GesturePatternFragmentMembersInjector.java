/*
 * Supplies a GesturePatternFragment with its presenter. injectMembers pulls a
 * GesturePatternPresenter from the held provider and passes it, together with the fragment, to the
 * shared SherlockFragmentMembersInjector.injectPresenter.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.GesturePatternPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GesturePatternFragmentMembersInjector implements MembersInjector<GesturePatternFragment> {
  /**
   * The provider is asked for a presenter on each injectMembers call. Whether it returns a fresh
   * presenter or a shared one depends on how the provider was built.
   */
  private final Provider<GesturePatternPresenter> presenterProvider;

  public GesturePatternFragmentMembersInjector(Provider<GesturePatternPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GesturePatternFragment> create(
      Provider<GesturePatternPresenter> presenterProvider) {
    return new GesturePatternFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GesturePatternFragment instance) {
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

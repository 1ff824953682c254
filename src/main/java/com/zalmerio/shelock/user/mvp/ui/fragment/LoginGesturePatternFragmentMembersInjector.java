/*
 * Injects a LoginGesturePatternFragment by handing it, together with a
 * LoginGesturePatternPresenter fetched from the stored provider, to
 * SherlockFragmentMembersInjector.injectPresenter. create is a static factory with the same effect
 * as calling the constructor.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import com.zalmerio.shelock.user.mvp.presenter.LoginGesturePatternPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginGesturePatternFragmentMembersInjector
    implements MembersInjector<LoginGesturePatternFragment> {
  private final Provider<LoginGesturePatternPresenter> presenterProvider;

  public LoginGesturePatternFragmentMembersInjector(
      Provider<LoginGesturePatternPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<LoginGesturePatternFragment> create(
      Provider<LoginGesturePatternPresenter> presenterProvider) {
    return new LoginGesturePatternFragmentMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(LoginGesturePatternFragment instance) {
    // get() runs on every injection, so injecting the same fragment twice makes a second presenter
    // lookup.
    com.zalmerio.sherlock.commonsdk.base.SherlockFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}

/*
 * Lets the user set a new unlock pattern, or change an existing one after first drawing the old
 * one. On open it reads the stored gesture password and picks set mode when that is empty, or
 * change mode otherwise. Each pattern drawn on the Lock9View arrives as a string in the callback,
 * and that string is shorter than four characters is rejected. A new pattern must be drawn twice
 * the same way; it is then stored, the gesture lock is enabled and saved, result 312 is set and
 * the fragment pops. Both back paths also set result 312 before popping.
 */
package com.zalmerio.shelock.user.mvp.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.shelock.user.R;
import com.zalmerio.shelock.user.R2;
import com.zalmerio.shelock.user.di.DaggerGesturePatternComponent;
import com.zalmerio.shelock.user.mvp.account.GesturePatternContract;
import com.zalmerio.shelock.user.mvp.presenter.GesturePatternPresenter;
import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.takwolf.android.lock9.Lock9View;

public class GesturePatternFragment extends SherlockFragment<GesturePatternPresenter> implements GesturePatternContract.GesturePatternView {


  /**
   * TIP and ERROR select the hint colour in setHint.
   */
  public static final int TIP = 1;
  public static final int ERROR = 0;
  public static final int REQUEST_CODE = 0;
  public static final int RESULT_CODE = 1;

  /**
   * First drawing of the new pattern; null or empty means the next drawing is taken as the first
   * one.
   */
  private String firstPwd;
  private boolean hasPwd;
  private String existPwd;
  /**
   * Becomes true once the old pattern has been matched, and stays true for the rest of this
   * screen.
   */
  private boolean checkPwd = false;
  @BindView(R2.id.tv_hint)
  TextView mTvHint;
  @BindView(R2.id.lock_9_view)
  Lock9View mLock9View;
  @BindView(R2.id.top_bar)
  QMUITopBarLayout mTopBar;


  public static GesturePatternFragment newInstance() {
    return new GesturePatternFragment();
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    DaggerGesturePatternComponent.builder().appComponent(appComponent)
        .view(this)
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_gesture_pattern, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTopBar.setTitle(R.string.settings_pattern_edit);
    mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        killMyself();
      }
    });
    existPwd = AccountManager.getInstance().getGesturePassword();
    if (TextUtils.isEmpty(existPwd)) {
      hasPwd = false;
      // The title set above is replaced here based on whether a pattern already exists.
      mTopBar.setTitle(R.string.settings_security_preference_pattern);
      setHint(R.string.settings_pattern_edit_new_tip, TIP);
    } else {
      hasPwd = true;
      mTopBar.setTitle(R.string.settings_pattern_edit);
      setHint(R.string.settings_pattern_edit_old_tip, TIP);
    }
    mLock9View.setCallBack((pwd) -> {
      // A drawing shorter than four characters only shows an error and changes no state.
      if (pwd.length() < 4) {
        setHint(R.string.settings_pattern_edit_password_invalid, ERROR);
        return;
      }
      if (hasPwd) {
        changePwd(pwd);
      } else {
        setPwd(pwd);
      }
    });
  }

  private void changePwd(String pwd) {
    // With a stored "1235", drawing "1235" first sets checkPwd and asks for the new pattern. After
    // that every drawing, even "1235" again, goes to setPwd. Before the match, any other drawing
    // shows the mismatch error.
    if (TextUtils.equals(existPwd, pwd)) {
      if (!checkPwd) {
        checkPwd = true;
        setHint(R.string.settings_pattern_edit_new_tip, TIP);
        return;
      }
    }

    if (checkPwd) {
      setPwd(pwd);
    } else {
      //与原密码不一致
      setHint(R.string.settings_pattern_edit_old_password_no_match, ERROR);
    }

  }

  private void setPwd(String pwd) {
    // Drawing "1478" stores it as the first drawing; drawing "1478" again saves it, while "1479"
    // shows an error and clears firstPwd so both drawings start over.
    if (TextUtils.isEmpty(firstPwd)) {
      firstPwd = pwd;
      setHint(R.string.settings_pattern_edit_new_2_tip, TIP);
    } else {
      if (TextUtils.equals(firstPwd, pwd)) {
        AccountManager.getInstance().setGesturePassword(pwd);
        AccountManager.getInstance().setGestureLock(true);
        AccountManager.getInstance().save();
        // Uses the same result code 312 as killMyself, so the caller gets 312 whether the pattern
        // was saved or the screen was left.
        setFragmentResult(312, null);
        pop();
      } else {
        //两次输入不一致
        setHint(R.string.settings_pattern_edit_new_password_no_match, ERROR);
        firstPwd = "";
      }
    }
  }

  /**
   * Any type other than TIP or ERROR changes the text but keeps the current colour.
   */
  private void setHint(@StringRes int resid, int type) {
    mTvHint.setText(resid);
    switch (type) {
      case TIP:
        mTvHint.setTextColor(ContextCompat.getColor(_mActivity, R.color.accent_color));
        break;
      case ERROR:
        mTvHint.setTextColor(android.graphics.Color.RED);
        break;
      default:
        break;
    }
  }


  @Override
  public boolean onBackPressedSupport() {
    killMyself();
    return true;
  }


  @Override
  public void killMyself() {
    setFragmentResult(312, null);
    pop();
  }
}

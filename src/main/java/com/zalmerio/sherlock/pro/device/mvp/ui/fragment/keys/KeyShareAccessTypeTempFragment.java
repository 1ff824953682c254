/*
 * Lets the user pick a begin and an end date and time for a shared key, and writes each choice as
 * epoch seconds into the share key held by CacheKey. initData builds two Calendar fields. If both
 * cached times are positive it uses them; otherwise it uses today at 08:00 and 21:00 and writes
 * those defaults to the cache straight away. Taps on the four labels open date or time pickers
 * whose tag records which field they edit, and the picker callbacks update the matching Calendar,
 * its label and the cache. Save posts an EventBus event and pops back to the screen that opened
 * this flow.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.component.KeyShareAccessTypeTempComponentImpl;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeTempModule;
import com.zalmerio.sherlock.pro.device.mvp.contract.BareDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeTempPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import me.yokeyword.fragmentation.SupportHelper;

import org.simple.eventbus.EventBus;

public class KeyShareAccessTypeTempFragment extends SherlockFragment<KeyShareAccessTypeTempPresenter> implements
    BareDeviceContract.View2, DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

  /**
   * Id given to the top bar's save text button.
   */
  private static final int RIGHT_SAVE_MENU_ID = 0x51;

  /**
   * Working copies of the begin and end moments. Each is created in initData and then changed in
   * place by onDateSet and onTimeSet, so those callbacks rely on initData having run first.
   */
  private Calendar mBeginTime, mEndTime;
  /**
   * Each picker is shown with one of these tags, and the callbacks read the tag back from the
   * dialog to decide whether the result belongs to the begin or the end field.
   */
  private static final String BEGIN_DATE_PICKER_TAG = "begin_date_picker_tag";
  private static final String BEGIN_TIME_PICKER_TAG = "begin_time_picker_tag";
  private static final String END_DATE_PICKER_TAG = "end_date_picker_tag";
  private static final String END_TIME_PICKER_TAG = "end_time_picker_tag";

  public static KeyShareAccessTypeTempFragment newInstance() {
    return new KeyShareAccessTypeTempFragment();
  }

  @Override
  public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    // Builds this screen's component with a module wrapping this view, then injects the presenter
    // into this fragment.
    KeyShareAccessTypeTempComponentImpl.builder()
        .setAppComponent(appComponent)
        .setModule(new KeyShareAccessTypeTempModule(this))
        .build()
        .inject(this);
  }

  @Override
  public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_key_share_access_type_temp, container, false);
  }

  @Override
  public void initData(@Nullable Bundle savedInstanceState) {
    mTopBar.setTitle(R.string.keys_access_type_temp);
    mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        killMyself();
      }
    });
    mTopBar.addRightTextButton(R.string.save, RIGHT_SAVE_MENU_ID).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        save();
      }
    });

    // The cached times are in seconds, so they are multiplied by 1000 for Calendar. For example, a
    // cached 1,700,000,000 becomes 1,700,000,000,000 ms.
    long bt = CacheKey.getInstance().getShareKey().beginTime;
    long et = CacheKey.getInstance().getShareKey().endTime;
    // Both values must be positive to be reused. If either is 0 or less, both begin and end fall
    // back to the default pair.
    if (bt > 0 && et > 0) {
      mBeginTime = Calendar.getInstance();
      mBeginTime.setTimeInMillis(bt * 1000);

      mEndTime = Calendar.getInstance();
      mEndTime.setTimeInMillis(et * 1000);
    } else {
      Calendar now = Calendar.getInstance();
      int year = now.get(Calendar.YEAR);
      int month = now.get(Calendar.MONTH);
      int day = now.get(Calendar.DAY_OF_MONTH);

      mBeginTime = Calendar.getInstance();
      // This set call changes only the date, hour and minute. The seconds and milliseconds keep
      // the values getInstance gave for the current moment, so the stored begin can be a few
      // seconds past 08:00.
      mBeginTime.set(year, month, day, 8, 0);
      // The defaults go into the cache immediately, so saving without touching a picker still
      // stores today 08:00 to 21:00. Integer division by 1000 drops the milliseconds.
      changeTime(mBeginTime.getTimeInMillis() / 1000, true);

      mEndTime = Calendar.getInstance();
      mEndTime.set(year, month, day, 21, 0);
      changeTime(mEndTime.getTimeInMillis() / 1000, false);
    }

    // The labels are filled only after both Calendars exist, whichever branch built them.
    mTvBeginDate.setText(DateFormat.format("yyyy-MM-dd", mBeginTime).toString());
    mTvBeginTime.setText(DateFormat.format("HH:mm", mBeginTime).toString());

    mTvEndDate.setText(DateFormat.format("yyyy-MM-dd", mEndTime).toString());
    mTvEndTime.setText(DateFormat.format("HH:mm", mEndTime).toString());
  }

  @Override
  public void killMyself() {
    pop();
  }

  @BindView(R.id.top_bar) QMUITopBarLayout mTopBar;
  @BindView(R.id.tv_begin_date) TextView mTvBeginDate;
  @BindView(R.id.tv_begin_time) TextView mTvBeginTime;
  @BindView(R.id.tv_end_date) TextView mTvEndDate;
  @BindView(R.id.tv_end_time) TextView mTvEndTime;

  /**
   * Posts the string "key/share/access_type" under the tag "key/share" on the default EventBus,
   * then navigates back. The cache already holds the chosen times, because each picker callback
   * wrote them.
   */
  public void save() {
    EventBus.getDefault().
        post("key/share/access_type", "key/share");

    // The lookup only checks whether the permission screen is on the back stack. If it is, popTo
    // with false pops back to it and keeps it; otherwise the run mode chooses which user detail
    // screen to return to.
    KeySharePermissionFragment pf = (KeySharePermissionFragment) SupportHelper.findFragment(getFragmentManager(), KeySharePermissionFragment.class);
    if (pf != null) {
      popTo(KeySharePermissionFragment.class, false);
    } else {
      if (RunMode.isModeGroupFifty()) {
        popTo(KeyUserDetailFragment.class, false);
      } else {
        popTo(SherlockKeyUserDetailFragment.class, false);
      }
    }
  }

  /**
   * One handler serves all four labels. The view id selects the dialog type (date or time) and the
   * tag that routes its result.
   */
  @OnClick({ R.id.tv_begin_date, R.id.tv_begin_time, R.id.tv_end_date, R.id.tv_end_time })
  public void onViewClicked(View view) {
    int id = view.getId();
    if (id == R.id.tv_begin_date) {
      pickDate(BEGIN_DATE_PICKER_TAG);
    } else if (id == R.id.tv_begin_time) {
      pickTime(BEGIN_TIME_PICKER_TAG);
    } else if (id == R.id.tv_end_date) {
      pickDate(END_DATE_PICKER_TAG);
    } else if (id == R.id.tv_end_time) {
      pickTime(END_TIME_PICKER_TAG);
    }
  }

  /**
   * Applies the picked hour and minute to whichever Calendar the tag names, and forces the seconds
   * to 0. For example, picking 09:30 for begin gives 09:30:00 on the begin date, and
   * getTimeInMillis()/1000 is then stored as the begin time.
   */
  @Override
  public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
    String tag = view.getTag();

    if (tag == BEGIN_TIME_PICKER_TAG) {
      mBeginTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
      mBeginTime.set(Calendar.MINUTE, minute);
      mBeginTime.set(Calendar.SECOND, 0);

      mTvBeginTime.setText(DateFormat.format("HH:mm", mBeginTime).toString());
      changeTime(mBeginTime.getTimeInMillis() / 1000, true);
    } else if (tag == END_TIME_PICKER_TAG) {
      mEndTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
      mEndTime.set(Calendar.MINUTE, minute);
      mEndTime.set(Calendar.SECOND, 0);

      mTvEndTime.setText(DateFormat.format("HH:mm", mEndTime).toString());
      changeTime(mEndTime.getTimeInMillis() / 1000, false);
    }
  }

  /**
   * Replaces only the year, month and day, so the time of day chosen earlier is kept. The month
   * uses the same zero-based numbering that pickDate passes in from Calendar.MONTH.
   */
  @Override
  public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
    String tag = view.getTag();

    if (tag == BEGIN_DATE_PICKER_TAG) {
      mBeginTime.set(Calendar.YEAR, year);
      mBeginTime.set(Calendar.MONTH, monthOfYear);
      mBeginTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

      mTvBeginDate.setText(DateFormat.format("yyyy-MM-dd", mBeginTime).toString());
      changeTime(mBeginTime.getTimeInMillis() / 1000, true);
    } else if (tag == END_DATE_PICKER_TAG) {
      mEndTime.set(Calendar.YEAR, year);
      mEndTime.set(Calendar.MONTH, monthOfYear);
      mEndTime.set(Calendar.DAY_OF_MONTH, dayOfMonth);

      mTvEndDate.setText(DateFormat.format("yyyy-MM-dd", mEndTime).toString());
      changeTime(mEndTime.getTimeInMillis() / 1000, false);
    }
  }

  /**
   * The dialog opens at the current clock time, not at the time already chosen. The true argument
   * selects 24-hour mode, which matches the "HH:mm" labels. It is shown on the activity's
   * framework FragmentManager under the given tag.
   */
  private void pickTime(String tag) {
    Calendar now = Calendar.getInstance();
    TimePickerDialog.newInstance(this,
        now.get(Calendar.HOUR_OF_DAY),
        now.get(Calendar.MINUTE),
        true)
        .show(getActivity().getFragmentManager(), tag);
  }

  /**
   * The dialog opens on today's date rather than the date already in mBeginTime or mEndTime, and
   * the tag travels with it to onDateSet.
   */
  private void pickDate(String tag) {
    Calendar now = Calendar.getInstance();
    DatePickerDialog.newInstance(this,
        now.get(Calendar.YEAR),
        now.get(Calendar.MONTH),
        now.get(Calendar.DAY_OF_MONTH))
        .show(getActivity().getFragmentManager(), tag);
  }

  // Stores the time, in seconds, as the shared key's begin or end time.
  private void changeTime(long time, boolean begin) {
    if (begin) {
      CacheKey.getInstance().getShareKey().beginTime = time;
    } else {
      CacheKey.getInstance().getShareKey().endTime = time;
    }
  }
}

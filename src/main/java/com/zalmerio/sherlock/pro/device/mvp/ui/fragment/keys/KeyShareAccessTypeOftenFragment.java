/*
 * Lets the user edit a recurring access schedule for a shared key: a daily begin and end time and
 * a set of weekdays. Every edit goes straight into the share key held by the CacheKey singleton,
 * so any screen that reads that cache later sees the change; times are stored as epoch seconds and
 * days as the strings "1" to "7". initData sets up the top bar, seeds default times when a time is
 * unset, builds the weekday list and then marks the cached days. Tapping a time label opens a
 * picker whose tag routes the result through onTimeSet, tapping a day toggles it through
 * refreshDay, and save posts an event bus message before popping back to an earlier screen.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.fragment.keys;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalmerio.sherlock.commonsdk.base.SherlockFragment;
import com.zalmerio.sherlock.commonsdk.constants.RunMode;
import com.zalmerio.sherlock.commonsdk.util.WeekdayNames;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.component.KeyShareAccessTypeOftenComponentImpl;
import com.zalmerio.sherlock.pro.device.di.module.KeyShareAccessTypeOftenModule;
import com.zalmerio.sherlock.pro.device.cache.CacheKey;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlock.pro.device.mvp.contract.PlainDeviceContract;
import com.zalmerio.sherlock.pro.device.mvp.presenter.KeyShareAccessTypeOftenPresenter;
import com.jess.arms.di.component.AppComponent;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;
import com.qmuiteam.qmui.widget.grouplist.QMUIGroupListView;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import me.yokeyword.fragmentation.SupportHelper;

import org.simple.eventbus.EventBus;

/**
 * Acts as the presenter's view and as the listener for the time pickers it opens.
 */
public class KeyShareAccessTypeOftenFragment extends SherlockFragment<KeyShareAccessTypeOftenPresenter> implements PlainDeviceContract.View2,
        TimePickerDialog.OnTimeSetListener {

    /**
     * Id given to the top bar's save text button.
     */
    public static final int RIGHT_SAVE_MENU_ID = 85;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_begin)
    TextView mTvBegin;
    @BindView(R.id.tv_end)
    TextView mTvEnd;
    @BindView(R.id.glv_access_time_day)
    QMUIGroupListView mGlvAccessTimeDay;
    @BindView(R.id.top_bar)
    QMUITopBarLayout mTopBar;

    /**
     * Checkmark images, one per weekday, shown as each row's accessory; their visibility is the
     * on-screen record of which days are selected.
     */
    private ImageView mMondaySelectedImg;
    private ImageView mTuesdaySelectedImg;
    private ImageView mWednesdaySelectedImg;
    private ImageView mThursdaySelectedImg;
    private ImageView mFridaySelectedImg;
    private ImageView mSaturdaySelectedImg;
    private ImageView mSundaySelectedImg;
    private QMUICommonListItemView mMondayItem;
    private QMUICommonListItemView mTuesdayItem;
    private QMUICommonListItemView mWednesdayItem;
    private QMUICommonListItemView mThursdayItem;
    private QMUICommonListItemView mFridayItem;
    private QMUICommonListItemView mSaturdayItem;
    private QMUICommonListItemView mSundayItem;

    /**
     * Fragment tags for the two pickers; onTimeSet reads the tag back to tell which time was
     * picked, so the two values must differ.
     */
    private static final String BEGIN_TIME_PICKER_TAG = "begin_time_picker_tag";
    private static final String END_TIME_PICKER_TAG = "end_time_picker_tag";

    public static KeyShareAccessTypeOftenFragment newInstance() {
        return new KeyShareAccessTypeOftenFragment();
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Builds the dependency component with a module bound to this fragment as its view, then
        // injects this fragment's fields, including its presenter.
        KeyShareAccessTypeOftenComponentImpl.builder().setAppComponent(appComponent).setModule(new KeyShareAccessTypeOftenModule(this)).build().inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_key_share_access_type_often, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        mTopBar.setTitle(R.string.keys_access_type_often);
        mTopBar.addLeftImageButton(R.drawable.back_white, R.id.qmui_topbar_item_left_back).setOnClickListener(v -> {
            killMyself();
        });

        mTopBar.addRightTextButton(R.string.save, RIGHT_SAVE_MENU_ID).setOnClickListener(v -> {
            save();
        });


        // Cached times are epoch seconds, hence the multiplication by 1000 below; a value of 0 or
        // less counts as unset.
        long beginTime = CacheKey.getInstance().getShareKey().beginTime;
        long endTime = CacheKey.getInstance().getShareKey().endTime;
        int beginTimeHour = 0;
        int beginTimeMinute = 0;
        int endTimeHour = 0;
        int endTimeMinute = 0;

        // check whether both times are already set
        if (beginTime > 0 && endTime > 0) {
            // Only the hour and minute in the default time zone are shown; the date part of each
            // stored value is ignored here.
            Calendar beginCalendar = Calendar.getInstance();
            beginCalendar.setTimeInMillis(beginTime * 1000);
            Calendar endCalendar = Calendar.getInstance();
            endCalendar.setTimeInMillis(endTime * 1000);
            beginTimeHour = beginCalendar.get(Calendar.HOUR_OF_DAY);
            beginTimeMinute = beginCalendar.get(Calendar.MINUTE);
            endTimeHour = endCalendar.get(Calendar.HOUR_OF_DAY);
            endTimeMinute = endCalendar.get(Calendar.MINUTE);
        } else {
            // first time into this fragment, will give default time.
            Calendar today = Calendar.getInstance();
            // If either time is unset, both are overwritten with a default window starting at
            // 08:00 today and written back to the cache at once, so the cached key holds a window
            // even if no picker is ever used.
            int year = today.get(Calendar.YEAR);
            int month = today.get(Calendar.MONTH);
            int day = today.get(Calendar.DAY_OF_MONTH);
            Calendar defaultCalendar = Calendar.getInstance();
            defaultCalendar.set(year, month, day, 8, 0);
            changeTime(defaultCalendar.getTimeInMillis() / 1000, true);
            beginTimeHour = defaultCalendar.get(Calendar.HOUR_OF_DAY);
            beginTimeMinute = defaultCalendar.get(Calendar.MINUTE);
            // 08:00 plus 13 hours gives the 21:00 end time on the same day.
            defaultCalendar.add(Calendar.HOUR, 13);
            endTimeHour = defaultCalendar.get(Calendar.HOUR_OF_DAY);
            endTimeMinute = defaultCalendar.get(Calendar.MINUTE);
            changeTime(defaultCalendar.getTimeInMillis() / 1000, false);
        }
        // %02d pads to two digits, so hour 8 and minute 0 display as 08:00.
        mTvBegin.setText(String.format("%02d:%02d", beginTimeHour, beginTimeMinute));
        mTvEnd.setText(String.format("%02d:%02d", endTimeHour, endTimeMinute));

        // The checkmarks are built in code because they are attached as custom accessories of rows
        // created below.
        mMondaySelectedImg = new ImageView(_mActivity);
        mTuesdaySelectedImg = new ImageView(_mActivity);
        mWednesdaySelectedImg = new ImageView(_mActivity);
        mThursdaySelectedImg = new ImageView(_mActivity);
        mFridaySelectedImg = new ImageView(_mActivity);
        mSaturdaySelectedImg = new ImageView(_mActivity);
        mSundaySelectedImg = new ImageView(_mActivity);

        mMondaySelectedImg.setImageResource(R.drawable.ic_selected);
        mTuesdaySelectedImg.setImageResource(R.drawable.ic_selected);
        mWednesdaySelectedImg.setImageResource(R.drawable.ic_selected);
        mThursdaySelectedImg.setImageResource(R.drawable.ic_selected);
        mFridaySelectedImg.setImageResource(R.drawable.ic_selected);
        mSaturdaySelectedImg.setImageResource(R.drawable.ic_selected);
        mSundaySelectedImg.setImageResource(R.drawable.ic_selected);

        // WeekdayNames receives java.util.Calendar day constants, where Sunday is 1, while the
        // click handlers below use 1 for Monday through 7 for Sunday, so the two numberings
        // differ.
        mMondayItem = mGlvAccessTimeDay.createItemView(WeekdayNames.getWeekday(Calendar.MONDAY));
        mMondayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mMondayItem.addAccessoryCustomView(mMondaySelectedImg);

        mTuesdayItem = mGlvAccessTimeDay.createItemView(WeekdayNames.getWeekday(Calendar.TUESDAY));
        mTuesdayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mTuesdayItem.addAccessoryCustomView(mTuesdaySelectedImg);

        mWednesdayItem = mGlvAccessTimeDay.createItemView(WeekdayNames.getWeekday(Calendar.WEDNESDAY));
        mWednesdayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mWednesdayItem.addAccessoryCustomView(mWednesdaySelectedImg);

        mThursdayItem = mGlvAccessTimeDay.createItemView(WeekdayNames.getWeekday(Calendar.THURSDAY));
        mThursdayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mThursdayItem.addAccessoryCustomView(mThursdaySelectedImg);

        mFridayItem = mGlvAccessTimeDay.createItemView(WeekdayNames.getWeekday(Calendar.FRIDAY));
        mFridayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mFridayItem.addAccessoryCustomView(mFridaySelectedImg);

        mSaturdayItem = mGlvAccessTimeDay.createItemView(WeekdayNames.getWeekday(Calendar.SATURDAY));
        mSaturdayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mSaturdayItem.addAccessoryCustomView(mSaturdaySelectedImg);

        mSundayItem = mGlvAccessTimeDay.createItemView(WeekdayNames.getWeekday(Calendar.SUNDAY));
        mSundayItem.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CUSTOM);
        mSundayItem.addAccessoryCustomView(mSundaySelectedImg);
        // share key days are stored as 1 (Monday) through 7 (Sunday)
        QMUIGroupListView.newSection(_mActivity)
                .setTitle(getString(R.string.keys_access_type_often_day))
                .addItemView(mMondayItem, v -> {
                    refreshDay(1);
                })
                .addItemView(mTuesdayItem, v -> {
                    refreshDay(2);
                })
                .addItemView(mWednesdayItem, v -> {
                    refreshDay(3);
                })
                .addItemView(mThursdayItem, v -> {
                    refreshDay(4);
                })
                .addItemView(mFridayItem, v -> {
                    refreshDay(5);
                })
                .addItemView(mSaturdayItem, v -> {
                    refreshDay(6);
                })
                .addItemView(mSundayItem, v -> {
                    refreshDay(7);
                })
                .addTo(mGlvAccessTimeDay);

        // Must run after the checkmark views exist, because it sets their visibility from the
        // cached days.
        initSelectedDays();
    }

    /**
     * Hides every checkmark, then shows one for each entry in the cached key's days. key.days must
     * not be null, and each entry must parse as an integer or Integer.valueOf throws
     * NumberFormatException; values outside 1 to 7 are skipped, and a duplicate just shows the
     * same mark again.
     */
    private void initSelectedDays() {
        ShareKey key = CacheKey.getInstance().getShareKey();

        mMondaySelectedImg.setVisibility(View.GONE);
        mTuesdaySelectedImg.setVisibility(View.GONE);
        mWednesdaySelectedImg.setVisibility(View.GONE);
        mThursdaySelectedImg.setVisibility(View.GONE);
        mFridaySelectedImg.setVisibility(View.GONE);
        mSaturdaySelectedImg.setVisibility(View.GONE);
        mSundaySelectedImg.setVisibility(View.GONE);

        for (String day : key.days) {
            switch (Integer.valueOf(day)) {
                case 1:
                    mMondaySelectedImg.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mTuesdaySelectedImg.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    mWednesdaySelectedImg.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    mThursdaySelectedImg.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    mFridaySelectedImg.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    mSaturdaySelectedImg.setVisibility(View.VISIBLE);
                    break;
                case 7:
                    mSundaySelectedImg.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Toggles one day in the cached key's days list and shows the new state on that day's
     * checkmark. isContain ends true only when the day was just added: with days ["1","3"],
     * tapping Monday removes "1" and hides the Monday mark. A number outside 1 to 7 still changes
     * the list but no view.
     */
    private void refreshDay(int day) {
        ShareKey key = CacheKey.getInstance().getShareKey();
        boolean isContain = false;
        if (key.days.contains(String.valueOf(day))) {
            key.days.remove(String.valueOf(day));
        } else {
            key.days.add(String.valueOf(day));
            isContain = true;
        }
        switch (day) {
            case 1:
                mMondaySelectedImg.setVisibility(isContain ? View.VISIBLE : View.GONE);
                break;
            case 2:
                mTuesdaySelectedImg.setVisibility(isContain ? View.VISIBLE : View.GONE);
                break;
            case 3:
                mWednesdaySelectedImg.setVisibility(isContain ? View.VISIBLE : View.GONE);
                break;
            case 4:
                mThursdaySelectedImg.setVisibility(isContain ? View.VISIBLE : View.GONE);
                break;
            case 5:
                mFridaySelectedImg.setVisibility(isContain ? View.VISIBLE : View.GONE);
                break;
            case 6:
                mSaturdaySelectedImg.setVisibility(isContain ? View.VISIBLE : View.GONE);
                break;
            case 7:
                mSundaySelectedImg.setVisibility(isContain ? View.VISIBLE : View.GONE);
                break;
        }
    }

    /**
     * Writes a time in epoch seconds to the cached key's begin or end field; it does not update
     * the labels.
     */
    private void changeTime(long time, boolean isBegin) {
        if (isBegin) {
            CacheKey.getInstance().getShareKey().beginTime = time;
        } else {
            CacheKey.getInstance().getShareKey().endTime = time;
        }
    }

    /**
     * Leaves the screen through a back-stack pop; edits already written to the cached key stay in
     * place.
     */
    @Override
    public void killMyself() {
        pop();
    }

    /**
     * Posts the string payload under the "key/share" tag, then pops back to the permission screen
     * if it is on the back stack, or otherwise to the user detail screen that matches the run
     * mode. Passing false to popTo leaves the target fragment itself on the stack.
     */
    public void save() {
        EventBus.getDefault().post("key/share/access_type", "key/share");

        KeySharePermissionFragment keySharePermissionFragment = SupportHelper.findFragment(getFragmentManager(), KeySharePermissionFragment.class);
        if (null != keySharePermissionFragment) {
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
     * Sends a tap on either time label to a picker tagged for that label.
     */
    @OnClick({R.id.tv_begin, R.id.tv_end})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_begin:
                pickTime(BEGIN_TIME_PICKER_TAG);
                break;
            case R.id.tv_end:
                pickTime(END_TIME_PICKER_TAG);
                break;
        }
    }

    /**
     * Opens a 24-hour picker preset to the current clock time rather than the cached value, and
     * shows it on the activity's fragment manager under the given tag.
     */
    private void pickTime(String tag) {
        Calendar calendar = Calendar.getInstance();

        TimePickerDialog dpd = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                true);

        dpd.show(_mActivity.getFragmentManager(), tag);
    }

    /**
     * Builds a timestamp from today's date with the picked hour and minute and zero seconds:
     * picking 18:30 stores today at 18:30:00 as epoch seconds. The current milliseconds stay in
     * the Calendar but are dropped by the division by 1000. A tag that matches neither picker is
     * ignored.
     */
    @Override
    public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        String tag = view.getTag();
        if (TextUtils.equals(tag, BEGIN_TIME_PICKER_TAG)) {
            mTvBegin.setText(String.format("%02d:%02d", hourOfDay, minute));
            changeTime(calendar.getTimeInMillis() / 1000, true);
        } else if (TextUtils.equals(tag, END_TIME_PICKER_TAG)) {
            mTvEnd.setText(String.format("%02d:%02d", hourOfDay, minute));
            changeTime(calendar.getTimeInMillis() / 1000, false);
        }
    }
}

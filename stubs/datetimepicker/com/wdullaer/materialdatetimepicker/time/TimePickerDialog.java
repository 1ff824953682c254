// Stand-in for MaterialDateTimePicker's TimePickerDialog (com.wdullaer:materialdatetimepicker, served
// only in an AndroidX build, which does not fit this support-library app): a DialogFragment holding the
// platform's time picker dialog. Its tag (from show(manager, tag)) tells the listener which field the
// time is for. The platform picker has no seconds, so they are always 0.
package com.wdullaer.materialdatetimepicker.time;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.TimePicker;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second);
    }

    private static final String KEY_HOUR = "hour";
    private static final String KEY_MINUTE = "minute";
    private static final String KEY_24_HOUR = "is24HourMode";

    private OnTimeSetListener mCallback;

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        Bundle args = new Bundle();
        args.putInt(KEY_HOUR, hourOfDay);
        args.putInt(KEY_MINUTE, minute);
        args.putBoolean(KEY_24_HOUR, is24HourMode);
        dialog.setArguments(args);
        dialog.mCallback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the system re-creates has lost its listener: there is no one to tell the time to.
        if (mCallback == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        return new android.app.TimePickerDialog(getActivity(),
                new android.app.TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                        if (mCallback != null) {
                            mCallback.onTimeSet(TimePickerDialog.this, hourOfDay, minute, 0);
                        }
                    }
                },
                args.getInt(KEY_HOUR), args.getInt(KEY_MINUTE), args.getBoolean(KEY_24_HOUR));
    }
}

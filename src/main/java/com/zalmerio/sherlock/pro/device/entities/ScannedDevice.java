/*
 * Bindable entry for a scanned device model and how many were found. setModel fills the observable
 * image and name resource ids from the static lookups, and setCount fills the "(n)" text, so views
 * bound to the public observables update through these setters.
 */
package com.zalmerio.sherlock.pro.device.entities;

import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import java.io.Serializable;

public class ScannedDevice implements Serializable {
    private DeviceModel model;
    private int count;

    /**
     * Public for data binding; writing model or count directly would leave these stale, so go
     * through the setters.
     */
    public ObservableInt imgDrawable = new ObservableInt();
    public ObservableInt deviceName = new ObservableInt();
    public ObservableField<String> deviceCount = new ObservableField<>();

    public DeviceModel getModel() {
        return model;
    }

    /**
     * A null model makes both switches throw NullPointerException.
     */
    public void setModel(DeviceModel model) {
        this.model = model;
        this.imgDrawable.set(getImageResId(this.getModel()));
        this.deviceName.set(getNameStringResId(getModel()));
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
        // A count of 3 shows as "(3)".
        this.deviceCount.set("(" + this.count + ")");
    }

    public static int getImageResId(DeviceModel model) {
        switch (model) {
            // None, S1, S2 and M1 all share one drawable.
            case None:
            case S1:
            case S2:
            case M1:
                return R.drawable.device_bind_s;
            case G1:
                return R.drawable.device_bind_g1;
            case F1:
                return R.drawable.device_bind_f1;
            case P2:
                return R.drawable.device_bind_p2;
            default:
                // Any model not listed gets the placeholder icon.
                return R.drawable.icon_null;
        }
    }

    public static int getNameStringResId(DeviceModel model) {
        switch (model) {
            // None falls through to the S1 name.
            case None:
            case S1: return R.string.device_model_s1;
            case S2: return R.string.device_model_s2;
            case M1: return R.string.device_model_m1;
            case G1: return R.string.device_model_g1;
            case F1: return R.string.device_model_f1;
            case P2: return R.string.device_model_p2;
            default : return R.string.device_model_unknown;
        }
    }
}

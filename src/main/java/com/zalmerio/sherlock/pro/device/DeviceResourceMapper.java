/*
 * Static lookups that map device protocol codes, error numbers, models and battery readings to
 * Android string and drawable resource ids. Each method is a plain switch or range test with no
 * shared state. Unmatched input returns a fallback resource, such as an empty string, a generic
 * failure text or a blank icon, rather than throwing; a null enum argument, however, throws in the
 * switch itself. getToggleSliderRes applies the same battery cut-offs to a device's stored
 * settings to pick a slider style.
 */
package com.zalmerio.sherlock.pro.device;

import android.support.annotation.DrawableRes;

import com.zalmerio.sherlockble.bluetooth.enumerations.BatteryStatus;
import com.zalmerio.sherlockble.bluetooth.enumerations.CommandType;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockdb.entity.Device;
import com.zalmerio.sherlockdb.entity.DeviceSettings;

/**
 * 设备资源映射
 */
public class DeviceResourceMapper {
    /**
     * Zero returns the empty string before the command type is checked. Bind-step commands and
     * lock commands each give their own meaning to codes 1 and up. For any other command, 1 is a
     * generic failure and every other nonzero code is unknown. Example: Lock with 4 gives the
     * key-position-before message, but BindInfo with 4 gives the general bind failure.
     */
    public static int getCommandResponseRes(CommandType commandType, byte commandResponse) {
        if (commandResponse == 0) {
            return R.string.empty;
        }
        // The four bind-step command types share one table, so a code means the same thing at
        // every step.
        if (commandType == CommandType.BindInfo || commandType == CommandType.BindSign
                || commandType == CommandType.BindCheck || commandType == CommandType.BindComplete) {
            switch (commandResponse) {
                case 1:
                    return R.string.proto_response_bind_failed_bound;
                case 2:
                    return R.string.proto_response_bind_failed_chip;
                case 3:
                    return R.string.proto_response_bind_failed_check;
                default:
                    return R.string.proto_response_bind_failed;
            }
        }
        // Codes 1 to 6 are specific lock or unlock outcomes. A negative byte, or 7 and above,
        // gives the generic failure.
        if (commandType == CommandType.Lock || commandType == CommandType.Unlock) {
            switch (commandResponse) {
                case 1:
                    return R.string.proto_response_device_low_battery;
                case 2:
                    return R.string.proto_response_device_unset;
                case 3:
                    return R.string.proto_response_device_key_push_out;
                case 4:
                    return R.string.proto_response_device_key_position_error_before;
                case 5:
                    return R.string.proto_response_device_key_position_error_after;
                case 6:
                    return R.string.proto_response_device_none_block_signal;
                default:
                    return R.string.proto_response_failed;
            }
        }
        switch (commandResponse) {
            case 1:
                return R.string.proto_response_failed;
            default:
                return R.string.proto_response_unknown;
        }
    }

    /**
     * Only 0, 1, 2, 100, 101 and 110 to 113 have entries. Any other code, e.g. 3 or 102, returns
     * the same string as 1, and 0 returns the empty string.
     */
    public static int getErrorCodeRes(int errorCode) {
        switch (errorCode) {
            case 0:
                return R.string.empty;
            case 1:
                return R.string.code_request_failed;
            case 2:
                return R.string.code_request_timeout;
            case 100:
                return R.string.code_request_command_send_invalid;
            case 101:
                return R.string.code_request_command_receive_invalid;
            case 110:
                return R.string.code_request_command_error_system;
            case 111:
                return R.string.code_request_command_error_need_auth;
            case 112:
                return R.string.code_request_command_error_processing;
            case 113:
                return R.string.code_request_command_error_operating;
            default:
                return R.string.code_request_failed;
        }
    }

    /**
     * None is shown with the S1 name; any constant not listed gets the unknown-model string.
     */
    public static int getModelNameRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case None:
            case S1:
                return R.string.device_model_s1;
            case S2:
                return R.string.device_model_s2;
            case G1:
                return R.string.device_model_g1;
            case F1:
                return R.string.device_model_f1;
            case P2:
                return R.string.device_model_p2;
            case D1:
                return R.string.device_model_d1;
            case SF1:
                return R.string.device_model_sf1;
            case SG1:
                return R.string.device_model_sg1;
            default:
                return R.string.device_model_unknown;
        }
    }

    /**
     * This depends on the declaration order of DeviceModel, so reordering or inserting constants
     * changes which picture a model gets. Ordinals 0 to 3 share one image and 5 and 7 share
     * another; 6, and anything above 8, gets the blank icon.
     */
    public static int getBindImageRes(DeviceModel deviceModel) {
        // Keyed by the enum ordinal
        switch (deviceModel.ordinal()) {
            case 0:
            case 1:
            case 2:
            case 3:
                return R.drawable.device_bind_s;
            case 4:
                return R.drawable.device_bind_g1;
            case 8:
                return R.drawable.device_bind_f1;
            case 5:
            case 7:
                return R.drawable.device_bind_p2;
            default:
                return R.drawable.icon_null;
        }
    }

    /**
     * P2 and D1 share one pairing image; all other models, including S1 and S2, get the blank
     * icon.
     */
    public static int getBindingImageRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case G1:
                return R.drawable.device_binding_g1;
            case F1:
                return R.drawable.device_binding_f1;
            case P2:
            case D1:
                return R.drawable.device_binding_p2;
            default:
                return R.drawable.icon_null;
        }
    }

    /**
     * Same grouping as getBindingImageRes, but unlisted models get the empty string instead of a
     * blank icon.
     */
    public static int getBindingTipRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case G1:
                return R.string.device_binding_pairing_tip_g1;
            case F1:
                return R.string.device_binding_pairing_tip_f1;
            case P2:
            case D1:
                return R.string.device_binding_pairing_tip_p2;
            default:
                return R.string.empty;
        }
    }

    /**
     * None, S1, S2, G1 and F1 share one reset hint, and P2 and D1 share another. SF1, SG1 and any
     * other unlisted model get the empty string.
     */
    public static int getResetHintRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case None:
            case S1:
            case S2:
            case G1:
            case F1:
                return R.string.device_binding_reset_how_message_g;
            case P2:
            case D1:
                return R.string.device_binding_reset_how_message_p;
            default:
                return R.string.empty;
        }
    }

    /**
     * S2 maps to the drawable named s3, D1 reuses the P2 image, and None falls back to the S1
     * picture.
     */
    public static int getBoundImageRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case None:
            case S1:
                return R.drawable.device_bound_s1;
            case S2:
                return R.drawable.device_bound_s3;
            case G1:
                return R.drawable.device_bound_g1;
            case F1:
                return R.drawable.device_bound_f1;
            case P2:
                return R.drawable.device_bound_p2;
            case SF1:
                return R.drawable.device_bound_sf1;
            case SG1:
                return R.drawable.device_bound_sg1;
            case D1:
                return R.drawable.device_bound_p2;
            default:
                return R.drawable.icon_null;
        }
    }

    /**
     * Only 4 and 5 have specific reasons. Any other nonzero code, negative ones included, gives
     * the general add-failure string.
     */
    public static int getFingerprintErrorRes(int error) {
        switch (error) {
            case 0:
                return R.string.empty;
            case 4:
                return R.string.fingerprints_add_failed_user_exist;
            case 5:
                return R.string.fingerprints_add_failed_image_timeout;
            default:
                return R.string.fingerprints_add_failed;
        }
    }

    /**
     * Takes a signed byte, so a raw value of 0x80 or higher arrives negative and maps to the
     * unknown-error string, like any code above 5.
     */
    public static int getProtoErrorRes(byte error) {
        switch (error) {
            case 0:
                return R.string.empty;
            case 1:
                return R.string.proto_error_system;
            case 2:
                return R.string.proto_error_need_auth;
            case 3:
                return R.string.proto_error_session_timeout;
            case 4:
                return R.string.proto_error_processing;
            case 5:
                return R.string.proto_error_operating;
            default:
                return R.string.proto_error_unknown;
        }
    }

    /**
     * Bands are closed at the top: (50,100], (20,50], (5,20] and (0,5], and lower icon numbers
     * mean more charge. Example: 20 gives ic_battery_2 and 21 gives ic_battery_1. Zero, negatives
     * and anything over 100 give the blank icon.
     */
    @DrawableRes
    public static int getBatteryPercentIconRes(int batteryPercent) {
        if (batteryPercent > 50 && batteryPercent <= 100) {
            return R.drawable.ic_battery_0;
        } else if (batteryPercent > 20 && batteryPercent <= 50) {
            return R.drawable.ic_battery_1;
        } else if (batteryPercent > 5 && batteryPercent <= 20) {
            return R.drawable.ic_battery_2;
        } else if (batteryPercent > 0 && batteryPercent <= 5) {
            return R.drawable.ic_battery_3;
        } else {
            return R.drawable.icon_null;
        }
    }

    /**
     * The level is used directly as the icon index, so level 0 shows the same icon as a percentage
     * above 50. Values outside 0 to 3 give the blank icon.
     */
    @DrawableRes
    public static int getBatteryLevelIconRes(int batteryLevel) {
        if (batteryLevel == 0) {
            return R.drawable.ic_battery_0;
        } else if (batteryLevel == 1) {
            return R.drawable.ic_battery_1;
        } else if (batteryLevel == 2) {
            return R.drawable.ic_battery_2;
        } else if (batteryLevel == 3) {
            return R.drawable.ic_battery_3;
        } else {
            return R.drawable.icon_null;
        }
    }

    public static int getToggleSliderRes(Device device) {
        // A null device gives null settings, so the device calls below are reached only with a
        // non-null device.
        DeviceSettings deviceSettings = device == null ? null : device.getDeviceSettings();
        int sliderRes = R.drawable.device_toggle_slider_normal;
        if (deviceSettings == null) {
            return sliderRes;
        }
        // S models are judged by percentage with the same cut-offs as getBatteryPercentIconRes; a
        // reading of 0 fails both tests and stays normal. This test runs first, so a device that
        // reports both S and OTA mode takes the percentage path.
        if (device.isSModel()) {
            if (deviceSettings.getBattery() > 5 && deviceSettings.getBattery() <= 20) {
                sliderRes = R.drawable.device_toggle_slider_warning;
            } else if (deviceSettings.getBattery() <= 5 && deviceSettings.getBattery() > 0) {
                sliderRes = R.drawable.device_toggle_slider_disable;
            }
        } else if (device.isOtaModeModel()) {
            // OTA-mode models use the reported status code instead of a percentage; any status
            // other than Low or Lowest keeps the normal slider, as do models of neither kind.
            if (deviceSettings.getBatteryStatus() == BatteryStatus.Low.getStatus()) {
                sliderRes = R.drawable.device_toggle_slider_warning;
            } else if (deviceSettings.getBatteryStatus() == BatteryStatus.Lowest.getStatus()) {
                sliderRes = R.drawable.device_toggle_slider_disable;
            }
        }
        return sliderRes;
    }


}

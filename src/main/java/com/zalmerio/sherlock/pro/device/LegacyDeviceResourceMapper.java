/*
 * Older set of static model-to-resource lookups, together with a reflection helper that reads an
 * int constant by name from a given class. The model tables differ from DeviceResourceMapper: M1
 * has entries, D1 is missing from the name, bind and pairing tables, the S models get their own
 * reset hint, and SG1 uses the P2 bound image.
 */
package com.zalmerio.sherlock.pro.device;

import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;

import java.lang.reflect.Field;

/**
 * 设备资源映射
 */
public class LegacyDeviceResourceMapper {
    /**
     * Looks only at fields declared directly on clazz, not inherited ones. Passing the Field
     * itself as the receiver works because getInt ignores the receiver for static fields. A
     * missing, non-static, inaccessible or non-int field prints a stack trace and returns -1,
     * which cannot be told apart from a real field holding -1.
     */
    public static int getFieldIntValue(String fieldName, Class<?> clazz) {
        int value = -1;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            value = field.getInt(field);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * D1 has no case and returns the unknown-model string, while M1 has its own name.
     */
    public static int getModelNameRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case None:
            case S1:
                return R.string.device_model_s1;
            case S2:
                return R.string.device_model_s2;
            case M1:
                return R.string.device_model_m1;
            case G1:
                return R.string.device_model_g1;
            case F1:
                return R.string.device_model_f1;
            case P2:
                return R.string.device_model_p2;
            case SF1:
                return R.string.device_model_sf1;
            case SG1:
                return R.string.device_model_sg1;
            default:
                return R.string.device_model_unknown;
        }
    }

    /**
     * Switches on the enum rather than the ordinal. None, S1, S2 and M1 share one image, and SF1,
     * SG1 and D1 get the blank icon.
     */
    public static int getBindImageRes(DeviceModel deviceModel) {
        switch (deviceModel) {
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
                return R.drawable.icon_null;
        }
    }

    /**
     * Only G1, F1 and P2 have pairing images; D1 and all other models get the blank icon.
     */
    public static int getBindingImageRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case G1:
                return R.drawable.device_binding_g1;
            case F1:
                return R.drawable.device_binding_f1;
            case P2:
                return R.drawable.device_binding_p2;
            default:
                return R.drawable.icon_null;
        }
    }

    public static int getBindingTipRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case G1:
                return R.string.device_binding_pairing_tip_g1;
            case F1:
                return R.string.device_binding_pairing_tip_f1;
            case P2:
                return R.string.device_binding_pairing_tip_p2;
            default:
                return R.string.empty;
        }
    }

    /**
     * None, S1 and S2 get a reset hint separate from G1 and F1; M1 is not listed and gets the
     * empty string.
     */
    public static int getResetHintRes(DeviceModel deviceModel) {
        switch (deviceModel) {
            case None:
            case S1:
            case S2:
                return R.string.device_binding_reset_how_message_s;
            case G1:
            case F1:
                return R.string.device_binding_reset_how_message_g;
            case P2:
                return R.string.device_binding_reset_how_message_p;
            default:
                return R.string.empty;
        }
    }

    /**
     * SG1 and D1 both reuse the P2 picture here, and M1 falls through to the blank icon.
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
                return R.drawable.device_bound_p2;
            case D1:
                return R.drawable.device_bound_p2;
            default:
                return R.drawable.icon_null;
        }
    }
}

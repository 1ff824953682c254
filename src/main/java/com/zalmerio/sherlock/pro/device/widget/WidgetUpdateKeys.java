/*
 * Names the broadcast action and extras that DeviceWidgetService sends and DeviceWidget reads,
 * plus the flags added to each broadcast.
 */
package com.zalmerio.sherlock.pro.device.widget;

public interface WidgetUpdateKeys {

    String ACTION_WIDGET_UPDATE = "com.zalmerio.sherlock.widget.update";

    String EXTRA_COMMAND_STEP = "params_command_step";

    String EXTRA_COMMAND_STEP_HINT = "params_command_step_result_hint";

    int UPDATE_INTENT_FLAGS = 0x01000000;
}

/*
 * Binds stored Device rows into the drawer's device list, one item_drawer_devices row per device.
 * bindDeviceItem sets the display name, a status text and background from the visitor status and
 * the tested flag, and a model image. It then forwards row clicks to the OnItemClickListener given
 * at construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;

import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.zalmerio.sherlockble.bluetooth.enumerations.VisitorStatus;
import com.zalmerio.sherlockdb.entity.Device;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class DeviceListAdapter extends BaseQuickAdapter<Device, BaseViewHolder> {

    OnItemClickListener<Device> listener;

    @Override
    protected void convert(BaseViewHolder helper, Device item) {
        bindDeviceItem(helper, item);
    }

    public DeviceListAdapter(OnItemClickListener<Device> clickListener) {
        super(R.layout.item_drawer_device);
        this.listener = clickListener;
    }

    protected void bindDeviceItem(BaseViewHolder helper, final Device item) {
        // A non-empty alias replaces the device name; for example, name "S1-01" with alias "Front
        // door" shows "Front door", while an empty alias keeps "S1-01".
        String name = item.getName();

        if (!TextUtils.isEmpty(item.getAlias())) {
            name = item.getAlias();
        }

        helper.setText(R.id.tv_device_name, name);

        // display device has disable status
        if (VisitorStatus.fromValue(item.getUserStatus()) == VisitorStatus.Disabled) {
            helper.setText(R.id.tv_device_status, R.string.drawer_devices_status_disabled);
            helper.setBackgroundRes(R.id.item_drawer_devices, R.drawable.background_drawer_devices_list_item_disabled);
        } else if (!item.isTested()) {
            helper.setText(R.id.tv_device_status, R.string.drawer_devices_status_untested);
            helper.setBackgroundRes(R.id.item_drawer_devices, R.drawable.background_drawer_devices_list_item_untested);
        } else {
            // Every branch sets both the text and the background because rows are recycled;
            // without this branch a tested row could keep an earlier row's disabled or untested
            // look.
            helper.setText(R.id.tv_device_status, R.string.empty);
            helper.setBackgroundRes(R.id.item_drawer_devices, R.drawable.background_drawer_devices_list_item);
        }

        // Known models other than S1, S2, G1, F1, P2 and D1 reach the default case and leave the
        // image view as it was.
        DeviceModel model = DeviceModel.fromValue(item.getModel());
        // An unrecognised model clears the model image; the click listener below is still
        // attached.
        if (model == null) {
            helper.setImageDrawable(R.id.img_device_model, null);
        } else {
            switch (model) {
                case S1:
                    helper.setImageResource(R.id.img_device_model, R.drawable.drawer_devices_s1_item);
                    break;
                case S2:
                    helper.setImageResource(R.id.img_device_model, R.drawable.drawer_devices_s2_item);
                    break;
                case G1:
                    helper.setImageResource(R.id.img_device_model, R.drawable.drawer_devices_g1_item);
                    break;
                case F1:
                    helper.setImageResource(R.id.img_device_model, R.drawable.drawer_devices_f1_item);
                    break;
                case P2:
                    helper.setImageResource(R.id.img_device_model, R.drawable.drawer_devices_p2_item);
                    break;
                case D1:
                    helper.setImageResource(R.id.img_device_model, R.drawable.drawer_devices_p2_item);
                    break;
                default:
                    break;
            }
        }

        // bind onclick listener
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener turns clicks into no-ops instead of throwing.
                if (listener != null) {
                    listener.onItemClicked(item);
                }
            }
        });
    }
}

/*
 * Lists devices found by a scan as tappable rows showing a model icon, a model name and an
 * optional count. addDevice appends each new device and notifies an insertion, so only the new row
 * binds. A full bind resolves the model's icon and name through the two static lookups and wires a
 * tap to the listener. A bind with payloads refreshes only the count text, for updates that change
 * nothing else.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.entities.ScannedDevice;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.blankj.utilcode.util.SizeUtils;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ScannedDeviceAdapter extends RecyclerView.Adapter<ScannedDeviceAdapter.ScannedDeviceViewHolder> {

    /**
     * Backing list for the rows; RecyclerView positions are indices into it.
     */
    private List<ScannedDevice> devices = new ArrayList<>();

    private ScannedDeviceClickListener listener;

    public interface ScannedDeviceClickListener {

        void onScannedDeviceClicked(ScannedDevice device);

    }

    public ScannedDeviceAdapter(ScannedDeviceClickListener listener) {
        this.listener = listener;
    }

    /**
     * Caches the row's views once per inflation; the container gets 8 dp rounded corners,
     * converted to pixels for the screen density.
     */
    class ScannedDeviceViewHolder extends RecyclerView.ViewHolder {

        public QMUIFrameLayout container;
        public ImageView modelImage;
        public TextView modelName;
        public TextView countText;

        ScannedDeviceViewHolder(View itemView) {
            super(itemView);
            this.modelImage = (ImageView) itemView.findViewById(R.id.img_model);
            this.modelName = (TextView) itemView.findViewById(R.id.tv_model);
            this.countText = (TextView) itemView.findViewById(R.id.tv_count);
            this.container = (QMUIFrameLayout) itemView.findViewById(R.id.qfl_container);
            this.container.setRadius(SizeUtils.dp2px(8f));
        }

    }

    /**
     * S1, None, S2 and M1 share one generic icon, and any other model gets the empty icon. A null
     * model throws NullPointerException, as any Java switch on a null enum does.
     */
    public static int getModelIconRes(DeviceModel model) {
        switch (model) {
            case G1: {
                return R.drawable.device_bind_g1;
            }
            case F1: {
                return R.drawable.device_bind_f1;
            }
            case P2: {
                return R.drawable.device_bind_p2;
            }
            case S1:
            case None:
            case S2:
            case M1: {
                return R.drawable.device_bind_s;
            }
            default: {
                return R.drawable.icon_null;
            }
        }
    }

    /**
     * None is labelled as S1, and unlisted models get the unknown label; the model must be
     * non-null here too.
     */
    public static int getModelNameRes(DeviceModel model) {
        switch (model) {
            case S1:
            case None: {
                return R.string.device_model_s1;
            }
            case S2: {
                return R.string.device_model_s2;
            }
            case M1: {
                return R.string.device_model_m1;
            }
            case G1: {
                return R.string.device_model_g1;
            }
            case F1: {
                return R.string.device_model_f1;
            }
            case P2: {
                return R.string.device_model_p2;
            }
            default: {
                return R.string.device_model_unknown;
            }
        }
    }

    @Override
    public ScannedDeviceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scaned_device, parent, false);
        return new ScannedDeviceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ScannedDeviceViewHolder holder, int position, List<Object> payloads) {
        // Empty or null payloads mean a full rebind, so this delegates to the two-argument
        // overload.
        if(payloads == null || payloads.isEmpty()){
            onBindViewHolder(holder, position);
        } else {
            final ScannedDevice device = devices.get(position);
            int count = device.getCount();

            // Only a positive count is written; for example, a count of 3 shows "(3)", while 0
            // leaves the text as it was.
            if (count > 0) {
                holder.countText.setText("(" + String.valueOf(count) + ")");
            }
        }
    }

    @Override
    public void onBindViewHolder(ScannedDeviceViewHolder holder, int position) {
        final ScannedDevice device = devices.get(position);
        DeviceModel model = device.getModel();
        int count = device.getCount();

        holder.modelImage.setImageResource(getModelIconRes(model));
        holder.modelName.setText(getModelNameRes(model));

        if (count > 0) {
            holder.countText.setText("(" + String.valueOf(count) + ")");
        }

        // The listener captures the device object from this bind, so a tap reports the entry held
        // at this position when the row was last fully bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onScannedDeviceClicked(device);
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices == null ? 0 : devices.size();
    }

    /**
     * Notifies only the new last index; for example, adding a third device notifies position 2.
     */
    public void addDevice(ScannedDevice device) {
        devices.add(device);
        notifyItemInserted(devices.size() - 1);
    }

    /**
     * Returns the backing list itself, so changes made through it are not announced to the
     * RecyclerView unless the caller notifies.
     */
    public List<ScannedDevice> getDevices() {
        return devices;
    }
}

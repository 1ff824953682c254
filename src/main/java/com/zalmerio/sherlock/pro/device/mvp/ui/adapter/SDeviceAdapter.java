/*
 * Binds DeviceInfoResp items into item_slock_info rows, each a QMUICommonListItemView with the
 * lock name, a chevron and the same ic_ac_relate_device icon. A non-empty node name is shown as
 * detail text with a folder icon. Row clicks pass the bound info to the OnItemClickListener given
 * at construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.DeviceInfoResp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class SDeviceAdapter extends BaseQuickAdapter<DeviceInfoResp, BaseViewHolder> {

    private OnItemClickListener<DeviceInfoResp> listener;

    @Override
    protected void convert(BaseViewHolder helper, DeviceInfoResp item) {
        bindSlockInfo(helper, item);
    }

    public SDeviceAdapter(OnItemClickListener<DeviceInfoResp> clistener) {
        super(R.layout.item_slock_info);
        this.listener = clistener;
    }

    protected void bindSlockInfo(BaseViewHolder helper, final DeviceInfoResp info) {
        QMUICommonListItemView item = helper.getView(R.id.qcliv_info);

        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item.setText(info.lock_name);
        // An empty node name skips the horizontal layout and clears the detail text and the folder icon.
        if (!TextUtils.isEmpty(info.node_name)) {
            // Horizontal orientation places the detail text on the same line as the title.
            item.setOrientation(LinearLayout.HORIZONTAL);
            item.setDetailText(info.node_name);
            Drawable drawable = item.getContext().getResources().getDrawable(R.drawable.ic_folder);
            // The folder icon becomes the left compound drawable of the detail text, centred
            // vertically, with a 4 px gap, since setCompoundDrawablePadding takes pixels.
            item.getDetailTextView().setGravity(Gravity.CENTER_VERTICAL);
            item.getDetailTextView().setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            item.getDetailTextView().setCompoundDrawablePadding(4);
        } else {
            item.setDetailText("");
            // Explicit clearing is needed because a recycled row may have shown a node name and
            // folder icon.
            item.getDetailTextView().setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }


        item.setImageDrawable(ContextCompat.getDrawable(item.getContext(), R.drawable.ic_ac_relate_device));

        // bind onclick listener
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be non-null; each click passes the DeviceInfoResp captured by
                // this bind.
                listener.onItemClicked(info);
            }
        });

    }

}

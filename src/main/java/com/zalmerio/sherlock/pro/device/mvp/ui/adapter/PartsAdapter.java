/*
 * Binds PartsListResp items into item_common_row rows showing the part name, the lock name as
 * detail text, a chevron, and an icon chosen from the part model. Row clicks go to the
 * OnPartsItemClickListener passed at construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.PartsListResp;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class PartsAdapter extends BaseQuickAdapter<PartsListResp, BaseViewHolder> {
private OnPartsItemClickListener listener;
    @Override
    protected void convert(BaseViewHolder helper, PartsListResp item) {
        bindPart(helper, item);
    }

    public PartsAdapter(OnPartsItemClickListener listener) {
        super(R.layout.item_common_row);
        this.listener=listener;
    }

    protected void bindPart(BaseViewHolder helper, final PartsListResp part) {
        QMUICommonListItemView item = helper.getView(R.id.qcliv_info);

        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item.setText(part.name);
        item.setDetailText(part.lock_name);

        // SF1 gets the part_finger drawable and SG1 gets parts_password; any other model value
        // clears the image so a recycled row does not keep an earlier icon.
        if (DeviceModel.fromValue(part.model) == DeviceModel.SF1){
            item.setImageDrawable(ContextCompat.getDrawable(item.getContext(), R.drawable.part_finger));
        } else if (DeviceModel.fromValue(part.model) == DeviceModel.SG1){
            item.setImageDrawable(ContextCompat.getDrawable(item.getContext(), R.drawable.parts_password));
        } else {
            item.setImageDrawable(null);
        }


        // bind onclick listener
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check; the constructor argument must be non-null.
                listener.onPartsItemClicked(part);
            }
        });

    }

    /**
     * Single callback that receives the tapped row's PartsListResp.
     */
    public interface OnPartsItemClickListener{
        void onPartsItemClicked(PartsListResp item);
    }

}

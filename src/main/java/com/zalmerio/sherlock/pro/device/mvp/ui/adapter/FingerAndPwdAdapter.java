/*
 * Binds FingerAndPwdEntity items into item_common_row rows, each a QMUICommonListItemView showing
 * the entity name, a chevron and a model icon. A click anywhere on the row passes the bound entity
 * to the listener supplied at construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.FingerAndPwdEntity;
import com.zalmerio.sherlockble.bluetooth.enumerations.DeviceModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class FingerAndPwdAdapter extends BaseQuickAdapter<FingerAndPwdEntity, BaseViewHolder> {

    private OnItemClickListener<FingerAndPwdEntity> listener;

    @Override
    protected void convert(BaseViewHolder helper, FingerAndPwdEntity item) {
        bindFingerAndPwd(helper, item);
    }

    public FingerAndPwdAdapter(OnItemClickListener<FingerAndPwdEntity> clistener) {
        super(R.layout.item_common_row);
        this.listener = clistener;
    }

    protected void bindFingerAndPwd(BaseViewHolder helper, final FingerAndPwdEntity entity) {
        // The list item view is recycled across binds, so each call sets the accessory, text and
        // image again rather than relying on earlier state.
        QMUICommonListItemView item = helper.getView(R.id.qcliv_info);

        item.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        item.setText(entity.name);

        // F1 and SF1 share one icon, and G1 and SG1 share another. Other models show no image.
        if (entity.deviceModel == DeviceModel.F1 || entity.deviceModel == DeviceModel.SF1) {
            item.setImageDrawable(ContextCompat.getDrawable(item.getContext(), R.drawable.ic_f1));
        } else if (entity.deviceModel == DeviceModel.G1 || entity.deviceModel == DeviceModel.SG1){
            item.setImageDrawable(ContextCompat.getDrawable(item.getContext(), R.drawable.ic_g1));
        } else {
            // Clearing is needed because a recycled row would otherwise keep the previous row's F1
            // or G1 icon.
            item.setImageDrawable(null);
        }

        // bind onclick listener
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called without a null check, so the adapter must be built with a non-null
                // listener.
                listener.onItemClicked(entity);
            }
        });

    }

}

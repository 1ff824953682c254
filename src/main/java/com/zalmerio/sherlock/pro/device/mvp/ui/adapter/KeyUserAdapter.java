/*
 * Lists visitors, binding each VisitorInfo into item_key_user with a circular Glide-loaded avatar,
 * the visitor alias and the mobile number. Every bind writes the adapter-wide KeyStatus onto its
 * visitor. Row clicks then hand that visitor to OnKeyUserClickListener.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.zalmerio.sherlockble.bluetooth.enumerations.KeyStatus;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class KeyUserAdapter extends BaseQuickAdapter<VisitorInfo, BaseViewHolder> {

    OnKeyUserClickListener listener;
    /**
     * One status shared by every row; it must be non-null, since each bind calls toString on it.
     */
    KeyStatus status;

    @Override
    protected void convert(BaseViewHolder helper, VisitorInfo item) {
        bindKeyUser(helper, item);
    }

    public KeyUserAdapter(OnKeyUserClickListener listener, KeyStatus status) {
        super(R.layout.item_key_user);
        this.listener = listener;
        this.status = status;
    }

    protected void bindKeyUser(BaseViewHolder helper, final VisitorInfo visitor) {
        // Writes the status text into the item itself, so the visitor passed to onClicked carries
        // it.
        visitor.status = status.toString();
        // The placeholder shows until the picture loads, and circleCrop trims the loaded image to
        // a circle.
        Glide.with(helper.itemView)
                .load(visitor.user_pic)
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_avatar_circle))
                .into((ImageView) helper.getView(R.id.img_user_avatar));

        helper.setText(R.id.tv_user_name, visitor.visitor_alias);
        helper.setText(R.id.tv_user_mobile, visitor.mobile);
        helper.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Invoked without a null check, so the constructor's listener must be non-null.
                listener.onClicked(visitor);
            }

        });

    }

    public interface OnKeyUserClickListener {
        void onClicked(VisitorInfo visitor);
    }

}

/*
 * Shows visitors grouped under identity headers. The section base class sends header items to
 * convertHead and body items to convert. Each body row is drawn as a person, or as a device key
 * when it carries a MAC address. Taps on body rows go to the click listener given at construction.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.zalmerio.pro.baselibrary.user.AccountManager;
import com.zalmerio.sherlock.commonsdk.base.OnItemClickListener;
import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.entities.VisitorSection;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.resp.VisitorInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public class VisitorSectionAdapter extends BaseSectionQuickAdapter<VisitorSection, BaseViewHolder> {

    private OnItemClickListener<VisitorSection> itemClickCallback;

    public VisitorSectionAdapter(OnItemClickListener<VisitorSection> callback) {
        // Takes the body layout, the header layout and no initial data, so items must be supplied
        // after construction.
        super(R.layout.item_visitor_body, R.layout.item_visitor_section_header, null);
        this.itemClickCallback = callback;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, VisitorSection item) {
        bindHeader(helper,item);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorSection item) {
        bindItem(helper,item);
    }

    protected void bindHeader(BaseViewHolder helper, VisitorSection section) {
        helper.setText(R.id.tv_identity,section.header);
    }

    protected void bindItem(BaseViewHolder helper, final VisitorSection section) {
        VisitorInfo visitor = section.t;
        // An empty MAC address marks a person, who is shown with their picture and alias. The "me"
        // label replaces the alias when the visitor's user id matches the signed-in account, and
        // TextUtils.equals also treats two null ids as a match.
        if(TextUtils.isEmpty(visitor.mac_address)) {
            Glide.with(helper.itemView).load(visitor.user_pic)
                    .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_avatar_circle)).into((ImageView) helper.getView(R.id.img_avatar));

            if( TextUtils.equals(AccountManager.getUserId(),visitor.user_id)) {
                helper.setText(R.id.tv_name,R.string.keys_section_item_me);
            } else {
                helper.setText(R.id.tv_name,visitor.visitor_alias);
            }
        } else {
            // Entries with a MAC address use the fixed key icon, with no placeholder, and show the
            // entry's own name.
            Glide.with(helper.itemView).load(R.drawable.ic_skey)
                    .apply(new RequestOptions().circleCrop()).into((ImageView) helper.getView(R.id.img_avatar));

            helper.setText(R.id.tv_name,visitor.name);
        }
        // The listener receives the whole section, not just the visitor, so the host can tell
        // which group the row came from.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClickCallback.onItemClicked(section);
            }
        });
    }
}

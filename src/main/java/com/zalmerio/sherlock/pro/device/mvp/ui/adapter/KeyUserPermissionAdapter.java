/*
 * Renders each ShareKey as a numbered permission card with two tappable QMUI rows, identity and
 * access time, plus a delete button. bindPermission takes the card title from the row position and
 * maps the identity and access type to localized texts. Each of the three taps goes to its own
 * PermissionListener callback. The header area is made invisible when the list holds exactly one
 * key.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.view.View;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.utils.ArmsUtils;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class KeyUserPermissionAdapter extends BaseQuickAdapter<ShareKey, BaseViewHolder> {


    private PermissionListener listener;

    @Override
    protected void convert(BaseViewHolder helper, ShareKey item) {
        bindPermission(helper, item);
    }

    public KeyUserPermissionAdapter(PermissionListener listener) {
        super(R.layout.item_key_user_permission);
        this.listener = listener;
    }

    protected void bindPermission(BaseViewHolder helper, final ShareKey shareKey) {
        // Numbers cards from 1 using the holder's adapter position; for example, the third card
        // formats R.string.perission with 3.
        String permission = String.format(ArmsUtils.getString(helper.itemView.getContext(), R.string.perission), helper.getAdapterPosition() + 1);
        IdentityType type = shareKey.identity;
        if (type == IdentityType.Admin) {
        }
        helper.setText(R.id.tv_permission_no, permission);

        QMUICommonListItemView item_identity = helper.getView(R.id.item_identity);
        item_identity.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        String identity_title = ArmsUtils.getString(item_identity.getContext(), R.string.keys_identity);
        item_identity.setText(identity_title);
        String identity = "";
        // Identities other than Admin, Master and Visitor, including null, leave the detail text
        // empty.
        if (shareKey.identity == IdentityType.Admin) {
            identity = ArmsUtils.getString(item_identity.getContext(), R.string.keys_identity_preference_admin);
        } else if (shareKey.identity == IdentityType.Master) {
            identity = ArmsUtils.getString(item_identity.getContext(), R.string.keys_identity_preference_master);
        } else if (shareKey.identity == IdentityType.Visitor) {
            identity = ArmsUtils.getString(item_identity.getContext(), R.string.keys_identity_preference_visitor);
        }
        item_identity.setDetailText(identity);

        QMUICommonListItemView item_access_time = helper.getView(R.id.item_access_time);
        item_access_time.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        String access_time_title = ArmsUtils.getString(item_access_time.getContext(), R.string.keys_access_type);
        item_access_time.setText(access_time_title);
        String access_time_preference = "";
        // Admin and Master always show the forever text whatever their accessType; only other
        // identities look at accessType, and Forever there gives the same text.
        if (shareKey.identity == IdentityType.Admin ||
                shareKey.identity == IdentityType.Master ||
                shareKey.accessType == AccessTimeType.Forever) {
            //永久权限
            access_time_preference = ArmsUtils.getString(item_access_time.getContext(), R.string.keys_access_type_preference_forever);
        } else {
            // Every other access type is turned into text by ShareKey.getAccessTypeText using the
            // row's context.
            access_time_preference = shareKey.getAccessTypeText(item_access_time.getContext());
        }
        item_access_time.setDetailText(access_time_preference);

        // Listeners are bound again on every bind so each captured shareKey matches the card now
        // shown; the constructor's listener must be non-null.
        helper.getView(R.id.tv_delete_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDeletePermission(shareKey);
            }
        });

        item_identity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onIdentityPermission(shareKey);
            }
        });
        item_access_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAccessTimePermission(shareKey);
            }
        });

        // INVISIBLE rather than GONE keeps the header's space; any other size, or null mData,
        // shows it, and both branches set it because rows are recycled.
        if (mData != null && mData.size() == 1) {
            helper.getView(R.id.cl_no_header).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.cl_no_header).setVisibility(View.VISIBLE);
        }
    }

    /**
     * One callback per tappable area of a card, each receiving that card's ShareKey.
     */
    public interface PermissionListener {
        void onDeletePermission(ShareKey item);

        void onIdentityPermission(ShareKey item);

        void onAccessTimePermission(ShareKey item);
    }
}

/*
 * Shows a user's share keys as numbered permission cards, each with an identity row, an
 * access-time row and a delete action. Every bind asks the UserPermissionCallback how the viewer
 * relates to the key holder. Those answers decide whether the rows respond to taps and whether
 * delete is shown. Taps go back to the same callback along with the key. The list size also
 * controls a header, which is hidden when there is only one card.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.view.View;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.entities.ShareKey;
import com.zalmerio.sherlockble.bluetooth.enumerations.AccessTimeType;
import com.zalmerio.sherlockble.bluetooth.enumerations.IdentityType;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView;

public class SherlockKeyUserPermissionAdapter extends BaseQuickAdapter<ShareKey, BaseViewHolder>{

    private UserPermissionCallback callback;

    public SherlockKeyUserPermissionAdapter(UserPermissionCallback callback) {
        super(R.layout.item_key_user_permission);
        this.callback = callback;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareKey item) {
        bindPermission(helper, item);
    }

    protected void bindPermission(BaseViewHolder helper, final ShareKey key) {
        // The label is a format string filled with the one-based adapter position; for example,
        // position 0 gives permission number 1.
        String name = com.jess.arms.utils.ArmsUtils.getString(helper.itemView.getContext(), R.string.perission);
        name = String.format(name, helper.getAdapterPosition() + 1);

        helper.setText(R.id.tv_permission_no, name);

        QMUICommonListItemView itemIdentity = helper.getView(R.id.item_identity);
        itemIdentity.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemIdentity.setText(com.jess.arms.utils.ArmsUtils.getString(itemIdentity.getContext(),R.string.keys_identity));
        // Identities other than admin, master and visitor leave the detail text empty.
        String identityText = "";
        if (key.identity == IdentityType.Admin) {
            identityText = com.jess.arms.utils.ArmsUtils.getString(itemIdentity.getContext(),R.string.keys_identity_preference_admin);
        } else if (key.identity == IdentityType.Master) {
            identityText = com.jess.arms.utils.ArmsUtils.getString(itemIdentity.getContext(),R.string.keys_identity_preference_master);
        } else if (key.identity == IdentityType.Visitor) {
            identityText = com.jess.arms.utils.ArmsUtils.getString(itemIdentity.getContext(),R.string.keys_identity_preference_visitor);
        }
        itemIdentity.setDetailText(identityText);

        QMUICommonListItemView itemAccess = helper.getView(R.id.item_access_time);
        itemAccess.setAccessoryType(QMUICommonListItemView.ACCESSORY_TYPE_CHEVRON);
        itemAccess.setText(com.jess.arms.utils.ArmsUtils.getString(itemAccess.getContext(),R.string.keys_access_type));
        String accessText = "";
        // Admins and masters always read as permanent access whatever their stored access type;
        // only other identities with a non-forever type get the key's own description.
        if (key.identity == IdentityType.Admin || key.identity == IdentityType.Master || key.accessType == AccessTimeType.Forever) {
            accessText = com.jess.arms.utils.ArmsUtils.getString(itemAccess.getContext(),R.string.keys_access_type_preference_forever);
        } else {
            accessText = key.getAccessTypeText(itemAccess.getContext());
        }
        itemAccess.setDetailText(accessText);

        helper.getView(R.id.tv_delete_permission).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onDeletePermission(key);
            }
        });

        itemIdentity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Identity editing is allowed only when the viewer shared this key and is not
                // viewing their own keys; otherwise the tap does nothing.
                if(callback.isVisitorFromMe() && !callback.isMyself())
                    callback.onIdentityPermission(key);
            }
        });

        itemAccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Access-time editing follows the same rule as the identity row.
                if(callback.isVisitorFromMe() && !callback.isMyself())
                    callback.onAccessTimePermission(key);
            }
        });

        // Deletion is offered to a non-admin removing themselves, or when managing someone else as admin or sharer
        if((callback.isMyself() && !callback.isAdmin()) || (!callback.isMyself() && (callback.isMyselfAdmin() || callback.isVisitorFromMe()))) {
            helper.getView(R.id.tv_delete_permission).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_delete_permission).setVisibility(View.GONE);
        }

        // INVISIBLE rather than GONE keeps the header's space, so a single card keeps the same
        // layout as cards in a longer list.
        if (mData != null && mData.size() == 1) {
            helper.getView(R.id.cl_no_header).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.cl_no_header).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Implemented by the host screen; the boolean methods are queried on every bind and tap, so a
     * change in their answers shows after the next rebind.
     */
    public interface UserPermissionCallback {

        void onDeletePermission(ShareKey key);

        void onIdentityPermission(ShareKey key);

        void onAccessTimePermission(ShareKey key);

        boolean isVisitorFromMe();

        boolean isMyself();

        boolean isAdmin();

        boolean isMaster();

        boolean isMyselfAdmin();
    }

}

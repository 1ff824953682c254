/*
 * Renders one history log entry as a row in a multi-type list: an operator avatar, a sentence
 * describing the action, and the time of day. convert hands each entry to bindDetail. bindDetail
 * picks a localized sentence template by action type and fills it with the operator and target
 * names. It then passes the sentence to buildSpannable, which turns each name into a link. Taps on
 * those links go to the LogClickCallback given at construction, so the host screen decides what an
 * operator or target tap means.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalmerio.sherlock.pro.device.R;
import com.zalmerio.sherlock.pro.device.mvp.model.entity.SherlockLog;
import com.zalmerio.sherlock.pro.device.mvp.ui.view.LinkSpan;
import com.zalmerio.sherlockble.bluetooth.crypto.IntUtil;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;

import java.text.SimpleDateFormat;

public class HistoryDetailProvider extends BaseItemProvider<SherlockLog, BaseViewHolder> {

    /**
     * Used to resolve the action string resources and to build each LinkSpan.
     */
    private Context context;

    /**
     * Receives operator and target taps from the span listeners, so it must be non-null by the
     * time a user can tap a row.
     */
    private LogClickCallback callback;

    public HistoryDetailProvider(Context context, LogClickCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int viewType() {
        // Row type key for this provider; it differs from the time header's 100, so the adapter
        // can tell detail rows from header rows.
        return 200;
    }

    @Override
    public int layout() {
        return R.layout.item_key_history_detail;
    }

    @Override
    public void convert(BaseViewHolder helper, SherlockLog data, int position) {
        bindDetail(helper,data, position);
    }

    public void bindDetail(BaseViewHolder helper, SherlockLog sherlockLog, int position) {
        TextView text = helper.getView(R.id.tv_detail);

        // Loads the operator avatar cropped to a circle and shows the default round avatar
        // drawable while the image loads.
        Glide.with(helper.itemView).load(sherlockLog.getOperatorAvatarUrl())
                .apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_avatar_circle)).into((ImageView) helper.getView(R.id.img_user_avatar));

        String actionDesc = "";
        // Action types not listed here leave actionDesc empty, and the detail text is then
        // cleared.
        switch (sherlockLog.getActionType()) {
            case Unlock: {
                actionDesc = context.getString(R.string.logs_action_unlock, sherlockLog.getOperatorName());
                break;
            }
            case Lock: {
                actionDesc = context.getString(R.string.logs_action_lock, sherlockLog.getOperatorName());
                break;
            }
            case AddDevice: {
                actionDesc = context.getString(R.string.logs_action_add_device, sherlockLog.getOperatorName());
                break;
            }
            case ResetDevice: {
                actionDesc = context.getString(R.string.logs_action_reset_device, sherlockLog.getOperatorName());
                break;
            }
            case UpdateKey: {
                // The update, delete, visitor and share templates take two arguments, operator
                // then target name; the unlock, lock, add and reset templates take only the
                // operator.
                actionDesc = context.getString(R.string.logs_action_update_key, sherlockLog.getOperatorName(), sherlockLog.getTargetName());
                break;
            }
            case DeleteKey: {
                // Self-removal is detected only when both user ids are non-empty and equal. For
                // example, operator "u1" and target "u1" give the one-argument delete_self
                // sentence, while an empty target id falls back to the two-name sentence.
                if(!TextUtils.isEmpty(sherlockLog.getOperatorUserId()) && !TextUtils.isEmpty(sherlockLog.getTargetUserId()) &&
                        sherlockLog.getOperatorUserId().equals(sherlockLog.getTargetUserId())) {

                    actionDesc = context.getString(R.string.logs_action_delete_self, sherlockLog.getOperatorName());
                } else {
                    actionDesc = context.getString(R.string.logs_action_delete_key, sherlockLog.getOperatorName(), sherlockLog.getTargetName());
                }
                break;
            }
            case EnableVisitor: {
                actionDesc = context.getString(R.string.logs_action_enable_visitor, sherlockLog.getOperatorName(), sherlockLog.getTargetName());
                break;
            }
            case DisableVisitor: {
                actionDesc = context.getString(R.string.logs_action_disable_visitor, sherlockLog.getOperatorName(), sherlockLog.getTargetName());
                break;
            }
            case DeleteVisitor: {
                // Same self-removal test as for deleted keys; otherwise the visitor template with
                // both names is used.
                if(!TextUtils.isEmpty(sherlockLog.getOperatorUserId()) && !TextUtils.isEmpty(sherlockLog.getTargetUserId()) &&
                        sherlockLog.getOperatorUserId().equals(sherlockLog.getTargetUserId())) {

                    actionDesc = context.getString(R.string.logs_action_delete_self, sherlockLog.getOperatorName());
                } else {
                    actionDesc = context.getString(R.string.logs_action_delete_visitor, sherlockLog.getOperatorName(), sherlockLog.getTargetName());
                }
                break;
            }
            case Share: {
                actionDesc = context.getString(R.string.logs_action_share, sherlockLog.getOperatorName(), sherlockLog.getTargetName());
                break;
            }
        }

        if(!TextUtils.isEmpty(actionDesc)) {
            SpannableString spanString = buildSpannable(actionDesc,sherlockLog.getOperatorName(), sherlockLog.getTargetName());
            // The link movement method lets touches on the text reach the spans added in
            // buildSpannable.
            text.setMovementMethod(LinkMovementMethod.getInstance());
            text.setText(spanString);
        } else {
            // Rows are recycled, so clearing stops an unmatched action from showing the sentence
            // of a previously bound entry.
            text.setText("");
        }

        // log time is in seconds
        long timestamp = IntUtil.parseLong(sherlockLog.getLogTime()) * 1000L;
        // For example, a log time of "1700000000" becomes 1700000000000 ms and is shown as hours
        // and minutes in the device's default time zone, with the date dropped.
        helper.setText(R.id.tv_time, TimeUtils.millis2String(timestamp,new SimpleDateFormat("HH:mm")));
    }

    /**
     * Marks the first occurrence of each name inside the finished sentence as a link, found with
     * indexOf; a name that is empty or absent from the sentence gets no span. For example, in "Op
     * unlocked" with operator "Op", the span covers indices 0 to 2. If the operator and target
     * names are equal, both spans land on the same first occurrence.
     */
    private SpannableString buildSpannable(String actionDesc, String operatorName, String targetName) {
        SpannableString ss = new SpannableString(actionDesc);
        if(!TextUtils.isEmpty(operatorName)) {
            int index = actionDesc.indexOf(operatorName);
            if(index > -1) {
                ss.setSpan(new LinkSpan(context, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onOperatorClicked();
                    }
                }), index, index + operatorName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if(!TextUtils.isEmpty(targetName)) {
            int index = actionDesc.indexOf(targetName);
            if(index > -1) {
                ss.setSpan(new LinkSpan(context,  new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.onTargetClicked();
                    }
                }), index, index + targetName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return ss;
    }

    /**
     * Implemented by the host screen to react when a name in a sentence is tapped; neither method
     * receives the log entry or its position.
     */
    public interface LogClickCallback {

        void onOperatorClicked();

        void onTargetClicked();

    }

}

// Stand-in for QMUI's QMUICommonListItemView (com.qmuiteam:qmui, not served here): one row of a
// QMUIGroupListView with an optional image, a text, a detail text and an accessory on the right
// (nothing, a chevron, a switch or custom views).
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIResHelper;

public class QMUICommonListItemView extends RelativeLayout {

    public static final int ACCESSORY_TYPE_NONE = 0;
    public static final int ACCESSORY_TYPE_CHEVRON = 1;
    public static final int ACCESSORY_TYPE_SWITCH = 2;
    public static final int ACCESSORY_TYPE_CUSTOM = 3;

    private final ImageView mImageView;
    private final LinearLayout mTextContainer;
    /** The row's main text (subclasses colour it). */
    protected TextView mTextView;
    private final TextView mDetailTextView;
    private final LinearLayout mAccessoryContainer;
    private CheckBox mSwitch;
    private int mAccessoryType = ACCESSORY_TYPE_NONE;

    public QMUICommonListItemView(Context context) {
        this(context, null);
    }

    public QMUICommonListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * attrs reach only RelativeLayout in this stub. QMUI's view reads its own XML attributes, such
     * as orientation and accessory type, which are ignored here.
     */
    public QMUICommonListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int height = QMUIResHelper.getAttrDimen(context, R.attr.qmui_list_item_height);
        setMinimumHeight(height > 0 ? height : dp(56));
        setPadding(dp(16), 0, dp(16), 0);
        setGravity(Gravity.CENTER_VERTICAL);
        if (getBackground() == null) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0xFFEEEEEE));
            background.addState(new int[0], new ColorDrawable(Color.WHITE));
            setBackground(background);
        }

        mImageView = new ImageView(context);
        mImageView.setId(View.generateViewId());
        mImageView.setVisibility(GONE);
        LayoutParams imageLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageLp.addRule(ALIGN_PARENT_LEFT);
        imageLp.addRule(CENTER_VERTICAL);
        imageLp.rightMargin = dp(12);
        addView(mImageView, imageLp);

        mAccessoryContainer = new LinearLayout(context);
        mAccessoryContainer.setId(View.generateViewId());
        mAccessoryContainer.setOrientation(LinearLayout.HORIZONTAL);
        mAccessoryContainer.setGravity(Gravity.CENTER_VERTICAL);
        mAccessoryContainer.setVisibility(GONE);
        LayoutParams accessoryLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        accessoryLp.addRule(ALIGN_PARENT_RIGHT);
        accessoryLp.addRule(CENTER_VERTICAL);
        accessoryLp.leftMargin = dp(8);
        addView(mAccessoryContainer, accessoryLp);

        mTextContainer = new LinearLayout(context);
        mTextContainer.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams textLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textLp.addRule(RIGHT_OF, mImageView.getId());
        textLp.addRule(LEFT_OF, mAccessoryContainer.getId());
        textLp.addRule(CENTER_VERTICAL);
        addView(mTextContainer, textLp);

        mTextView = new TextView(context);
        mTextView.setTextColor(0xFF333333);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextView.setSingleLine(true);
        mTextView.setEllipsize(TextUtils.TruncateAt.END);
        mDetailTextView = new TextView(context);
        mDetailTextView.setTextColor(0xFF999999);
        mDetailTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mDetailTextView.setVisibility(GONE);
        mTextContainer.addView(mTextView);
        mTextContainer.addView(mDetailTextView);
        setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setText(CharSequence text) {
        mTextView.setText(text);
    }

    public void setDetailText(CharSequence text) {
        mDetailTextView.setText(text);
        mDetailTextView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public TextView getDetailTextView() {
        return mDetailTextView;
    }

    public void setImageDrawable(Drawable drawable) {
        mImageView.setImageDrawable(drawable);
        mImageView.setVisibility(drawable == null ? GONE : VISIBLE);
    }

    /**
     * LinearLayout.HORIZONTAL puts the detail text on the same line, right-aligned after the text;
     * LinearLayout.VERTICAL puts it under the text.
     */
    public void setOrientation(int orientation) {
        mTextContainer.setOrientation(orientation);
        LinearLayout.LayoutParams textLp;
        LinearLayout.LayoutParams detailLp;
        if (orientation == LinearLayout.VERTICAL) {
            textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            detailLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            detailLp.topMargin = dp(4);
            mDetailTextView.setGravity(Gravity.START);
        } else {
            textLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            detailLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            detailLp.leftMargin = dp(8);
            mDetailTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        mTextView.setLayoutParams(textLp);
        mDetailTextView.setLayoutParams(detailLp);
    }

    /** One of the ACCESSORY_TYPE_* constants; replaces whatever accessory the row showed. */
    public void setAccessoryType(int type) {
        mAccessoryType = type;
        mAccessoryContainer.removeAllViews();
        switch (type) {
            case ACCESSORY_TYPE_CHEVRON:
                ImageView chevron = new ImageView(getContext());
                chevron.setImageDrawable(QMUIResHelper.getAttrDrawable(getContext(), R.attr.qmui_common_list_item_chevron));
                mAccessoryContainer.addView(chevron);
                mAccessoryContainer.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_SWITCH:
                if (mSwitch == null) {
                    // A plain platform CheckBox here. QMUI gives its switch the button drawable
                    // from the theme's list-item switch attribute, so it looks different in this
                    // stub.
                    mSwitch = new CheckBox(getContext());
                }
                mAccessoryContainer.addView(mSwitch);
                mAccessoryContainer.setVisibility(VISIBLE);
                break;
            case ACCESSORY_TYPE_CUSTOM:
                mAccessoryContainer.setVisibility(VISIBLE);
                break;
            default:
                mAccessoryContainer.setVisibility(GONE);
                break;
        }
    }

    /** The switch of a row of ACCESSORY_TYPE_SWITCH (created on first use). */
    public CheckBox getSwitch() {
        if (mSwitch == null) {
            mSwitch = new CheckBox(getContext());
        }
        return mSwitch;
    }

    /** Adds view to the accessory of a row of ACCESSORY_TYPE_CUSTOM. */
    public void addAccessoryCustomView(View view) {
        if (mAccessoryType == ACCESSORY_TYPE_CUSTOM) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mAccessoryContainer.addView(view);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}

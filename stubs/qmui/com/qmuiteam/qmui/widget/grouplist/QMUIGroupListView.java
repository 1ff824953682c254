// Stand-in for QMUI's QMUIGroupListView (com.qmuiteam:qmui, not served here): a vertical list of
// sections, each with an optional title and rows that react to clicks.
package com.qmuiteam.qmui.widget.grouplist;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

public class QMUIGroupListView extends LinearLayout {

    /** Separator style that draws a line between rows (the default). */
    private static final int SEPARATOR_STYLE_NORMAL = 0;

    private int mSeparatorStyle = SEPARATOR_STYLE_NORMAL;

    public QMUIGroupListView(Context context) {
        this(context, null);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QMUIGroupListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    /** Starts a new section; its rows appear once the section is added with addTo. */
    public static Section newSection(Context context) {
        return new Section(context);
    }

    /** 0 draws a line between rows, 1 draws none. */
    public void setSeparatorStyle(int separatorStyle) {
        mSeparatorStyle = separatorStyle;
    }

    /** A row showing text, as tall as the theme's qmui_list_item_height. */
    public QMUICommonListItemView createItemView(CharSequence text) {
        QMUICommonListItemView item = new QMUICommonListItemView(getContext());
        item.setText(text);
        int height = QMUIResHelper.getAttrDimen(getContext(), R.attr.qmui_list_item_height);
        item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        return item;
    }

    /**
     * Collects a title and rows with their click
     * listeners, then adds them to a group list view.
     */
    public static class Section {

        private final Context mContext;
        private CharSequence mTitle;
        private final List<QMUICommonListItemView> mItems = new ArrayList<>();

        public Section(Context context) {
            mContext = context;
        }

        /** A caption shown above the section's rows. */
        public Section setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        /** Adds a row; listener (may be null) is called when the row is clicked. */
        public Section addItemView(QMUICommonListItemView itemView, View.OnClickListener listener) {
            if (listener != null) {
                itemView.setOnClickListener(listener);
            }
            mItems.add(itemView);
            return this;
        }

        /** Adds the title and the rows, in the order given, to the end of groupListView. */
        public void addTo(QMUIGroupListView groupListView) {
            View spacer = new View(mContext);
            groupListView.addView(spacer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    dp(mTitle == null ? 12 : 8)));
            if (mTitle != null) {
                TextView titleView = new TextView(mContext);
                titleView.setText(mTitle);
                titleView.setTextColor(0xFF999999);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                titleView.setPadding(dp(16), dp(4), dp(16), dp(8));
                groupListView.addView(titleView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            for (int i = 0; i < mItems.size(); i++) {
                QMUICommonListItemView item = mItems.get(i);
                if (i > 0 && groupListView.mSeparatorStyle == SEPARATOR_STYLE_NORMAL) {
                    View line = new View(mContext);
                    line.setBackgroundColor(0xFFE0E0E0);
                    groupListView.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                }
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                ViewGroup.LayoutParams lp = item.getLayoutParams();
                if (lp == null) {
                    lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                groupListView.addView(item, lp);
            }
        }

        private int dp(float value) {
            return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}

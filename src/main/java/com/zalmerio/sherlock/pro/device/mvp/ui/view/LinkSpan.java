/*
 * Clickable text span that passes clicks on to an optional View.OnClickListener and colours its
 * text with R.color.accent_color.
 */
package com.zalmerio.sherlock.pro.device.mvp.ui.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.zalmerio.sherlock.pro.device.R;

public class LinkSpan extends ClickableSpan {
    private final View.OnClickListener clickListener;
    private Context context;

    public LinkSpan(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }


    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the colour is set; because the ClickableSpan version is not called, this span
        // applies no underline.
        ds.setColor(context.getResources().getColor(R.color.accent_color));
    }
}

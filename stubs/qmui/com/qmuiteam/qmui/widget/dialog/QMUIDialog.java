// Stand-in for QMUI's QMUIDialog (com.qmuiteam:qmui, not served here): a dialog made by one of the
// builders nested here (message, edit text, custom layout, checkable list). The builders' shared
// members are in QMUIDialogBuilder.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.LayoutRes;
import android.support.annotation.StringRes;
import android.text.InputType;
import android.text.method.TransformationMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * The builders below draw with plain platform views in fixed colours, sizes and paddings. QMUI's
 * builders take these from the dialog theme's attributes, so a themed look is not reproduced by
 * this stub.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** A dialog showing a message. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {

        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(@StringRes int messageRes) {
            mMessage = mContext.getString(messageRes);
            return this;
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            if (mMessage == null || mMessage.length() == 0) {
                return null;
            }
            TextView messageView = new TextView(context);
            messageView.setText(mMessage);
            // A fixed grey 15sp message here, in place of QMUI's themed message style.
            messageView.setTextColor(0xFF666666);
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setPadding(dp(24), dp(4), dp(24), 0);
            return messageView;
        }
    }

    /**
     * A dialog with one text field. Each created dialog gets a new field; getEditText() returns
     * the field of the dialog created last.
     */
    public static class EditTextDialogBuilder extends QMUIDialogBuilder<EditTextDialogBuilder> {

        private TransformationMethod mTransformationMethod;
        private CharSequence mPlaceholder;
        private int mInputType = InputType.TYPE_CLASS_TEXT;
        private EditText mEditText;

        public EditTextDialogBuilder(Context context) {
            super(context);
        }

        /** , e.g. to mask a password. */
        public EditTextDialogBuilder setTransformationMethod(TransformationMethod transformationMethod) {
            mTransformationMethod = transformationMethod;
            return this;
        }

        /** The field's hint. */
        public EditTextDialogBuilder setPlaceholder(@StringRes int placeholderRes) {
            mPlaceholder = mContext.getString(placeholderRes);
            return this;
        }

        /**
         * The InputType flags of the field (the code passes
         * 128, TYPE_TEXT_VARIATION_PASSWORD, which is combined with TYPE_CLASS_TEXT).
         */
        public EditTextDialogBuilder setInputType(int inputType) {
            mInputType = inputType;
            return this;
        }

        public EditText getEditText() {
            return mEditText;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            mEditText = new EditText(context);
            int inputType = mInputType;
            if ((inputType & InputType.TYPE_MASK_CLASS) == 0) {
                inputType |= InputType.TYPE_CLASS_TEXT;
            }
            mEditText.setInputType(inputType);
            if (mTransformationMethod != null) {
                mEditText.setTransformationMethod(mTransformationMethod);
            }
            mEditText.setHint(mPlaceholder);
            mEditText.setSingleLine(true);
            mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            LinearLayout box = new LinearLayout(context);
            box.setPadding(dp(24), dp(4), dp(24), 0);
            box.addView(mEditText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return box;
        }
    }

    /** A dialog whose content is a layout. */
    public static class CustomDialogBuilder extends QMUIDialogBuilder<CustomDialogBuilder> {

        private int mLayoutRes;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        /** The layout inflated as the dialog's content. */
        public CustomDialogBuilder setLayout(@LayoutRes int layoutRes) {
            mLayoutRes = layoutRes;
            return this;
        }

        @Override
        protected View onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            if (mLayoutRes == 0) {
                return null;
            }
            return LayoutInflater.from(context).inflate(mLayoutRes, parent, false);
        }
    }

    /**
     * A dialog listing items of which one is checked.
     */
    public static class CheckableDialogBuilder extends QMUIDialogBuilder<CheckableDialogBuilder> {

        private CharSequence[] mItems = new CharSequence[0];
        private DialogInterface.OnClickListener mOnItemClickListener;
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
        }

        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        /** The item checked now, -1 for none. */
        public int getCheckedIndex() {
            return mCheckedIndex;
        }

        /**
         * The items; checking one
         * calls listener with (dialog, its index).
         */
        public CheckableDialogBuilder addItems(CharSequence[] items, DialogInterface.OnClickListener listener) {
            mItems = items;
            mOnItemClickListener = listener;
            return this;
        }

        @Override
        protected View onCreateContent(final QMUIDialog dialog, ViewGroup parent, Context context) {
            RadioGroup group = new RadioGroup(context);
            group.setOrientation(RadioGroup.VERTICAL);
            group.setPadding(dp(24), 0, dp(24), 0);
            for (int i = 0; i < mItems.length; i++) {
                RadioButton button = new RadioButton(context);
                button.setId(View.generateViewId());
                button.setTag(i);
                button.setText(mItems[i]);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                group.addView(button, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                if (i == mCheckedIndex) {
                    group.check(button.getId());
                }
            }
            group.setOnCheckedChangeListener((radioGroup, checkedId) -> {
                View checked = radioGroup.findViewById(checkedId);
                if (checked == null) {
                    return;
                }
                mCheckedIndex = (Integer) checked.getTag();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(dialog, mCheckedIndex);
                }
            });
            return group;
        }
    }
}

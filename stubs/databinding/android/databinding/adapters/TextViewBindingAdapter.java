// Stand-in for the data-binding adapters' TextViewBindingAdapter (com.android.databinding:adapters,
// not served here): the android:text binding.
package android.databinding.adapters;

import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text unless the view already shows the same plain characters, so an unchanged
     * value does not reset the cursor or relayout the view.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence newText = text == null ? "" : text;
        if (!(newText instanceof Spanned) && TextUtils.equals(newText, view.getText())) {
            return;
        }
        view.setText(text);
    }
}

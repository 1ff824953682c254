// Stand-in for the data-binding runtime's ObservableInt (com.android.databinding:baseLibrary, not
// on the class path here): an int holder that tells its callbacks when the value changes.
package android.databinding;

public class ObservableInt extends BaseObservable {

    private int mValue;

    public ObservableInt() {
    }

    public int get() {
        return mValue;
    }

    public void set(int value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}

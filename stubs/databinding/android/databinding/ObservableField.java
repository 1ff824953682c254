// Stand-in for the data-binding runtime's ObservableField (com.android.databinding:baseLibrary, not
// on the class path here): a value holder that tells its callbacks when the value changes.
package android.databinding;

public class ObservableField<T> extends BaseObservable {

    private T mValue;

    public ObservableField() {
    }

    public T get() {
        return mValue;
    }

    public void set(T value) {
        if (value != mValue && (value == null || !value.equals(mValue))) {
            mValue = value;
            notifyChange();
        }
    }
}

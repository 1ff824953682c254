// Stand-in for the data-binding runtime's Observable (com.android.databinding:baseLibrary, not on
// the class path here): something whose property changes can be listened to.
package android.databinding;

public interface Observable {

    void addOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback);

    abstract class OnPropertyChangedCallback {
        /** propertyId is a BR id, or 0 (BR._all) when every property may have changed. */
        public abstract void onPropertyChanged(Observable sender, int propertyId);
    }
}

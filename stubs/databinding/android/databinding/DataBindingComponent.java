// Stand-in for the data-binding runtime's DataBindingComponent (com.android.databinding:library,
// not served here). The generated component would declare the getters of instance binding
// adapters; this app's layouts use only static adapters, so it declares none.
package android.databinding;

public interface DataBindingComponent {
}

// Stand-in for the data binding runtime (androidx.databinding:databinding-runtime is not served):
// the component handed to bindings; this project's bindings use none of its adapters.
package androidx.databinding;

public interface DataBindingComponent {
}

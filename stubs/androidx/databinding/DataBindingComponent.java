// Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime (not served):
// the component a binding is created with.
package androidx.databinding;

public interface DataBindingComponent {
}

// Stand-in for androidx.databinding.DataBindingComponent of the data-binding runtime, which is not
// served. The app's binding adapters are all static, so the component has no members.
package androidx.databinding;

public interface DataBindingComponent {
}

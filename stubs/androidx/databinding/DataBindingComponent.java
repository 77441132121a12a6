// Stand-in for androidx.databinding.DataBindingComponent (data binding runtime): no layout here uses component adapters.
package androidx.databinding;

public interface DataBindingComponent {
}

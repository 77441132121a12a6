// Stand-in for androidx.databinding.ObservableField (data binding runtime).
package androidx.databinding;

/** Holds a value and tells its callbacks (property id 0, BR._all) when set() changes it. */
public class ObservableField<T> implements Observable {
    private transient CallbackRegistry<OnPropertyChangedCallback, Observable, Void> callbacks;
    private T value;

    /**
     * This stub offers only this constructor; the library class also has an empty one starting at
     * null and one taking Observables whose changes it passes on.
     */
    public ObservableField(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public void set(T value) {
        if (value != this.value) {
            this.value = value;
            CallbackRegistry<OnPropertyChangedCallback, Observable, Void> registry;
            synchronized (this) {
                registry = callbacks;
            }
            if (registry != null) {
                registry.notifyCallbacks(this, 0, null);
            }
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = ViewDataBinding.newPropertyCallbackRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }
}

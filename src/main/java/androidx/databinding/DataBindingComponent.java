package androidx.databinding;

/**
 * The binding component the data-binding compiler normally generates for the app. The app's
 * layouts use no binding adapters that need instances, so it has no members.
 */
public interface DataBindingComponent {
}

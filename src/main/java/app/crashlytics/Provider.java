/*
 * Declares one get method that hands back a value of type T.
 */
package app.crashlytics;

public interface Provider<T> {
    T get();
}

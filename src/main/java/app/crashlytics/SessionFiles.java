/*
 * A type with no methods; the tests return an instance as settings.
 */
package app.crashlytics;

public interface SessionFiles {
}

/*
 * Declares nothing: no state and no callback methods are defined here.
 */
package app.outcome;

public class OutcomeCallback {
}

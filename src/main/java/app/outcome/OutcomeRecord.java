/*
 * Holds no fields, so every instance carries the same empty state.
 */
package app.outcome;

public class OutcomeRecord {
}

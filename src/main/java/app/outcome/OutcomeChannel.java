/*
 * An empty class; it adds no members to what Object provides.
 */
package app.outcome;

public class OutcomeChannel {
}

/*
 * Has no state; the tests print one only through its default toString.
 */
package app.outcome;

public class OutcomeSourceBody {
}

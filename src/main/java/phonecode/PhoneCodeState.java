/*
 * Static fields, so the values outlive each activity; the tests reset lastRequestTime to lift the
 * one-minute limit.
 */
package phonecode;

public final class PhoneCodeState {
    public static String phoneNumber;

    public static String code;

    /** Wrong codes entered for the current code; the third one drops the code. */
    public static int wrongCodes;

    /** When the last call request was sent, in milliseconds. */
    public static long lastRequestTime;
}

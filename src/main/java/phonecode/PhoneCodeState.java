package phonecode;

public final class PhoneCodeState {
    public static String phoneNumber;

    public static String code;

    /** When the last call request was sent, in milliseconds. */
    public static long lastRequestTime;
}

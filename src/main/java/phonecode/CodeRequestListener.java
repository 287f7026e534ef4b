/*
 * Runs as a Kotlin function once the call was requested, and opens PhoneActivity3 from the phone
 * screen. The phone screen is not finished, so it stays on the back stack below the code screen.
 */
package phonecode;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.ixterel.gamele.phone.PhoneActivity2;
import net.ixterel.gamele.phone.PhoneActivity3;

/** The call was requested: the code screen opens. */
public final class CodeRequestListener
        extends Lambda
        implements Function0 {
    public final PhoneActivity2 activity;

    @Override
    public Object invoke() {
        activity.startActivity(new Intent(activity, PhoneActivity3.class));
        return Unit.INSTANCE;
    }

    public CodeRequestListener(PhoneActivity2 activity) {
        super(0);

        this.activity = activity;
    }
}

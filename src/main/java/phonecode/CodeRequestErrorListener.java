/*
 * Runs as a Kotlin function when the call could not be requested. It reads the phone screen's
 * binding, puts an error text on the phone field and returns Unit.
 */
package phonecode;

import databinding.Phone2Binding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.ixterel.gamele.phone.PhoneActivity2;

/** The call was not requested: the phone field shows an error. */
public final class CodeRequestErrorListener
        extends Lambda
        implements Function0 {
    public final PhoneActivity2 activity;

    @Override
    public Object invoke() {
        Phone2Binding binding = activity.binding;
        // binding is lateinit, so null means onCreate has not set it yet, and the
        // uninitialized-property exception is raised in place of a NullPointerException.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The tests read this same text from phoneLayout.error after both a refused and an
        // unanswered request.
        binding.phoneLayout.setError("Не удалось запросить звонок. Попробуйте снова.");
        return Unit.INSTANCE;
    }

    public CodeRequestErrorListener(PhoneActivity2 activity) {
        super(0);

        this.activity = activity;
    }
}

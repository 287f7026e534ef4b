/*
 * Handles button clicks for several screens through one View.OnClickListener, picking the action
 * from the kind set by the constructor used. The actions are the main screen's state check, moving
 * from the first phone screen to the second, requesting a code for an entered number, checking the
 * entered code, and reloading the web view after an error. The phone steps share static state in
 * PhoneCodeState. The request stores the number, generated code, wrong-attempt count and request
 * time, and the check reads and clears the code, so a code must be requested before it can be
 * checked. Both steps need AppPrefs.prefs initialised before the click.
 */
package app.verify;

import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import databinding.Phone2Binding;
import databinding.Phone3Binding;
import databinding.ActivityWebBinding;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Locale;

import net.ixterel.gamele.main.MainActivity;
import net.ixterel.gamele.phone.PhoneActivity1;
import net.ixterel.gamele.phone.PhoneActivity2;
import net.ixterel.gamele.phone.PhoneActivity3;
import net.ixterel.gamele.web.WebActivity;

import phonecode.CallErrorListener;
import phonecode.CallResponseListener;
import phonecode.CodeRequestErrorListener;
import phonecode.CodeRequestListener;
import phonecode.PhoneCodeState;

import app.Ordinals;

import storage.AppPrefs;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class VerifyClickListener implements View.OnClickListener {
    /**
     * The screen the click acts on; its runtime type must match kind, because onClick casts it
     * without checking.
     */
    public final Object target;

    /**
     * Set only by the constructors: 0 main, 1 first phone, 2 second phone, 3 third phone, 4 web.
     * Any value outside 0 to 3 falls to the web branch.
     */
    public final int kind;

    @Override
    public final void onClick(View view) {
        // Each branch casts target to its screen and throws if that screen's binding has not been
        // set yet.
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.checkUserState();

                break;
            }
            case 1: {
                PhoneActivity1 activity = (PhoneActivity1) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Opens the second phone screen on top, leaving the first on the back stack.
                activity.startActivity(new Intent(activity, PhoneActivity2.class));
                break;
            }
            case 2: {
                PhoneActivity2 activity = (PhoneActivity2) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Phone2Binding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Clears any earlier error before validating again, so only this click's outcome
                // is shown.
                binding.phoneLayout.setError(null);

                Phone2Binding phone2Binding = activity.binding;
                if (phone2Binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String input = String.valueOf(phone2Binding.phoneInput.getText());
                // These listeners are built from this activity and handed to the network request
                // below, where they receive the server's reply.
                CodeRequestListener successListener = new CodeRequestListener(activity);
                CodeRequestErrorListener errorListener = new CodeRequestErrorListener(activity);
                int checkNumberResult;
                // Only one request per minute is allowed
                if (Calendar.getInstance().getTimeInMillis() - PhoneCodeState.lastRequestTime < 60000L) {
                    // Result 3 marks a click within 60000 ms of lastRequestTime; no number
                    // handling or request happens in that case.
                    checkNumberResult = 3;
                } else {
                    // Bring local numbers to the international form
                    String number = StringsKt.trim(input).toString();
                    // Normalising depends only on length and leading digits. Nine digits get
                    // "+380" in front and ten digits get "+7". Eleven digits starting with 7, and
                    // twelve starting with 380, get "+". Eleven digits starting with 8 have that 8
                    // replaced by "+7", so "89001234567" becomes "+79001234567". Any other input,
                    // including text already starting with "+", passes on unchanged.
                    if (number.length() == 9) {
                        number = Intrinsics.stringPlus("+380", number);
                    } else if (number.length() == 10) {
                        number = Intrinsics.stringPlus("+7", number);
                    } else if (number.length() != 11 || !StringsKt.startsWith(number, "7", false)) {
                        if (number.length() == 11 && StringsKt.startsWith(number, "8", false)) {
                            // indexOf finds the leading 8 at index 0, so only the first character
                            // is replaced.
                            int index = StringsKt.indexOf(number, "8", 0, false);
                            if (index >= 0) {
                                int end = index + 1;
                                if (end < index) {
                                    throw new IndexOutOfBoundsException("End index (" + end
                                            + ") is less than start index (" + index + ").");
                                }
                                number = new StringBuilder().append(number, 0, index).append("+7")
                                        .append(number, end, number.length()).toString();
                            }
                        } else if (number.length() == 12 && StringsKt.startsWith(number, "380", false)) {
                            number = Intrinsics.stringPlus("+", number);
                        }
                    } else {
                        number = Intrinsics.stringPlus("+", number);
                    }
                    // formatNumberToE164 returns null when it cannot read the number for the
                    // device's country code; that gives result 2, and no code is generated.
                    if ((PhoneCodeState.phoneNumber = PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().getCountry())) == null) {
                        checkNumberResult = 2;
                    } else {
                        // Generates a four-digit code from 1000 to 9999 and resets the
                        // wrong-attempt count, so each new request gets fresh tries.
                        PhoneCodeState.code = String.valueOf(1000 + new SecureRandom().nextInt(9000));
                        PhoneCodeState.wrongCodes = 0;
                        String phoneNumber = PhoneCodeState.phoneNumber;
                        Intrinsics.checkNotNull(phoneNumber);
                        // The E.164 form is stored without its "+", so "+79001234567" becomes
                        // "79001234567" before it goes into the URL.
                        PhoneCodeState.phoneNumber = StringsKt.replace(phoneNumber, "+", "", false);
                        SharedPreferences sharedPreferences = AppPrefs.prefs;
                        if (sharedPreferences == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("prefs");
                            throw null;
                        }
                        // The request URL comes from a stored template; if none is saved, the
                        // template is empty.
                        String string = sharedPreferences.getString("verifyPhoneUrl", "");
                        String urlTemplate = string != null ? string : "";
                        String strippedNumber = PhoneCodeState.phoneNumber;
                        Intrinsics.checkNotNull(strippedNumber);
                        // PHONE_PLACEHOLDER and CODE_PLACEHOLDER in the template are replaced by
                        // the number and the code, so the code travels inside the request itself.
                        String url = StringsKt.replace(StringsKt.replace(urlTemplate, "PHONE_PLACEHOLDER", strippedNumber, false),
                                "CODE_PLACEHOLDER", PhoneCodeState.code, false);
                        // The GET is queued on a new Volley queue and runs asynchronously. Its
                        // success or failure reaches the listeners built above, not this method.
                        Volley.newRequestQueue(activity).add(new JsonObjectRequest(Request.Method.GET, url, null,
                                new CallResponseListener(successListener, errorListener), new CallErrorListener(errorListener)));
                        // The time is recorded only after a request is queued, so invalid numbers
                        // and rate-limited clicks do not restart the one-minute wait.
                        PhoneCodeState.lastRequestTime = Calendar.getInstance().getTimeInMillis();
                        checkNumberResult = 1;
                    }
                }

                // The result is mapped through Ordinals.ordinal, and only ordinals 1 and 2 set an
                // error message; any other ordinal leaves the field without an error.
                switch (Ordinals.ordinal(checkNumberResult)) {
                    case 1: {
                        Phone2Binding phone2Binding3 = activity.binding;
                        if (phone2Binding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Russian text saying the number is invalid and must start with '+'.
                        phone2Binding3.phoneLayout.setError(
                                "Введен некорректный номер телефона. "
                                        + "Убедитесь, что номер корректный и начинается с '+', и попробуйте снова.");
                        break;
                    }
                    case 2: {
                        Phone2Binding phone2Binding2 = activity.binding;
                        if (phone2Binding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Russian text saying only one request per minute is allowed.
                        phone2Binding2.phoneLayout.setError(
                                "Разрешено не более одного запроса минуту. "
                                        + "Пожалуйста, подождите минуту и попробуйте снова.");
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 3: {
                PhoneActivity3 activity = (PhoneActivity3) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");

                Phone3Binding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Clears any earlier error so only this check's outcome is shown.
                binding.codeLayout.setError(null);

                Phone3Binding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                String enteredCode = String.valueOf(binding2.codeInput.getText());
                // Blank means empty or whitespace only; such input is rejected before any
                // comparison with the code.
                boolean isEmpty = StringsKt.isBlank(enteredCode);


                if (isEmpty) {
                    Phone3Binding binding3 = activity.binding;
                    if (binding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Russian text asking for the last four digits of the phone number.
                    binding3.codeLayout.setError("Необходимо ввести 4 последние цифры номера телефона");
                } else if (Intrinsics.areEqual(enteredCode, PhoneCodeState.code)) {
                    // Clearing the code makes each code usable only once.
                    PhoneCodeState.code = null;
                    SharedPreferences sharedPreferences = AppPrefs.prefs;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("prefs");
                        throw null;
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    Intrinsics.checkNotNullExpressionValue(edit, "editor");
                    // Stores "allowed" as the user state, applied asynchronously, before the web
                    // screen opens.
                    edit.putString("userState", "allowed");
                    edit.apply();

                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);

                } else {
                    Phone3Binding binding4 = activity.binding;
                    if (binding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding4.codeLayout.setError("Неверный код.\nПроверьте правильность введенного кода или вернитесь назад и запросите новый звонок");
                    // The third wrong entry clears the code, so every later attempt fails until a
                    // new code is requested. After two wrong entries, wrongCodes is 2 and the code
                    // is still accepted.
                    if (++PhoneCodeState.wrongCodes >= 3) {
                        PhoneCodeState.code = null;
                    }
                }
                break;
            }
            default: {
                WebActivity activity = (WebActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityWebBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");

                    throw null;
                }
                // Hides the error view and shows the web view again before reloading the last URL,
                // so the retry's result is visible.
                binding.errorView.setVisibility(View.INVISIBLE);
                ActivityWebBinding binding2 = activity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding2.webView.setVisibility(View.VISIBLE);

                ActivityWebBinding binding3 = activity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding3.webView.loadLastUrl();
                break;
            }
        }
    }

    /**
     * Each constructor fixes kind for its screen type, which is how onClick later knows which cast
     * to apply.
     */
    public VerifyClickListener(MainActivity target) {
        kind = 0;
        this.target = target;
    }

    public VerifyClickListener(PhoneActivity1 target) {
        kind = 1;
        this.target = target;
    }

    public VerifyClickListener(PhoneActivity2 target) {
        kind = 2;
        this.target = target;
    }

    public VerifyClickListener(PhoneActivity3 target) {
        kind = 3;
        this.target = target;
    }

    public VerifyClickListener(WebActivity target) {
        kind = 4;
        this.target = target;
    }
}

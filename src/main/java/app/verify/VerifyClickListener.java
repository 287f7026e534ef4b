package app.verify;

import android.content.Intent;
import android.content.SharedPreferences;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import databinding.Phone2Binding;
import databinding.Phone3Binding;
import databinding.WebBinding;

import e2.f_2;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.Locale;

import net.ixterel.gamele.main.MainActivity;
import net.ixterel.gamele.phone.PhoneActivity1;
import net.ixterel.gamele.phone.PhoneActivity2;
import net.ixterel.gamele.phone.PhoneActivity3;
import net.ixterel.gamele.web.WebActivity;

import phonecode.CodeRequestErrorListener;
import phonecode.CodeRequestListener;
import phonecode.PhoneCodeState;

import s.g_2;

import storage.AppPrefs;

import w1.h_2;
import w1.n_2;

import x.d_2;

public final class VerifyClickListener implements View.OnClickListener {
    public final Object target;

    public final int kind;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                MainActivity activity = (MainActivity) this.target;
                int DEFAULT_STATE = MainActivity.DEFAULT_STATE;
                d_2.e(activity, "this$0");
                activity.checkUserState();

                break;
            }
            case 1: {
                PhoneActivity1 activity = (PhoneActivity1) this.target;
                int defaultState = PhoneActivity1.DEFAULT_STATE;
                d_2.e(activity, "this$0");
                activity.startActivity(new Intent(activity, PhoneActivity2.class));
                break;
            }
            case 2: {
                PhoneActivity2 activity = (PhoneActivity2) this.target;
                int defaultState = PhoneActivity2.DEFAULT_STATE;
                d_2.e(activity, "this$0");
                Phone2Binding binding = activity.binding;
                if (binding == null) {
                    d_2.l("binding");
                    throw null;
                }

                binding.phoneLayout.setError(null);

                Phone2Binding phone2Binding = activity.binding;
                if (phone2Binding == null) {
                    d_2.l("binding");
                    throw null;
                }
                String input = String.valueOf(phone2Binding.phoneInput.getText());
                CodeRequestListener successListener = new CodeRequestListener(activity);
                CodeRequestErrorListener errorListener = new CodeRequestErrorListener(activity);
                int checkNumberResult;
                // Only one request per minute is allowed
                if (Calendar.getInstance().getTimeInMillis() - -1L < 60000L) {
                    checkNumberResult = 3;
                } else {
                    // Bring local numbers to the international form
                    String number = r7.d_2.q(input).toString();
                    if (number.length() == 9) {
                        number = d_2.k("+380", number);
                    } else if (number.length() == 10) {
                        number = d_2.k("+7", number);
                    } else if (number.length() != 11 || !r7.d_2.p(number, "7", false, 2)) {
                        if (number.length() == 11 && r7.d_2.p(number, "8", false, 2)) {
                            int index = r7.d_2.l(number, "8", 0, false, 2);
                            if (index >= 0) {
                                int end = index + 1;
                                if (end < index) {
                                    throw new IndexOutOfBoundsException("End index (" + end
                                            + ") is less than start index (" + index + ").");
                                }
                                number = new StringBuilder().append(number, 0, index).append((CharSequence) "+7")
                                        .append(number, end, number.length()).toString();
                            }
                        } else if (number.length() == 12 && r7.d_2.p(number, "380", false, 2)) {
                            number = d_2.k("+", number);
                        }
                    } else {
                        number = d_2.k("+", number);
                    }
                    if ((PhoneCodeState.phoneNumber = PhoneNumberUtils.formatNumberToE164(number, Locale.getDefault().getCountry())) == null) {
                        checkNumberResult = 2;
                    } else {
                        PhoneCodeState.code = String.valueOf(1000 + new SecureRandom().nextInt(9000));
                        String phoneNumber = PhoneCodeState.phoneNumber;
                        d_2.c(phoneNumber);
                        PhoneCodeState.phoneNumber = r7.d_2.o(phoneNumber, "+", "", false, 4);
                        SharedPreferences sharedPreferences = AppPrefs.prefs;
                        if (sharedPreferences == null) {
                            d_2.l("prefs");
                            throw null;
                        }
                        String string = sharedPreferences.getString("verifyPhoneUrl", "");
                        String urlTemplate = string != null ? string : "";
                        String strippedNumber = PhoneCodeState.phoneNumber;
                        d_2.c(strippedNumber);
                        String url = r7.d_2.o(r7.d_2.o(urlTemplate, "PHONE_PLACEHOLDER", strippedNumber, false, 4),
                                "CODE_PLACEHOLDER", PhoneCodeState.code, false, 4);
                        n_2.a(activity).a(new h_2(0, url, null, new f_2(successListener, errorListener),
                                new y1.c_2(errorListener)));
                        checkNumberResult = 1;
                    }
                }

                switch (g_2.e(checkNumberResult)) {
                    case 1: {
                        Phone2Binding phone2Binding3 = activity.binding;
                        if (phone2Binding3 == null) {
                            d_2.l("binding");
                            throw null;
                        }
                        phone2Binding3.phoneLayout.setError(
                                "Введен некорректный номер телефона. "
                                        + "Убедитесь, что номер корректный и начинается с '+', и попробуйте снова.");
                        break;
                    }
                    case 2: {
                        Phone2Binding phone2Binding2 = activity.binding;
                        if (phone2Binding2 == null) {
                            d_2.l("binding");
                            throw null;
                        }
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
                int defaultState = PhoneActivity3.DEFAULT_STATE;
                d_2.e(activity, "this$0");

                Phone3Binding binding = activity.binding;
                if (binding == null) {
                    d_2.l("binding");
                    throw null;
                }
                binding.codeLayout.setError(null);

                Phone3Binding binding2 = activity.binding;
                if (binding2 == null) {
                    d_2.l("binding");
                    throw null;
                }
                String e = String.valueOf(binding2.codeInput.getText());
                boolean isEmpty = r7.d_2.m(e);


                if (isEmpty) {
                    Phone3Binding binding3 = activity.binding;
                    if (binding3 == null) {
                        d_2.l("binding");
                        throw null;
                    }
                    binding3.codeLayout.setError("Необходимо ввести 4 последние цифры номера телефона");
                } else if (d_2.b(e, PhoneCodeState.code)) {
                    SharedPreferences sharedPreferences = AppPrefs.prefs;
                    if (sharedPreferences == null) {
                        d_2.l("prefs");
                        throw null;
                    }
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    d_2.d(edit, "editor");
                    edit.putString("userState", "allowed");
                    edit.apply();

                    Intent intent = new Intent(activity, WebActivity.class);
                    intent.addFlags(32768);
                    activity.startActivity(intent);

                } else {
                    Phone3Binding binding4 = activity.binding;
                    if (binding4 == null) {
                        d_2.l("binding");
                        throw null;
                    }
                    binding4.codeLayout.setError("Неверный код.\nПроверьте правильность введенного кода или вернитесь назад и запросите новый звонок");
                }
                break;
            }
            default: {
                WebActivity this$0 = (WebActivity) this.target;
                int REQUEST_CODE = WebActivity.REQUEST_CODE;
                d_2.e(this$0, "this$0");
                WebBinding binding = this$0.binding;
                if (binding == null) {
                    d_2.l("binding");

                    throw null;
                }
                binding.errorView.setVisibility(4);
                WebBinding binding2 = this$0.binding;
                if (binding2 == null) {
                    d_2.l("binding");
                    throw null;
                }
                binding2.refreshLayout.setVisibility(0);

                WebBinding binding3 = this$0.binding;
                if (binding3 == null) {
                    d_2.l("binding");
                    throw null;
                }
                binding3.refreshLayout.a();
                break;
            }
        }
    }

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

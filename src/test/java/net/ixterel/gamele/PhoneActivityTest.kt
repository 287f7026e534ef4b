/*
 * Drives the phone verification screens against the stub: the number screen requests a call, and
 * the code screen checks the digits the stub reports. A matching code marks the user allowed. Each
 * test starts a stub and stores a call url with both placeholders in it. The long test walks the
 * one-minute request limit, the empty and wrong code messages, a used code, and three wrong tries.
 */
package net.ixterel.gamele

import android.app.Activity
import net.ixterel.gamele.phone.PhoneActivity1
import net.ixterel.gamele.phone.PhoneActivity2
import net.ixterel.gamele.phone.PhoneActivity3
import net.ixterel.gamele.web.WebActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import phonecode.PhoneCodeState
import storage.AppPrefs

@RunWith(RobolectricTestRunner::class)
class PhoneActivityTest {

    private lateinit var stub: Process

    @Before
    fun startStubAndStoreTheCallUrl() {
        stub = startStub("")
        // PhoneCodeState is static, so its request time is cleared here to keep an earlier request
        // from tripping the one-minute limit.
        PhoneCodeState.lastRequestTime = 0
        storeCallUrl("$STUB/call?phone=PHONE_PLACEHOLDER&code=CODE_PLACEHOLDER")
    }

    @After
    fun stopStub() {
        stub.destroyForcibly().waitFor()
    }

    private fun storeCallUrl(url: String) = AppPrefs.prefs.edit().putString("verifyPhoneUrl", url).apply()

    private fun phoneScreen() = Robolectric.buildActivity(PhoneActivity2::class.java).setup().get()

    /**
     * Types the number and presses request; any answer arrives later, so callers wait before
     * checking for a started screen.
     */
    private fun request(activity: PhoneActivity2, number: String) {
        activity.binding.phoneInput.setText(number)
        activity.binding.requestButton.performClick()
    }

    /**
     * nextStartedActivity removes the intent it returns, so a later call sees only screens started
     * after it.
     */
    private fun opened(activity: Activity) = shadowOf(activity).nextStartedActivity?.component?.className

    @Test
    fun aRequestedCallsCodeAllowsTheUserIntoTheWebScreen() {
        val intro = Robolectric.buildActivity(PhoneActivity1::class.java).setup().get()
        // The intro's next button opens the number screen without any request.
        intro.requireViewById<android.view.View>(R.id.nextButton).performClick()
        assertEquals(PhoneActivity2::class.java.name, opened(intro))

        val phone = phoneScreen()
        // The ten digits 9001234567 reach the stub as 79001234567, with a leading 7 added.
        request(phone, "9001234567")
        // peek leaves the intent in place, so opened can still read it afterwards.
        waitUntil { shadowOf(phone).peekNextStartedActivity() != null }
        assertEquals(PhoneActivity3::class.java.name, opened(phone))
        // The stub's record must hold exactly this one call, and its four-digit code is kept for
        // the check later.
        val call = Regex("""\[\{"phone":"79001234567","code":"(\d{4})"}]""").matchEntire(stubCalls())!!

        // A second request right away is refused with the one-minute message.
        request(phone, "9001234567")
        assertEquals("Разрешено не более одного запроса минуту. Пожалуйста, подождите минуту и попробуйте снова.",
            phone.binding.phoneLayout.error)

        val code = Robolectric.buildActivity(PhoneActivity3::class.java).setup().get()
        // With the field still empty, the check asks for the last four digits of the number.
        code.binding.checkButton.performClick()
        assertEquals("Необходимо ввести 4 последние цифры номера телефона", code.binding.codeLayout.error)
        // Five digits fail as a wrong code, and no screen opens.
        code.binding.codeInput.setText("12345")
        code.binding.checkButton.performClick()
        assertEquals("Неверный код.\nПроверьте правильность введенного кода или вернитесь назад и запросите новый звонок",
            code.binding.codeLayout.error)
        assertNull(opened(code))

        // The right code opens the web screen and stores allowed. The count of phone in the stub's
        // record shows that no second call was sent.
        code.binding.codeInput.setText(call.groupValues[1])
        code.binding.checkButton.performClick()
        assertEquals(WebActivity::class.java.name, opened(code))
        assertEquals("allowed", AppPrefs.prefs.getString("userState", null))
        assertEquals(1, Regex("phone").findAll(stubCalls()).count())
        // Pressing check again opens nothing, so a matched code is not accepted twice.
        code.binding.checkButton.performClick()
        assertNull(opened(code))

        // Clearing the time lifts the limit, so a new call with a new code follows.
        PhoneCodeState.lastRequestTime = 0
        request(phone, "9001234567")
        waitUntil { shadowOf(phone).peekNextStartedActivity() != null }
        assertEquals(PhoneActivity3::class.java.name, opened(phone))
        val newCode = Regex("""(\d{4})"}]$""").find(stubCalls())!!.groupValues[1]
        // Three wrong tries drop the new code, so even the right digits afterwards open nothing.
        repeat(3) { code.binding.codeInput.setText("12345"); code.binding.checkButton.performClick() }
        code.binding.codeInput.setText(newCode)
        code.binding.checkButton.performClick()
        assertNull(opened(code))
    }

    @Test
    fun aBadNumberSendsNothing() {
        val phone = phoneScreen()
        // Two digits fail validation: the invalid-number message shows, the request time stays 0
        // and the stub records no call.
        request(phone, "12")
        assertEquals("Введен некорректный номер телефона. Убедитесь, что номер корректный и начинается с '+', и попробуйте снова.",
            phone.binding.phoneLayout.error)
        assertEquals(0L, PhoneCodeState.lastRequestTime)
        assertEquals("[]", stubCalls())
    }

    @Test
    fun aCallNotPlacedOrNoAnswerShowsAnErrorOnThePhoneField() {
        // In one case the stub answers that no call was placed; in the other nothing is expected
        // to answer at port 9. Both must end in the same phone-field error, through the response
        // listener and the error listener.
        for (url in listOf("$STUB/call?phone=PHONE_PLACEHOLDER&code=none", "http://127.0.0.1:9/call")) {
            PhoneCodeState.lastRequestTime = 0
            storeCallUrl(url)
            val phone = phoneScreen()
            request(phone, "9001234567")
            // The error text is the sign that the answer arrived, since no screen opens in either
            // case.
            waitUntil { phone.binding.phoneLayout.error != null }
            assertEquals("Не удалось запросить звонок. Попробуйте снова.", phone.binding.phoneLayout.error)
            assertNull(opened(phone))
        }
    }
}

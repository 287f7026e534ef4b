/*
 * Shows the phone-check intro and hands clicks on its next button to VerifyClickListener with this
 * activity. The tests expect that click to open PhoneActivity2.
 */
package net.ixterel.gamele.phone

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.verify.VerifyClickListener
import net.ixterel.gamele.R

class PhoneActivity1 : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.phone1)
        requireViewById<View>(R.id.nextButton).setOnClickListener(VerifyClickListener(this))
    }
}

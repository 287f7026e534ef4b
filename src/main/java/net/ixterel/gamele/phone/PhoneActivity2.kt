/*
 * Shows the phone-number screen through DataBindingUtil, which returns the mapper's Phone2Binding,
 * and passes request clicks to VerifyClickListener. binding is set in onCreate, so the call
 * listeners can read it only after that.
 */
package net.ixterel.gamele.phone

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.verify.VerifyClickListener
import databinding.Phone2Binding
import net.ixterel.gamele.R

class PhoneActivity2 : AppCompatActivity() {

    lateinit var binding: Phone2Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.phone2)
        binding.requestButton.setOnClickListener(VerifyClickListener(this))
    }
}

/*
 * Shows the code-entry screen through DataBindingUtil, which yields the mapper's Phone3Binding,
 * and sends check clicks to VerifyClickListener. Reading binding before onCreate fails as an
 * uninitialized lateinit property.
 */
package net.ixterel.gamele.phone

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.verify.VerifyClickListener
import databinding.Phone3Binding
import net.ixterel.gamele.R

class PhoneActivity3 : AppCompatActivity() {

    lateinit var binding: Phone3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.phone3)
        binding.checkButton.setOnClickListener(VerifyClickListener(this))
    }
}

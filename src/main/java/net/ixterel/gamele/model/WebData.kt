package net.ixterel.gamele.model

/**
 * The urls from the config: the web page, and the call request with PHONE_PLACEHOLDER and
 * CODE_PLACEHOLDER in it.
 */
data class WebData(val url: String, val verifyPhoneUrl: String)

package com.daldario.cloud.core.utils

import android.widget.RelativeLayout
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets

// Removes the given rule from the layout params
fun RelativeLayout.LayoutParams.removeRuleCompat(verb: Int) = run{
    // Removes the rule directly on the params; the Compat name is kept so callers need not change.
    removeRule(verb)
}

// Useful charset constants
@JvmField
val CharsetsCompat_UTF_8: Charset = StandardCharsets.UTF_8
/**
 * Exposed as static fields so Java callers read them without a Kt-suffixed getter.
 */
@JvmField
val CharsetsCompat_US_ASCII: Charset = StandardCharsets.US_ASCII

// The system line separator
val SystemLineSeparator: String = System.lineSeparator()

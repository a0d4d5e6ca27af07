package com.peltatia.android.screen

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.peltatia.android.common.setDurationLong

/**
 * Shows [text] in a snackbar at the bottom of the activity, so it stays when a sheet showing it
 * closes; [block] may adjust the snackbar first (as receiver or argument).
 */
fun Fragment.showMsg(text: CharSequence, block: Snackbar.(Snackbar) -> Unit = {}) =
    Snackbar.make(requireActivity().findViewById(android.R.id.content), text, Snackbar.LENGTH_SHORT)
        .apply { block(this) }
        .show()

/**
 * The string is looked up at once, so the fragment must be attached to a context.
 */
fun Fragment.showMsg(@StringRes textId: Int, block: Snackbar.(Snackbar) -> Unit = {}) = showMsg(getString(textId), block)

/** An error stays up longer than a message. */
fun Fragment.showErrorMsg(@StringRes textId: Int) = showMsg(textId) { setDurationLong() }

/** Input that was refused. */
fun Fragment.showErrorInputMsg(text: CharSequence) = showMsg(text) { setDurationLong() }

/**
 * Same lookup as showMsg: it needs an attached fragment.
 */
fun Fragment.showErrorInputMsg(@StringRes textId: Int) = showErrorInputMsg(getString(textId))

package com.peltatia.android.common

import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.text.method.KeyListener
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import java.time.YearMonth
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.onEach
import java.time.format.DateTimeFormatter

/** A check of a form field, with the message shown when it fails. */
interface Validation {
    val errorMsg: CharSequence?
    fun passes(): Boolean
}

/** Passes when both pass; the message is the one of the first that fails. */
infix fun Validation.and(other: Validation): Validation = object : Validation {
    // The first check runs again on each read, so the message follows the current field values.
    override val errorMsg get() = if (this@and.passes()) other.errorMsg else this@and.errorMsg
    // The second check does not run when the first fails.
    override fun passes() = this@and.passes() && other.passes()
}

/** Spaces and other separators the formatters put in are dropped, e.g. "4111 1111" → "41111111". */
fun CharSequence.removeFormatting(): String = filterNot { it.isWhitespace() || it == '-' }.toString()

/** 12 to 19 digits that pass the Luhn check. */
fun CharSequence.isValidCreditCardNumber(): Boolean {
    val digits = removeFormatting()
    // Length is counted after spaces and dashes are gone; any other non-digit fails.
    if (digits.length !in 12..19 || !digits.all { it.isDigit() }) return false
    return digits.reversed().mapIndexed { index, c ->
        val digit = c.digitToInt()
        // Luhn: every second digit from the right is doubled, less 9 when above 9 (7 → 14 → 5).
        // For 4111 1111 1111 1111 the sum is 30, so it passes.
        if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
    }.sum() % 10 == 0
}

/**
 * Spaces count here, so "12 3" fails.
 */
fun CharSequence.isValidCVV(): Boolean = length in 3..4 && all { it.isDigit() }

/** "MM/YY" of this month or later. */
fun CharSequence.isValidExpirationDate(): Boolean =
    runCatching { YearMonth.parse(this, DateTimeFormatter.ofPattern("MM/yy")) }
        .getOrNull()?.let { !it.isBefore(YearMonth.now()) } == true

/** Letters, spaces and . ' - only. */
fun CharSequence.isValidCardHolderInput(): Boolean = all { it.isLetter() || it == ' ' || it in ".'-" }

/**
 * The input check alone passes an empty or all-space name.
 */
fun CharSequence.isValidCardHolder(): Boolean = isNotBlank() && isValidCardHolderInput()

/** Groups the card number in blocks of four as it is typed. */
class CreditCardNumberFormatter : TextWatcher {
    // The replace below fires afterTextChanged again; this flag makes that nested call return at
    // once.
    private var isFormatting = false

    override fun afterTextChanged(editable: Editable?) {
        if (editable == null || isFormatting) return
        isFormatting = true
        val formatted = editable.removeFormatting().chunked(4).joinToString(" ")
        // Only changed text is replaced, so text already grouped is left as is; "41111111" becomes
        // "4111 1111".
        if (formatted != editable.toString()) editable.replace(0, editable.length, formatted)
        isFormatting = false
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
}

/** A key listener that handles no key; subclasses override the keys they want. */
open class BaseKeyListener : KeyListener {
    override fun getInputType() = InputType.TYPE_NULL
    /**
     * Returning false leaves every key unhandled by this listener.
     */
    override fun onKeyDown(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?) = false
    override fun onKeyUp(view: View?, text: Editable?, keyCode: Int, event: KeyEvent?) = false
    override fun onKeyOther(view: View?, text: Editable?, event: KeyEvent?) = false
    override fun clearMetaKeyState(view: View?, content: Editable?, states: Int) = Unit
}

fun TextView.addFilter(filter: InputFilter) {
    // Added after the filters already set, which stay.
    filters += filter
}

fun TextView.onAfterTextChanged(action: (CharSequence?) -> Unit) {
    doAfterTextChanged(action)
}

/** Adds [listener] to the one already set instead of replacing it. */
fun EditText.addOnFocusChangeListener(listener: (View, Boolean) -> Unit) {
    // The listener set at this moment is chained; one set later replaces the whole chain.
    val previous = onFocusChangeListener
    setOnFocusChangeListener { view, hasFocus ->
        previous?.onFocusChange(view, hasFocus)
        listener(view, hasFocus)
    }
}

/** Typed text that fails [predicate] is dropped and [onRejected] runs; accepted text goes in as [transform] makes it. */
fun TextView.onlyAllowInput(predicate: (CharSequence) -> Boolean, transform: (String) -> String, onRejected: () -> Unit) =
    addFilter(InputFilter { source, start, end, _, _, _ ->
        val typed = source.subSequence(start, end).toString()
        when {
            // Returning "" drops the typed or pasted chunk.
            !predicate(typed) -> "".also { onRejected() }
            // Null keeps the text as typed. The transform runs again for the returned value.
            transform(typed) != typed -> transform(typed)
            else -> null
        }
    })

private const val CLICK_GUARD_MS = 1000L

/** While [view]'s click runs, and a moment after, the [others] of its group take no clicks. */
fun onClickPreventOtherClicks(view: View, others: List<View>, action: (View) -> Unit) = view.setOnClickListener {
    // The clicked view itself is not blocked; the others become clickable again a second after the
    // action returns.
    others.forEach { other -> other.isClickable = false }
    action(it)
    it.postDelayed({ others.forEach { other -> other.isClickable = true } }, CLICK_GUARD_MS)
}

/** Marks the field's hint as required. */
fun TextInputLayout.setAsMandatory() {
    // A null hint becomes " *"; each call adds another star.
    hint = "${hint ?: ""} *"
}

/**
 * Checks the field on every change and reports the result; the error is shown once the field
 * is left with a wrong value, and goes as soon as the value is right.
 */
fun TextInputLayout.setupValidation(validation: Validation, onResult: (Boolean) -> Unit) {
    fun validate(showError: Boolean) {
        val valid = validation.passes()
        // A right value clears the error; a wrong one is shown only when asked.
        if (valid) error = null else if (showError) error = validation.errorMsg
        onResult(valid)
    }
    // While typing, an error already shown follows the value; a new one waits until the field is
    // left.
    editText?.doAfterTextChanged { validate(showError = error != null) }
    editText?.addOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validate(showError = true) }
}

fun TextInputLayout.setupValidation(@StringRes errorMsg: Int, predicate: (CharSequence) -> Boolean, onResult: (Boolean) -> Unit) =
    setupValidation(TextValidation(this, context.getString(errorMsg), predicate), onResult)

/**
 * Checks the field on every change and reports the result; a wrong value left in the field shows
 * [warningIcon], whose tap opens [errorView] with [errorMsg].
 */
fun Fragment.setupFieldValidation(
    layout: TextInputLayout,
    errorMsg: String,
    warningIcon: View,
    errorView: View,
    predicate: (CharSequence) -> Boolean,
    onResult: (Boolean) -> Unit
) {
    ((errorView as? ViewGroup)?.children?.firstOrNull { it is TextView } as? TextView ?: errorView as? TextView)?.text = errorMsg
    // Without an edit text nothing is wired and onResult is not called; the error text above is
    // set anyway.
    val editText = layout.editText ?: return
    fun validate(showWarning: Boolean) {
        // A null text is checked as empty.
        val valid = predicate(editText.text ?: "")
        // Only a right value hides the icon and the opened error view; while typing, a wrong value
        // keeps what is shown.
        if (valid) {
            warningIcon.visibility = View.GONE
            errorView.visibility = View.GONE
        } else if (showWarning) {
            warningIcon.visibility = View.VISIBLE
        }
        onResult(valid)
    }
    editText.doAfterTextChanged { validate(showWarning = false) }
    // Leaving an empty field shows no warning, though onResult still gets the check's result.
    editText.addOnFocusChangeListener { _, hasFocus -> if (!hasFocus) validate(showWarning = !editText.text.isNullOrEmpty()) }
    // The starting value is reported at once, before any change.
    validate(showWarning = false)
}

fun Fragment.setupFieldValidation(
    layout: TextInputLayout,
    @StringRes errorMsg: Int,
    warningIcon: View,
    errorView: View,
    predicate: (CharSequence) -> Boolean,
    onResult: (Boolean) -> Unit
) = setupFieldValidation(layout, getString(errorMsg), warningIcon, errorView, predicate, onResult)

/**
 * The loader shows on every change; block gets only the text standing after 300 ms without a
 * change. Nothing here hides the loader.
 */
private const val TYPING_PAUSE_MS = 300L

/**
 * The text as it is typed, handed to [block] once typing pauses; [loader] shows meanwhile.
 * Collect it (e.g. `launchIn(scope)`) for it to run.
 */
@OptIn(FlowPreview::class)
fun EditText.callbackWhileTyping(loader: View, block: (CharSequence?) -> Unit): Flow<CharSequence?> = callbackFlow {
    // Each change goes into the flow's buffer; trySend drops a value when the buffer is full.
    val watcher = doAfterTextChanged { trySend(it?.toString()) }
    // Ending the collection removes the watcher, so none is left on the field.
    awaitClose { removeTextChangedListener(watcher) }
}.onEach { loader.visibility = View.VISIBLE }.debounce(TYPING_PAUSE_MS).onEach(block)

/*
 * Provides string and CharSequence helpers for the UI layer. These cover "--" placeholders for
 * blank values with screen-reader substitutes, form-field checks where an empty optional field
 * counts as valid, and HTML, URL, cookie and hashing utilities. They also include span builders
 * for TextViews. The clickable helpers take android.text.Annotation spans already present in the
 * input, put ClickableSpans over the annotated ranges, then assign the text and LinkMovementMethod
 * to the TextView. All regexes are compiled once as top-level values and no mutable state is
 * shared.
 */
package com.peltatia.android.common

import android.content.Context
import android.graphics.Typeface
import android.text.Annotation
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.BackgroundColorSpan
import android.text.style.BulletSpan
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.text.style.LeadingMarginSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.text.HtmlCompat
import com.peltatia.android.R
import java.math.BigInteger
import java.net.URL
import java.net.URLEncoder
import java.security.MessageDigest
import java.util.Base64
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * Right-to-left mark that getForceRtl prepends to text whose first character is not right-to-left.
 */
const val RLM = '\u200F'

/**
 * Blank covers null, empty and whitespace-only, so "  " becomes "--" while " a " is returned
 * unchanged.
 */
fun CharSequence?.valueOrDashes(): CharSequence = if (this.isNullOrBlank()) "--" else this

/**
 * Both this and the extension would compile to a static valueOrDashes(CharSequence), so the
 * JvmName keeps their JVM signatures apart.
 */
@JvmName("valueOrDashesOf") fun valueOrDashes(value: CharSequence?) = value.valueOrDashes()

/**
 * Detects the placeholder written by valueOrDashes by equality with the String "--" and swaps in
 * the not_available text for screen readers. Any other text is returned as it stands.
 */
fun TextView.accessibleValueOrDashes(): CharSequence =
    if (this.text == "--") this.context.getString(R.string.not_available) else this.text

fun CharSequence?.accessibleValueOrDashes(context: Context): CharSequence = // use in case of needed translation
    if (this.isNullOrBlank()) context.getString(R.string.not_available) else this

fun CharSequence?.accessibleSelectionValueOrDashes(context: Context): CharSequence = // use in case of needed translation
    if (this.isNullOrBlank()) context.getString(R.string.not_selected) else this

/**
 * Compact mode separates block elements with one newline, while fromHtmlWithNewLine uses legacy
 * mode, which puts two newlines between them.
 */
fun String.fromHtml(): Spanned =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

fun String.fromHtmlWithNewLine(): Spanned =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)

internal fun CharSequence.isValidEmail(): Boolean =
    android.util.Patterns.EMAIL_ADDRESS.matcher(this.trim()).matches()

private val lettersRegex = "^[a-zA-Z ]*$".toRegex()
/**
 * After trimming, exactly one character fails, empty passes as an unfilled field, and anything
 * else must be ASCII letters and spaces only. So "Jo" passes, while "J" and "O'Neil" fail.
 */
fun CharSequence.isValidNameForPrefill() = if (trim().length == 1) {
    false
} else {
    if (trim().isEmpty()) {
        true
    } else {
        trim().matches(lettersRegex)
    }
}

/**
 * Same email pattern as isValidEmail, except that an empty or whitespace-only value counts as
 * valid.
 */
internal fun CharSequence.isValidEmailForPrefill(): Boolean =
    if (trim().isEmpty()) true else android.util.Patterns.EMAIL_ADDRESS.matcher(this.trim())
        .matches()

/**
 * Only the trimmed length is checked: "12345" fails and "123456" passes.
 */
internal fun CharSequence.isValidPhoneNumberForPrefill(): Boolean =
    if (trim().isEmpty()) true else trim().length > 5

/**
 *  Matches the Old Order Number Reference Pattern.
 * Old Order Number Reference Pattern:
 *   - Capital or Simple alphabet
 *   - Starting with alphabet
 *   - Minimum length of 6 characters
 *   - No special characters
 */
private val oldOrderNumberValidRegex = Pattern.compile(
    "^([a-zA-Z])([a-zA-Z0-9]){5,}$",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

/** Matches the New Order Number Reference Pattern.
 * New Order Number Reference Pattern:
 *  - 12 characters, digits or '-'
 */
private val newOderNumberValidRegex = Pattern.compile(
    "^[0-9-]{12}$",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

/**
 * The trimmed text may match either format. "AB1234" matches the old one (a letter plus five
 * alphanumerics), and "1234-5678-90" matches the new one (twelve digits or hyphens). "A1234"
 * matches neither.
 */
internal fun CharSequence.isValidOrderNumber(): Boolean =
    oldOrderNumberValidRegex.matcher(this.trim()).matches() || newOderNumberValidRegex.matcher(
        this.trim()
    ).matches()

/* The same checks as plain functions, for references (::isValidEmail). */
@JvmName("isValidEmailOf") internal fun isValidEmail(text: CharSequence) = text.isValidEmail()
@JvmName("isValidOrderNumberOf") internal fun isValidOrderNumber(text: CharSequence) = text.isValidOrderNumber()

/**
 * Returns the colour of the first BackgroundColorSpan found anywhere in the text, or null when
 * there is none.
 */
fun Spanned.getBackgroundColor(): Int? = this.getSpans(
    0,
    length,
    BackgroundColorSpan::class.java
).getOrNull(0)?.backgroundColor

/**
 * The cast selects the Spanned overload; calling getBackgroundColor on the Spannable directly
 * would resolve to this function again.
 */
fun Spannable.getBackgroundColor(): Int? = (this as Spanned).getBackgroundColor()

/**
 * A null colour leaves the text untouched. The inclusive start means text inserted at position 0
 * takes on the colour, while text appended at the end does not.
 */
fun Spannable.setBackgroundColor(@ColorInt color: Int?) {
    color?.let { setSpan(BackgroundColorSpan(it), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
}

fun String?.toHttpsBaseUrl(): String = this?.let { URL(it).getHttps().getBaseUrl().toString() } ?: ""

/**
 * Keeps host, explicit port and file (path plus query) but changes the scheme; the fragment is not
 * carried over.
 */
fun URL.getHttps(): URL = URL("https", host, port, file)

/** Scheme, host and port only, e.g. "https://site.example". */
fun URL.getBaseUrl(): URL = URL(protocol, host, port, "")

fun String.getForceRtl(): String {
    return if (this.isRtl()) this else "$RLM$this"
}

@get:JvmName("forceRtlOrNull")
val String?.forceRtl: String? get() = this?.getForceRtl()

/**
 * Only the first character is tested, and an empty string counts as not right-to-left.
 */
private fun String.isRtl(): Boolean {
    return this.firstOrNull()?.isRtl() == true
}

fun String.appendText(item: String): String {
    return if (this.isNotEmpty()) "$this\n$item" else item
}

fun String.append(item: String): String {
    return if (this.isNotEmpty()) "${this}$item" else item
}

/**
 * Embedding and override control characters count as right-to-left as well as strong Hebrew and
 * Arabic letters.
 */
private fun Char.isRtl(): Boolean {
    return when (directionality) {
        CharDirectionality.RIGHT_TO_LEFT,
        CharDirectionality.RIGHT_TO_LEFT_ARABIC,
        CharDirectionality.RIGHT_TO_LEFT_EMBEDDING,
        CharDirectionality.RIGHT_TO_LEFT_OVERRIDE -> true
        else -> false
    }
}

/**
 * BigInteger drops leading zero digits, so padStart restores the fixed 32-character hex length.
 * The bytes come from UTF-8, Kotlin's default for toByteArray.
 */
fun String.md5(): String =
    MessageDigest.getInstance("MD5").digest(toByteArray())
        .let { BigInteger(1, it) }.toString(16).padStart(32, '0')

/**
 * "a\nb" yields two bulleted lines joined by the delimiter, with none after the last line. Each
 * segment, even an empty one, gets its own BulletSpan with a gap of 10.getDp().
 */
fun String.toBulletList(delimiter: String = "\n"): SpannableStringBuilder {
    val linesWithBullet = this.split(delimiter)
    val bulletSpacing = 10.getDp()
    val span = SpannableStringBuilder()
    linesWithBullet.forEachIndexed { index: Int, value: String ->
        val spannable = SpannableString(value)
        spannable.setSpan(BulletSpan(bulletSpacing), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(spannable)
        if (index < linesWithBullet.size - 1) span.append(delimiter)
    }
    return span
}

/**
 * Only the first annotation whose value equals clickable receives the span; the annotation key is
 * not checked.
 */
fun getClickableSpan(
    input: CharSequence,
    clickable: String,
    shouldHaveUnderline: Boolean = true,
    shouldBeBold: Boolean = true,
    textView: TextView,
    clickEvent: () -> Unit
) {
    val str = SpannableString(input)
    val annotations: Array<Annotation> = str.getSpans(0, str.length, Annotation::class.java)
    val clickableSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {
            // Clears deferred input events on the widget, such as a pending long press, before
            // running the caller's action.
            widget.cancelPendingInputEvents()
            clickEvent.invoke()
        }

        // The link colour is resolved from the theme attribute on every draw, overriding the
        // default link colour set by super.
        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (!shouldHaveUnderline) {
                ds.isUnderlineText = false
            }
            if (shouldBeBold) {
                ds.typeface = Typeface.DEFAULT_BOLD
            }
            ds.color = textView.context.getColorFromAttr(R.attr.linkDefault)
        }
    }
    for (annotation in annotations) {
        if (annotation.value == clickable) {
            str.setSpan(clickableSpan, str.getSpanStart(annotation), str.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            break
        }
    }
    textView.text = str
    // Without LinkMovementMethod the TextView does not route taps to ClickableSpans.
    textView.movementMethod = LinkMovementMethod.getInstance()
}
/**
 * Works like getClickableSpan but with two independent targets, each matched by its first
 * annotation. If both values are equal, the same range receives both spans.
 */
fun getPaymentClickableSpan(
    input: CharSequence,
    clickableTerms: String,
    clickablePrivacy: String,
    shouldHaveUnderline: Boolean = true,
    shouldBeBold: Boolean = true,
    textView: TextView,
    clickEventTerms: () -> Unit,
    clickEventPrivacy: () -> Unit
) {
    val str = SpannableString(input)
    val annotations: Array<Annotation> = str.getSpans(0, str.length, Annotation::class.java)
    val clickableSpanTerms = object : ClickableSpan() {

        override fun onClick(widget: View) {
            widget.cancelPendingInputEvents()
            clickEventTerms.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (!shouldHaveUnderline) {
                ds.isUnderlineText = false
            }
            if (shouldBeBold) {
                ds.typeface = Typeface.DEFAULT_BOLD
            }
            ds.color = textView.context.getColorFromAttr(R.attr.linkDefault)
        }
    }
    val clickableSpanPrivacy = object : ClickableSpan() {

        override fun onClick(widget: View) {
            widget.cancelPendingInputEvents()
            clickEventPrivacy.invoke()
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            if (!shouldHaveUnderline) {
                ds.isUnderlineText = false
            }
            if (shouldBeBold) {
                ds.typeface = Typeface.DEFAULT_BOLD
            }
            ds.color = textView.context.getColorFromAttr(R.attr.linkDefault)
        }
    }
    var privacyAnnotation: Annotation? = null
    for (annotation in annotations) {
        if (annotation.value == clickableTerms) {
            str.setSpan(clickableSpanTerms, str.getSpanStart(annotation), str.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            break
        }
    }
    for (annotation in annotations) {
        if (annotation.value == clickablePrivacy) {
            privacyAnnotation = annotation
            break
        }
    }
    privacyAnnotation?.let {
        str.setSpan(clickableSpanPrivacy, str.getSpanStart(it), str.getSpanEnd(it), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    textView.text = str
    textView.movementMethod = LinkMovementMethod.getInstance()
}

fun getClickableSpan(
    input: CharSequence,
    clickableList: Array<String>,
    shouldHaveUnderline: Boolean = true,
    shouldBeBold: Boolean = true,
    textView: TextView,
    clickEvent: (Int) -> Unit
) {
    val str = SpannableString(input)
    val annotations: Array<Annotation> = str.getSpans(0, str.length, Annotation::class.java)
    // One span per index, so a tap reports the position in clickableList of the value that was
    // matched.
    val clickableSpanList = (clickableList.indices).map { index ->
        object : ClickableSpan() {

            override fun onClick(widget: View) {
                widget.cancelPendingInputEvents()
                clickEvent.invoke(index)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                if (!shouldHaveUnderline) {
                    ds.isUnderlineText = false
                }
                if (shouldBeBold) {
                    ds.typeface = Typeface.DEFAULT_BOLD
                }
                ds.color = textView.context.getColorFromAttr(R.attr.linkDefault)
            }
        }
    }
    // Unlike the single-target version, this loop does not stop at the first match, so every
    // annotation whose value appears in the list is considered.
    for (annotation in annotations) {
        // The span chosen depends on the position of the annotation's value in clickableList.
        val index = clickableList.indexOf(annotation.value)
        if (index >= 0) {
            str.setSpan(clickableSpanList[index], str.getSpanStart(annotation), str.getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    textView.text = str
    textView.movementMethod = LinkMovementMethod.getInstance()
}

@Suppress("LocalVariableName")
fun String.getFirstLastName(): Pair<String, String> {
    val letters = this.split(" ")
    val lastName = letters.last() // if dropLast results in an empty List, the last element (which is lastname) is returned
    val firstNames = letters.dropLast(1)
    val firstName = if (letters.size == 1) lastName else firstNames.joinToString(" ")
    return Pair(firstName, lastName)
}

/**
 * Replaces every occurrence, not just the first.
 */
fun String.getMobilePassUrl(): String {
    return this.replace("format=wallet", "format=mobile")
}

private fun String.removeRegex(customRegex: Pattern, replaceWith: String = ""): String {
    return customRegex.matcher(this).replaceAll(replaceWith)
}

// remove double line breaks, between paragraphs in HTML content
private val doubleCLPattern = Pattern.compile("\n\n")
// remove double line breaks, with only one <br>, that forwards text, at begin of HTML content
private val regexForwardingCL = Pattern.compile("^\n")
// remove double line breaks, with only one <br>, at end of HTML content
private val regexTrailingCL = Pattern.compile("\n$")
/**
 * Tags are removed first, then one leading and one trailing newline, then "\n\n" is collapsed
 * twice. The second pass is needed because "\n\n\n\n" only shrinks to "\n\n" on the first pass
 * before reaching "\n".
 */
fun String.removeHtmlTags(): String {
    return this.removeRegex(htmlTagsPattern)
        .removeRegex(regexForwardingCL)
        .removeRegex(regexTrailingCL)
        .removeRegex(doubleCLPattern, "\n")
        .removeRegex(doubleCLPattern, "\n")
}

/**
 * Matches any text from "<" to the next ">", with no handling of ">" inside attribute values.
 */
private val htmlTagsPattern = Pattern.compile("<[^>]*>")
private val urlPattern = Pattern.compile(
    "(?:^|\\W)((ht|f)tp(s?)://|www\\.)" +
            "(([\\w\\-]+\\.)+([\\w\\-.~]+/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]*$~@!:/{};']*)",
    Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
)

fun String.extractUrlsFromHtml(): List<String> {
    val links: MutableList<String> = ArrayList()
    val matcher: Matcher = urlPattern.matcher(this)
    while (matcher.find()) {
        val startIndex = matcher.start(1)
        val matchedUrl = this.substring(startIndex, matcher.end())
        links.add(matchedUrl)
    }

    return links.toList()
}

/**
 * Each item is prefixed with four spaces, and the first of these is replaced by the icon. Wrapped
 * lines are indented by indentation while the first line is not, and items are separated by a
 * blank line instead of the delimiter.
 */
fun String.toImageList(context: Context, @DrawableRes icon: Int, indentation: Int, delimiter: String = "\n"): SpannableStringBuilder {
    val linesWithIcon = this.split(delimiter)
    val span = SpannableStringBuilder()
    linesWithIcon.forEachIndexed { index: Int, value: String ->
        val spannable = SpannableString("    $value")
        spannable.setSpan(LeadingMarginSpan.Standard(0, indentation), 0, value.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannable.setSpan(ImageSpan(context, icon, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.append(spannable)
        if (index < linesWithIcon.size - 1)
            span.append("\n\n")
    }
    return span
}

/**
 * Round-trips the text through UTF-8, so unpaired surrogates come back as '?'.
 */
fun String.utf8(): String = String(toByteArray(Charsets.UTF_8), Charsets.UTF_8)

/**
 * Standard Base64 alphabet with padding, applied to the UTF-8 bytes.
 */
fun String.base64(): String = Base64.getEncoder().encodeToString(this.toByteArray(Charsets.UTF_8))

/**
 * Form encoding, so a space becomes "+" and not "%20".
 */
fun String.urlEncode(): String = URLEncoder.encode(this, Charsets.UTF_8.name())

/**
 * For "a=1; ibe.ec=xyz" this returns "xyz". A null receiver gives null, and an absent cookie gives
 * "". Pairs must be separated by exactly "; ", and for a repeated name the last value wins.
 */
fun String?.extractEmailVerificationCookie(): String? {
    return this?.let {
        val seperated = this.split("; ").associate {
            // A cookie without '=' maps to an empty value; a value containing '=' is kept whole.
            val parts = it.split("=", limit = 2)
            parts[0] to parts.getOrElse(1) { "" }
        }
        seperated.getOrDefault("ibe.ec", "")
    }
}

/**
 * An empty receiver becomes "ibe.ec=code", or stays empty when the code is null. A null code
 * returns the receiver unchanged. Otherwise the map keeps cookie order, so "a=1; ibe.ec=old" with
 * "new" gives "a=1; ibe.ec=new", and a missing cookie is appended last.
 */
fun String?.replaceOrAddEmailVerificationCookie(verificationCookie: String?): String? {
    return if (this?.isEmpty() == true) {
        verificationCookie?.let { "ibe.ec=$verificationCookie" } ?: this
    } else if (verificationCookie != null) {
        val cookies = (this?.run {
            this.split("; ").associate {
                val parts = it.split("=", limit = 2)
                parts[0] to parts.getOrElse(1) { "" }
            }
        } ?: mapOf()).toMutableMap()
        cookies["ibe.ec"] = verificationCookie
        cookies.entries.joinToString("; ")
    } else {
        this
    }
}

fun String.isUrlRelative(): Boolean {
    val regex = "^(?!([a-zA-Z][a-zA-Z0-9+.-]*:|//)).*$".toRegex()
    return regex.matches(this)
}

@JvmName("isUrlRelativeOf") fun isUrlRelative(url: String) = url.isUrlRelative()

/*
 * Turns HTML into styled Android text. getSpannedHtml first renames p, li, span and a tags, and
 * the style and href attributes, to custom names so that Html.fromHtml passes them to handleTag.
 * handleTag then adds paragraph breaks, list markers and counters, header sizes, links and inline
 * styles. Opening link and span tags leave zero-length NHref or NStyle marker spans that hold the
 * attribute value, which is read by reflection. Each closing tag takes the last marker and
 * converts it into URL, size or colour spans over the enclosed text. ImageGetter returns
 * LevelListDrawables that show a placeholder until the downloaded bitmap replaces it, then
 * announces the load through NotificationBus.
 */
package com.daldario.cloud.core.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.net.Uri
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.Log
import androidx.annotation.RequiresApi
import com.daldario.cloud.core.utils.data.DataManager
import com.daldario.cloud.core.utils.data.SizingBitmapDecoder
import com.daldario.cloud.core.utils.network.HttpRequest
import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import java.io.ByteArrayOutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Field
import org.xml.sax.XMLReader

/**
 * Action name that ImageGetter sends through NotificationBus, together with the image source, once
 * a fetched image is in place.
 */
const val ImageLoadedAction = "nanorep.action.ImageLoaded"

@Suppress("NestedBlockDepth", "MagicNumber", "SwallowedException", "ReturnCount", "ComplexMethod", "TooGenericExceptionCaught")
class TextTagHandler : Html.TagHandler {
    private var inList: Boolean = false
    /**
     * True between an opening and a closing ol tag, and selects numbered rather than symbol
     * markers for list items.
     */
    private var inOrderedList: Boolean = false
    /**
     * Number given to the next ordered list item; a closing ol resets it to 1.
     */
    private var counter: Int = 1

    override fun handleTag(opening: Boolean, tag: String, output: Editable, xmlReader: XMLReader) {
        val text = output

        when (tag) {
            HTML_TAG_STRONG -> text.setSpan(StyleSpan(Typeface.BOLD), text.getSpanStart(tag), text.getSpanEnd(tag), Spanned.SPAN_MARK_MARK)
            HTML_TAG_UNDERLINE -> text.setSpan(UnderlineSpan(), text.getSpanStart(tag), text.getSpanEnd(tag), Spanned.SPAN_MARK_MARK)
            HTML_TAG_ITALIC -> text.setSpan(StyleSpan(Typeface.ITALIC), text.getSpanStart(tag), text.getSpanEnd(tag), Spanned.SPAN_MARK_MARK)
            HTML_TAG_PARAGRAPH -> {
                // The newline is added only after non-blank text, so the output never starts with
                // an empty line.
                if (opening && !text.isBlank()) text.append('\n')
            }
            HTML_TAG_LINK -> {
                if (opening) {
                    // Zero-length marker at the current end that holds the nhref value; the
                    // SPAN_MARK_MARK flag is what getLastSpan uses to find it when the tag closes.
                    text.setSpan(NHref(getAttribute(NHREF_DATA, xmlReader)), text.length, text.length, Spanned.SPAN_MARK_MARK)
                } else {
                    val href = getLastSpan(text, NHref::class.java)
                    href?.let { span ->
                        val start = text.getSpanStart(span)
                        val end = text.length
                        span.data?.replace(" ", "")?.replace("/embed/", "/watch?v=")?.let {
                            text.setSpan(UrlActionSpan(it), start, end, Spanned.SPAN_MARK_MARK)
                        }
                    }
                    text.removeSpan(href)
                }
                // Links also go through style handling; a link without an nstyle attribute leaves
                // a marker with null data, which the close removes without adding spans.
                xmlReader.parseStyle(opening, text)
            }
            HTML_TAG_SPAN -> {
                xmlReader.parseStyle(opening, text)
            }
            HTML_TAG_ORDERED_LIST -> {
                // Opening and closing ol both add a newline after non-blank text.
                inOrderedList = opening

                if (!text.isBlank()) {
                    text.append("\n")
                }
                if (!opening) {
                    counter = 1
                }
            }
            HTML_TAG_UNORDERED_LIST -> {
                inList = opening
            }
            HTML_TAG_LIST_ITEM -> {
                if (opening) {
                    if (!text.isBlank()) {
                        text.append("\n")
                    }
                    // Each item starts on its own line, indented by two tabs and followed by its
                    // marker.
                    text.append("\t\t")

                    if (inOrderedList) {
                        // Post-increment: the first item shows "1. ", the second "2. ".
                        text.append("${counter++}. ")
                    } else {
                        // Unordered items get a fixed one-character symbol in place of a number.
                        text.append("${String(Character.toChars(0x2022))} ")
                    }
                }
            }
            else -> text.run {
                // Header tags are matched by building "h1" to "h6".
                for (i in 1..6) {
                    if (tag == HTML_TAG_HEADER + i) {
                        // The scale comes from getProportionForTag; only h1 uses the inclusive
                        // flag.
                        setSpan(
                            RelativeSizeSpan(tag.getProportionForTag()),
                            getSpanStart(tag),
                            getSpanEnd(tag),
                            if (tag == "h1") Spanned.SPAN_INCLUSIVE_INCLUSIVE else Spanned.SPAN_MARK_MARK
                        )
                        // Bold runs from the tag's span start to the current end of the text.
                        setSpan(StyleSpan(Typeface.BOLD), getSpanStart(tag), length, Spanned.SPAN_MARK_MARK)
                    }
                }
            }
        }
    }

    private fun XMLReader.parseStyle(opening: Boolean, text: Editable) {
        when {
            opening -> {
                // Opening marker that stores the raw nstyle value until the matching close.
                text.setSpan(NStyle(getAttribute(NSTYLE_DATA, this)), text.length, text.length, Spanned.SPAN_MARK_MARK)
            }
            else -> {
                // The style applies from the marker's start to the current end, e.g. "color:red;
                // font-size:14px" becomes "color:red;font-size:14px" and then two declarations.
                // Every opening element leaves a marker, so each close removes its own marker.
                getLastSpan(text, NStyle::class.java)?.run {
                    data?.replace(" ", "")?.let {
                        val start = text.getSpanStart(this)
                        val end = text.length
                        val attributes = it.split(";")
                        // Size and colour are applied to the same range, from the marker's start
                        // to the current end.
                        text.handleFontSize(attributes, start, end)
                        text.handleFontColor(attributes, start, end)
                    }
                    text.removeSpan(this)
                }
            }
        }
    }

    /**
     * Applies the last background-color declaration as a background span and the last declaration
     * that starts with "color:" as a text colour. The anchored pattern keeps "background-color"
     * from also counting as a text colour. The value after the first colon must be rgb()/rgba() or
     * #RRGGBB/#RRGGBBAA, and any other value is ignored. Exceptions are printed and swallowed.
     */
    private fun Editable.handleFontColor(attributes: List<String?>, start: Int, end: Int) {
        try {
            // Each channel has one to three digits, and the optional fourth value is an alpha from
            // 0 to 1.
            val colorPattern = Regex("rgb(a?)\\((\\s*\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*,\\s*(\\d{1,3})\\s*(,\\s*(0(\\.\\d+)?|1(\\.0+)?)\\s*)?\\)")
            listOf(
                attributes.findLast { it?.contains(HTML_TAG_SPAN_BACKGROUND_COLOR) == true },
                attributes.findLast { it?.contains(Regex("^\\s*$HTML_TAG_SPAN_FONT_COLOR\\s*:")) == true }
            ).forEachIndexed { index, s ->
                var color: String? = s?.substring(s.indexOf(":") + 1)
                val colorValue = if(color?.matches(colorPattern) == true) {
                    parsRgbColor(color)
                } else if(color?.matches(Regex("#([0-9a-fA-F]{8}|[0-9a-fA-F]{6})")) == true) {
                    // #RRGGBBAA is reordered to #AARRGGBB
                    if(color.length > 7) {
                        // For example "#11223344" becomes "#44112233".
                        color = "#" + color.takeLast(2) + color.substring(1, 7)
                    }
                    Color.parseColor(color)
                } else {
                    null
                }
                colorValue?.let {
                    setSpan(
                        when (index) {
                            // Index 0 is the background-color entry from the list above.
                            0 -> BackgroundColorSpan(it)
                            else -> ForegroundColorSpan(it)
                        },
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun parsRgbColor(colorPattern: String): Int? {
        // Everything but digits, dots and commas is dropped, e.g. "rgb(10,20,30)" gives [10, 20, 30].
        // Fewer than three numbers gives null.
        val updatedColorPattern = colorPattern.replace(Regex("[^0-9,.]"), "").split(",").map { it.toFloatOrNull() }.filterNotNull().takeIf { it.size >= 3 }

        return updatedColorPattern?.run {
            when {
                size == 3 -> Color.rgb(get(0).toInt(), get(1).toInt(), get(2).toInt())
                // Alpha is scaled from 0..1 to 0..255, e.g. rgba(255,0,0,0.5) gives alpha 127 with
                // red 255.
                size == 4 -> Color.argb((get(3) * 255).toInt(), get(0).toInt(), get(1).toInt(), get(2).toInt())
                else -> null
            }

        }
    }

    /**
     * Uses the last font-size declaration. For example "font-size:14px" is cut to "14px", the last
     * digit is at index 1, the number is 14 and the unit is "px". Only px sizes produce a span, so
     * "12pt" and "1.5em" change nothing.
     */
    private fun Editable.handleFontSize(attributes: List<String>, start: Int, end: Int) {
        val font = attributes.findLast { it.contains(HTML_TAG_SPAN_FONT_SIZE) }?.dropWhile { !it.isDigit() }
        val sizeIndex = font?.indexOfLast { it.isDigit() } ?: -1

        // A declaration without digits gives -1, and no span is added.
        if(sizeIndex > -1) {
            val size: Float = font?.substring(0, sizeIndex + 1)?.toFloatOrNull() ?: -1f
            val type = font?.substring(sizeIndex + 1) ?: ""
            val sizeInPx = when {
                type == FONT_FORMAT_PX -> size
                else -> 0f
            }

            if (sizeInPx > 0f) {
                // The size is truncated to an Int and, with dip set to true, is applied in
                // density-independent pixels, e.g. 14.7px gives 14.
                setSpan(AbsoluteSizeSpan(sizeInPx.toInt(), true), start, end, Spanned.SPAN_MARK_MARK)
            }
        }

    }

    /**
     * Scale factors for header tags; h1, h4 and any other tag get 1.
     */
    private fun String.getProportionForTag(): Float =
            when (this) {
                "h2" -> 1.5f
                "h3" -> 1.17f
                "h5" -> 0.38f
                "h6" -> 0.67f
                else -> 1f
            }

    /**
     * The context is held weakly and is used for resources, the video overlay and the load
     * notification. getDrawable always returns at once. On a cache hit the drawable already holds
     * the image; otherwise it shows the placeholder while an asynchronous fetch fills it in later.
     */
    class ImageGetter(context: Context? = null, private var imagePlaceHolder : Drawable? = null) : Html.ImageGetter  {
        var context: WeakReference<Context>? = null
        init {
            context?.also {
                this.context = it.weakRef()
            }
        }

        override fun getDrawable(source: String?): Drawable {
            var bitmap: Bitmap?

            val unSpannedImageTag = LevelListDrawable()

            source?.let {
                // A bitmap already cached under the source id is used directly, and no request is
                // made.
                DataManager.instance.getImageById(it)?.let { bitmap ->
                    handleBitmapLoad(it, bitmap, unSpannedImageTag)
                    return unSpannedImageTag
                }
            }

            // The placeholder goes on level 0 at its intrinsic size. Without a placeholder, the
            // drawable has no content until the fetch succeeds.
            imagePlaceHolder?.let { holder ->
                unSpannedImageTag.addLevel(0, 0, holder)
                unSpannedImageTag.setBounds(
                    0,
                    0,
                    holder.intrinsicWidth,
                    holder.intrinsicHeight
                )
            }

            if (source != null) {
                DataManager.instance.fetchData(
                    HttpRequest(
                        source,
                        source,
                        null,
                        true
                    ),
                    object : OnDataResponse.Defaults<Bitmap>() {
                        override fun onResponse(response: Response<Bitmap>) {
                            bitmap = response.data
                            // A response for any other request id is discarded, so only this
                            // source updates this drawable.
                            if (!response.requestId().equals(source)) bitmap = null
                            bitmap?.also {
                                handleBitmapLoad(
                                    source,
                                    it,
                                    unSpannedImageTag
                                )
                                // The notification is sent only while the context is still
                                // reachable, and it carries the source so listeners can tell which
                                // image arrived.
                                context?.get()?.also { context ->
                                    NotificationBus.notify(
                                        context,
                                        ImageLoadedAction,
                                        mapOf("source" to source)
                                    )
                                }
                            }
                        }

                        // On error the drawable keeps the placeholder, or stays empty if there is
                        // none.
                        override fun onError(error: NRError) {
                            Log.d(TAG, "htmlParsError: image fetch error")
                        }
                    }
                )
            }

            return unSpannedImageTag
        }

        /**
         * Adds a play overlay to video thumbnails, then re-encodes the image as PNG and decodes it
         * through SizingBitmapDecoder so that it is scaled to the screen before it is shown.
         */
        internal fun handleBitmapLoad(
            source: String,
            bitmap: Bitmap,
            unSpannedImageTag: LevelListDrawable
        ) {
            val uri = Uri.parse(source)
            var image = bitmap
            uri.takeIf { isVideoThumbnail(it) }?.run {
                        image = bitmapOverlay(image, getVideoOverlayDrawable(uri))
                    }

            val stream = ByteArrayOutputStream()
            // PNG is lossless, so the quality value of 100 has no effect.
            image.compress(Bitmap.CompressFormat.PNG, 100, stream)
            val bd = BitmapDrawable(context?.get()?.resources, SizingBitmapDecoder().decode(stream.toByteArray()))

            // the loaded image goes on level 1, above the placeholder on level 0
            unSpannedImageTag.addLevel(1 ,1, bd)
            unSpannedImageTag.setBounds(0, 0, bd.intrinsicWidth, bd.intrinsicHeight)
            // Switching to level 1 makes the drawable show the loaded image in place of the
            // placeholder.
            unSpannedImageTag.level = 1
        }

        private fun getVideoOverlayDrawable(uri: Uri) =
                when {
                    isVideoThumbnail(uri) -> context?.get()?.getDrawableResource("R.drawable.youtube_play")
                    else -> null
                }

        private fun isVideoThumbnail(uri: Uri) =
            uri.host?.contains("youtube") ?: false
    }

    companion object {
        private const val TAG = "TextTagHandler"

        const val HTML_TAG_STRONG = "strong"
        const val HTML_TAG_HEADER = "h"
        const val HTML_TAG_UNDERLINE = "u"
        const val HTML_TAG_ITALIC = "em"
        /**
         * Custom tag names that getSpannedHtml substitutes for p, span, li and a so that handleTag
         * receives them.
         */
        const val HTML_TAG_PARAGRAPH = "nnp"
        const val HTML_TAG_SPAN = "nspan"

        const val HTML_TAG_UNORDERED_LIST = "ul"
        const val HTML_TAG_ORDERED_LIST = "ol"
        const val HTML_TAG_LIST_ITEM = "nli"

        const val HTML_TAG_LINK = "nna"
        /**
         * Attribute names that replace href and style on the renamed link and span tags.
         */
        const val NHREF_DATA = "nhref"
        const val NSTYLE_DATA = "nstyle"

        const val HTML_TAG_SPAN_FONT_SIZE = "font-size"
        const val HTML_TAG_SPAN_FONT_COLOR = "color"
        const val HTML_TAG_SPAN_BACKGROUND_COLOR = "background-color"

        const val FONT_FORMAT_PT = "pt"
        const val FONT_FORMAT_PX = "px"

        // reads an attribute of the element currently being parsed through the parser's internal fields
        private fun getAttribute(attributeType: String, xmlReader: XMLReader?): String? {
            // Reaches into the parser's element being built and reads its attribute store through
            // reflection. The data array holds five strings per attribute, with the name at offset
            // 1 and the value at offset 4, so the second attribute has its name at index 6 and its
            // value at index 9. A missing attribute gives null, and any reflection failure is
            // logged and also gives null.
            return try {
                val element: Field = xmlReader!!::class.java.getDeclaredField("theNewElement")
                element.isAccessible = true
                val element1 = element[xmlReader]
                val atts: Field = element1::class.java.getDeclaredField("theAtts")
                atts.isAccessible = true
                val atts1 = atts[element1]
                val data: Field = atts1::class.java.getDeclaredField("data")
                data.isAccessible = true
                val data1 = data[atts1] as Array<String>
                val length: Field = atts1::class.java.getDeclaredField("length")
                length.isAccessible = true
                val len: Int = length[atts1] as Int
                for (i in 0 until len) {
                    if (attributeType == data1[5 * i + 1]) {
                        return data1[5 * i + 4]
                    }
                }
                null
            } catch (e: Exception) {
                Log.d("attrError", e.message ?: "No error message")
                null
            }
        }

        /**
         * Returns the last span of the given type whose flags are exactly SPAN_MARK_MARK, which is
         * how the opening markers were set; it returns null when the text is null or has no such
         * span.
         */
        private fun <T> getLastSpan(text: Editable?, type: Class<T>): T? {
            return text?.getSpans(0, text.length, type)?.takeIf { it.isNotEmpty() }
                ?.findLast { text.getSpanFlags(it) == Spanned.SPAN_MARK_MARK }
        }

        /**
         * Rewrites the markup and parses it; any exception is printed and gives null.
         */
        @RequiresApi(Build.VERSION_CODES.N)
        fun getSpannedHtml(text: CharSequence, imageGetter: Html.ImageGetter? = null): Spanned? {
            try {
                val spanStyleRegex = Regex("<span\\s*>|<span\\s+style\\s*=\\s*['\"]")
                val linkStartRegex = Regex("<a\\s+href\\s*=\\s*")

                // For example "<span style='color:red'>x</span>" becomes "<nspan
                // nstyle='color:red'>x</nspan>", and "<a href=\"u\">t</a>" becomes "<nna
                // nhref=\"u\">t</nna>". Escaped angle brackets are decoded first so that escaped
                // markup is parsed as tags.
                return text
                    .replace(Regex("&lt;"), "<")
                    .replace(Regex("&gt;"), ">")
                    .replace(Regex("<p>"), "<$HTML_TAG_PARAGRAPH>")
                    .replace(Regex("</p>"), "</$HTML_TAG_PARAGRAPH>")
                    .replace(Regex("li>"), "$HTML_TAG_LIST_ITEM>")
                    // span style attributes are renamed so they are handled as NStyle spans
                    .replace(spanStyleRegex) {
                        it.value.replace(" style", " $NSTYLE_DATA")
                            .replace("<span", "<$HTML_TAG_SPAN")
                    }
                    .replace(Regex("span>"), "$HTML_TAG_SPAN>")
                    .replace(linkStartRegex) {
                        it.value
                            .replace(
                                "<a ",
                                "<$HTML_TAG_LINK "
                            )
                            .replace(
                                " href",
                                " $NHREF_DATA"
                            )
                    }
                    .replace(Regex("</a>"), "</$HTML_TAG_LINK>")
                    // line breaks are normalized to <br>
                    .replace("</br>", "<br>")
                    .replace("\n", "<br>")
                    .let {
                        // A new TextTagHandler is made for each call, so list flags and counters
                        // never carry over between texts.
                        Html.fromHtml(
                            it,
                            Html.FROM_HTML_MODE_COMPACT or Html.FROM_HTML_OPTION_USE_CSS_COLORS,
                            imageGetter,
                            TextTagHandler()
                        )
                    }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }
    }
}

/*
 * Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which the registry
 * does not serve. It holds only what the app calls: defaults loaded from a <defaultsMap> XML
 * resource, and values looked up by key. No server is asked; every value is its default.
 */
package com.google.firebase.remoteconfig

import android.content.Context
import androidx.annotation.XmlRes
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor() {

    private val defaults = mutableMapOf<String, String>()

    /** Reads the `<entry><key/><value/></entry>` pairs of a defaults XML resource. */
    fun setDefaultsAsync(context: Context, @XmlRes resourceId: Int) {
        val parser = context.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = null
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> key = parser.text.trim()
                    "value" -> key?.let { defaults[it] = parser.text.trim() }
                }
            }
        }
        parser.close()
    }

    fun getValue(key: String) = FirebaseRemoteConfigValue(defaults[key])

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}

/**
 * Values outside the true and false spellings give false here; Firebase throws
 * IllegalArgumentException for them.
 */
class FirebaseRemoteConfigValue(private val value: String?) {
    /** "" for a key that has no value. */
    fun asString(): String = value.orEmpty()

    /** Remote Config's true spellings: 1, true, t, yes, y, on; anything else is false. */
    fun asBoolean(): Boolean = value?.lowercase() in setOf("1", "true", "t", "yes", "y", "on")
}

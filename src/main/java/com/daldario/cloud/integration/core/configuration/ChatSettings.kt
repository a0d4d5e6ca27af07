package com.daldario.cloud.integration.core.configuration

import java.lang.reflect.Modifier

/**
 * The chat's settings as its server configures them.
 */
open class ChatSettings : EnalabilityValidator, Applyable {

    open var enabled: Boolean? = null

    /**
     * UI settings of the chat type, read by the handlers that know their type.
     */
    open var uiSettings: Any? = null

    /**
     * Texts by key, as the server's translations give them.
     */
    var branding: Map<String, String?> = mapOf()

    /**
     * No feature is set here: answers [defaultValue]; subclasses answer the features they hold.
     */
    override fun isEnabled(name: String, defaultValue: Boolean?, data: Any?): Boolean? = defaultValue

    /**
     * Takes every field that [other], a settings object of the same class, has set (not null) over this one's;
     * fields that are [Applyable] themselves are left to the subclass to merge.
     */
    @Throws(IllegalAccessException::class)
    override fun applyOther(other: Any?) {
        // Needs this class or a subclass of it, so every field read below exists on the other.
        if (other == null || !javaClass.isInstance(other)) return
        var type: Class<*>? = javaClass
        // Walks up to Any so superclass fields, enabled and branding included, are copied too.
        while (type != null && type != Any::class.java) {
            type.declaredFields.filterNot { Modifier.isStatic(it.modifiers) }.forEach { field ->
                field.isAccessible = true
                // Null in the other keeps this value, so a set value is never reset to null. Only
                // this object's value is tested: when it is null, an Applyable value of the other
                // is copied. branding is never null, so it is replaced, not merged.
                if (field.get(this) !is Applyable) field.get(other)?.let { field.set(this, it) }
            }
            type = type.superclass
        }
    }

    /**
     * A key present with a null text falls back to the default too.
     */
    fun translate(key: String, default: String?): String? = branding[key] ?: default
}

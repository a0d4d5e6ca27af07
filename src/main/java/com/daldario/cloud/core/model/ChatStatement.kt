package com.daldario.cloud.core.model

import com.daldario.cloud.core.utils.SystemUtil

/**
 * Base of every statement in the chat: its text, time, scope, id and who produced it.
 */
open class ChatStatement @JvmOverloads constructor(
    content: String = "",
    var timestamp: Long = SystemUtil.generateTimestamp(),
    var scope: StatementScope = StatementScope.UnknownScope
) {
    open var text: String = content

    /**
     * Each instance draws its own id at construction; statements created with equal content still
     * get distinct ids.
     */
    var sId: String = SystemUtil.generateUniqueId()

    var producedBy: String? = null

    companion object {
        /**
         * A new blank statement on each call, so holders that change it do not share it.
         */
        @JvmStatic
        fun getEmpty() = ChatStatement()
    }

    /**
     * Uses the runtime subclass name, so subclasses print their own type.
     */
    override fun toString(): String = "${javaClass.simpleName}(sId=$sId, scope=$scope, timestamp=$timestamp, text=$text)"
}

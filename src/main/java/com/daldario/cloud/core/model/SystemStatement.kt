package com.daldario.cloud.core.model

import android.util.Log
import com.daldario.cloud.core.utils.SystemUtil

/**
 * Represents a system statement in the chat.
 * System statements are typically informational messages or notifications related to the system or the bot.
 *
 * @see [ChatStatement] class in the core library.
 */
open class SystemStatement @JvmOverloads constructor(text: String = "", timestamp: Long = SystemUtil.generateTimestamp(), scope: StatementScope = StatementScope.UnknownScope) : ChatStatement(text, timestamp = timestamp, scope = scope)
{
    init
    {
        // Logs every construction at debug level, including subclasses, since javaClass reports
        // the runtime type rather than SystemStatement.
        Log.d("removableSystem", "init: type = ${this.javaClass.simpleName}, timestamp = ${this.timestamp}")
    }
}

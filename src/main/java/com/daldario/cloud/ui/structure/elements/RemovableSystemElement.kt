/*
 * System element backed by a RemovableSystemStatement whose notifications list names the
 * notifications it waits for. On notification it marks itself removable, sends a removables_update
 * notification carrying its eId, and unregisters itself from the dispatcher. It always reports
 * that it is not ready for storage.
 */
package com.daldario.cloud.ui.structure.elements

import android.util.Log
import com.daldario.cloud.core.model.RemovableSystemStatement
import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notification
import com.daldario.cloud.core.utils.SystemUtil
import java.util.ArrayList

/**
 * Element considered to be system message.
 * Listens to notifications and observe itself for removal.
 * */
open class RemovableSystemElement : NotifiableSystemElement{


    constructor(removalNotifications: ArrayList<String>,
                content: String,
                scope: StatementScope,
                timestamp: Long = SystemUtil.generateTimestamp()) : this(
            statement = RemovableSystemStatement(
                    notifications = removalNotifications,
                    content = content,
                    scope = scope,
                    timestamp = timestamp))

    /**
     * Fixes the type to RemovableSystemMessageElement whatever the statement holds.
     */
    constructor(statement: RemovableSystemStatement) : super(RemovableSystemMessageElement,statement)

    private val removableStatement
        get() = chatStatement as? RemovableSystemStatement

    private var removalNotifications: ArrayList<String>
        get() {
            // Returns a new empty list when the statement is not a RemovableSystemStatement.
            return removableStatement?.notifications ?: arrayListOf()
        }
        set(notifications) {
            removableStatement?.run {
                removalNotifications = notifications
            }
        }

    /**
     * Starts false, and only onNotify sets it to true.
     */
    private var canRemove: Boolean = false

    override fun isRemovable() = canRemove


    override fun notifications() = removalNotifications


    /**
     * Any notification delivered here marks the element removable; the notification's own value is
     * only logged.
     */
    override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {
        Log.d("removableSystem", "RemovableSystemElement:onNotify notified on [${notification.notification}]")
        canRemove = true
        // The update is sent before unregistering, and it carries eId so that listeners can find
        // this element.
        dispatcher.notify(Notification("removables_update", eId))
        dispatcher.unregister(this)
    }


    /**
     * Overrides the StorableChatElement default of true.
     */
    override val isStorageReady: Boolean
        get() = false

}

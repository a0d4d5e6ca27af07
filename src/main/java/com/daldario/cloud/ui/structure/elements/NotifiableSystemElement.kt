package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.ChatStatement
import com.daldario.cloud.core.utils.DispatchContinuation
import com.daldario.cloud.core.utils.Notifiable
import com.daldario.cloud.core.utils.Notification

/**
 * System chat element that has a notification receiver capable of notifying and interested party to remove the element.
 * */
open class NotifiableSystemElement : SystemChatElement, Notifiable{

    constructor(type: Int = SystemMessageElement,
                statement: ChatStatement) : super(type, statement)

    /**
     * Does nothing here. RemovableSystemElement overrides it to react to removal notifications.
     */
    override fun onNotify(notification: Notification, dispatcher: DispatchContinuation) {

    }
}

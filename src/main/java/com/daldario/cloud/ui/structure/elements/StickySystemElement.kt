package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.core.utils.SystemUtil
import java.util.ArrayList

/**
 * Element considered to be sticky system message.
 * Listens to notifications and observe itself for removal.
 * */
class StickySystemElement : RemovableSystemElement, StickyElement {
    /**
     * Builds the same statement as RemovableSystemElement, so the type is still 8. The
     * StickyElement marker is the only difference.
     */
    constructor(removalNotifications: ArrayList<String>,
                content: String,
                scope: StatementScope,
                timestamp: Long = SystemUtil.generateTimestamp()) : super(
        removalNotifications = removalNotifications,
        content = content,
        scope = scope,
        timestamp = timestamp)
}

/*
 * Lets a system message view expose its SystemMessageConfig and forwards adaptSelectableText to
 * it, reading false and ignoring writes while uiConfig is null.
 */
package com.daldario.cloud.ui.structure.configuration

import com.daldario.cloud.ui.views.chatelement.BubbleContentAdapter

interface SystemMessageAdapter : BubbleContentAdapter {

    override var adaptSelectableText: Boolean
        get() = uiConfig?.adaptSelectableText ?: false
        set(value) { uiConfig?.adaptSelectableText = value }

    var uiConfig: SystemMessageConfig?
}

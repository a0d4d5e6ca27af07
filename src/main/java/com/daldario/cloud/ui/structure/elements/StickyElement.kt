package com.daldario.cloud.ui.structure.elements

/**
 * Interface used for elements considered to be sticky
 *
 * @see StorableChatElement
 * */
interface StickyElement

package com.daldario.cloud.ui.structure.controller

import com.daldario.cloud.core.utils.Completion

/**
 * Holds a [com.daldario.cloud.core.utils.NRError] object listener.
 * This gets called when chat get loaded.
 * Gets triggered when a chat loads or fails to load.
 */
interface ChatLoadedListener : Completion<ChatLoadResponse>

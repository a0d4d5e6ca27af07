/*
 * Merges a container of quick options with element option handling into one type.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.integration.bot.models.QuickOption
import com.daldario.cloud.ui.views.OptionsContainer

interface ChatElementOptionsAdapter : OptionsContainer<QuickOption>, ElementOptionsHandler

package com.daldario.cloud.ui.structure.handlers

import android.content.Context
import com.daldario.cloud.integration.core.AccountInfo

/**
 * Factory for creation ChatHandler depending on settings.
 */
interface HandlerFactory {

    /**
     * account may be null, and a handler must still be returned.
     */
    fun getHandler(context: Context, account: AccountInfo?): ChatHandler?
}

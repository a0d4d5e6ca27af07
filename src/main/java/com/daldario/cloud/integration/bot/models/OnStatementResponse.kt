package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.core.utils.network.OnDataResponse
import com.daldario.cloud.core.utils.network.Response
import com.daldario.cloud.integration.bot.utils.StatementResponseAdapter

import java.lang.reflect.Type

/**
 * On statement response listener
 */
interface OnStatementResponse : OnDataResponse<StatementResponse> {
    /**
     * Supplies the adapter used to parse the raw response into StatementResponse.
     */
    override val typeAdapter: Any
        get() = StatementResponseAdapter()

    override val type: Type
        get() = StatementResponse::class.java
    /**
     * Success - typed response
     *
     * Override this to handle typed success response. Default implementation
     * does not handle success.
     */
    fun onResponse(response: StatementResponse) {}
    /**
     * Hands the parsed response on to the typed onResponse, which implementers override.
     */
    override fun onResponse(response: Response<StatementResponse>) {
        response.data?.let { onResponse(it) }
    }
    /** Default - Empty implementation of StatementResponse callbacks */
    class Defaults : OnStatementResponse
}

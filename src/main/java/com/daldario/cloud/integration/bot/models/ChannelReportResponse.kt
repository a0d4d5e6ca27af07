package com.daldario.cloud.integration.bot.models

/**
 * The response of a channeling report (api/channeling/v1/report).
 */
class ChannelReportResponse

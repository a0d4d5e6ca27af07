package com.daldario.cloud.integration.bot.models

/**
 * The response of an article request (api/faq/v1/answer.js).
 */
class ArticleResponse

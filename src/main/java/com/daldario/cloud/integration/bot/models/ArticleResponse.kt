package com.daldario.cloud.integration.bot.models

import com.daldario.cloud.integration.bot.utils.LinkedArticleHandler

/**
 * The response of an article request (api/faq/v1/answer.js): the article's title and body.
 */
class ArticleResponse {
    /**
     * The body below converts its links on every read; the stored field keeps the server's text.
     */
    var title: String = ""

    /**
     * The body as the server gives it, its links to other articles turned into article links.
     */
    var body: String = ""
        get() = LinkedArticleHandler.updateLinkedArticles(field)
}

package com.daldario.cloud.integration.bot.utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LinkedArticleHandlerTest {

    @Test
    fun articleLinkAndVideoThumbnailGoToTheirOwnTags() {
        assertEquals(
            "<p><a href=\"javascript:void(0)\" nanoreplinkid=\"12\">top</a> or <a href=nanoreplinkid://1004 nanoreplinkid=\"1004\">check-in</a></p>",
            LinkedArticleHandler.updateLinkedArticles(
                "<p><a href=\"javascript:void(0)\" nanoreplinkid=\"12\">top</a> or <a href=\"javascript:void(0)\" nanoreplinkid=\"1004\">check-in</a></p>"))
        // The YouTube iframe becomes a thumbnail link followed by an empty paragraph. Other
        // iframes are kept.
        assertEquals(
            "<div><iframe src=\"https://maps.example.com/embed\"></iframe><a href=https://www.youtube.com/embed/abc123>" +
                "<img src=\"http://img.youtube.com/vi/abc123/0.jpg\"/></a><p></p></div>",
            LinkedArticleHandler.updateLinkedArticles(
                "<div><iframe src=\"https://maps.example.com/embed\"></iframe><iframe src=\"https://www.youtube.com/embed/abc123\"></iframe></div>"))
    }
}

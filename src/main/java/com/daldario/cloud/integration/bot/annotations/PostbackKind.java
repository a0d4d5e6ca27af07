/*
 * Source-only annotation used as a namespace of postback kind strings; FaqDataResponse passes the
 * article kind as a QuickOption's internal data.
 */
package com.daldario.cloud.integration.bot.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PostbackKind {
    String KindOtherPostback = "other";
    String KindInlinePostback = "persistent";
    String KindOptionSelectionPostback = "select";
    String KindArticlePostback = "article";
    String KindTreeStatementPostback = "tree";
}

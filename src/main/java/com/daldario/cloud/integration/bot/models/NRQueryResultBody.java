/*
 * Splits a query result into its main body and the text between the first nanorepextradata start
 * and end tags.
 */
package com.daldario.cloud.integration.bot.models;

/**
 * $query method result class parser
 */
public class NRQueryResultBody {
    private String extraData;
    private String body;
    private final String startTag;
    private final String endTag;

    public NRQueryResultBody(String body) {
        startTag = "<nanorepextradata>";
        endTag = "</nanorepextradata>";
        int startTagIndex = body.indexOf(startTag);
        int endTagIndex = body.indexOf(endTag);

        // If either tag is missing, the body is kept whole and extraData stays null;
        // "Hi<nanorepextradata>x</nanorepextradata> there" gives extraData "x" and body "Hi
        // there".
        if (startTagIndex != -1 && endTagIndex != -1) {
            extraData = body.substring(startTagIndex + startTag.length(), endTagIndex);
            this.body = body.substring(0, startTagIndex) + body.substring(endTagIndex + endTag.length());
        } else {
            this.body = body;
        }
    }

    public String getBody() {
        return body;
    }

    public String getExtraData() {
        return extraData;
    }
}

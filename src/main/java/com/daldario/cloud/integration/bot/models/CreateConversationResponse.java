/*
 * Read-only holder of a created conversation's id and language, exposed through getters only.
 */
package com.daldario.cloud.integration.bot.models;

/**
 * model for create conversation response
 */
public class CreateConversationResponse {
    private String id;
    private String lang;

    public String getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }
}

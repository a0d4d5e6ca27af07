/*
 * Holds a response token and its entity names; only the token has a setter.
 */
package com.daldario.cloud.integration.bot.models;

/***
 * response token implementation
 */
public class NRToken {

    private String token;
    private String[] entities;

    public String getToken() {
        return token;
    }

    public String[] getEntities() {
        return entities;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

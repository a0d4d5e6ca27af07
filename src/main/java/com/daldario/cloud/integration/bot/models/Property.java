package com.daldario.cloud.integration.bot.models;

/***
 * a named value: its key, the label shown for it and the value
 */
public class Property {

    private String key;

    private String label;

    private String value;

    /**
     * Nothing checks the arguments, so nulls are stored as given; no setter changes them later.
     */
    public Property(String key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}

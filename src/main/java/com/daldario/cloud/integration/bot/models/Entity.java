/*
 * Entity is a Property that adds a statement id, a lifecycle and a confidence, all kept as strings
 * and settable after construction. Its public static type names are filled in by a static
 * initializer, so they hold their values once the class is initialized.
 */
package com.daldario.cloud.integration.bot.models;

/***
 * implementation of Entity Object
 */
public class Entity extends Property {

    private String statementId;

    private String lifecycle;

    private String confidence;


    static {
        // These assignments target the fields declared at the end of the class; Java allows a
        // plain assignment before the declaration, and since those declarations have no
        // initializers the values set here stay.
        STATEMENT = "statement";
        TEXT = "text";
        NUMBER = "number";
        DATE = "date";
        DURATION = "duration";
        PERSISTENT = "persistent";
        TOPIC = "topic";
    }

    /**
     * Key, label and value go to Property; statementId stays null until setStatementId is called.
     */
    public Entity(String lifecycle, String key, String label, String value, String confidence) {
        super(key, label, value);
        this.lifecycle = lifecycle;
        this.confidence = confidence;
    }

    public String getConfidence() {
        return confidence;
    }


    public void setConfidence(String confidence) {
        this.confidence = confidence;
    }


    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public String getLifecycle() {
        return lifecycle;
    }

    public void setLifecycle(String lifecycle) {
        this.lifecycle = lifecycle;
    }

    public static String STATEMENT;
    public static String TEXT;
    public static String DATE;
    public static String DURATION;
    public static String PERSISTENT;
    public static String TOPIC;
    public static String NUMBER;
}

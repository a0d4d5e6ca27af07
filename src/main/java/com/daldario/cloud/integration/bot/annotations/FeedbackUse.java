/*
 * Runtime-retained annotation for fields and methods whose required description string can be read
 * back by reflection while the app runs.
 */
package com.daldario.cloud.integration.bot.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * To specify details of this method
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface FeedbackUse {
    String description();
}

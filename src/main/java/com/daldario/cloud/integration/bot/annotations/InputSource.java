package com.daldario.cloud.integration.bot.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * To specify the source of input (Using for AutoComplete formName at this time)
 */
@Retention(RetentionPolicy.SOURCE)
public @interface InputSource {
    /**
     * Only these constants are used; the annotation itself is discarded at compile time.
     */
    String autocomplete = "BotAutoComplete";
    String key = "";
}

/*
 * Names the four chat form kinds (before chat, after chat, email and unavailability) as string
 * constants whose values equal their field names.
 */
package com.daldario.cloud.integration.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FormType {
    String PreChatForm = "PreChatForm";
    String PostChatForm = "PostChatForm";
    String EmailForm = "EmailForm";
    String UnavailabilityForm = "UnavailabilityForm";
}

/*
 * String constants for chat notification events, grouped by a StringDef so that lint flags other
 * strings where the annotation is applied. With SOURCE retention nothing is checked at run time.
 */
package com.daldario.cloud.ui.structure.controller;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Contains chat notification events.
 */
@StringDef(value = {ChatNotifications.PostChatFormSubmissionResults,
    ChatNotifications.UnavailabilityFormSubmissionResults, ChatNotifications.LanguageChanged})
@Retention(RetentionPolicy.SOURCE)
public @interface ChatNotifications {
  String PostChatFormSubmissionResults = "postchat_submission_results";
  String UnavailabilityFormSubmissionResults = "unavailability_submission_results";
  String LanguageChanged = "language_changed";
}

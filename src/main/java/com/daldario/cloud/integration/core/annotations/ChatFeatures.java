/*
 * Groups the string keys that name chat features and their settings, from live-agent escalation
 * and typing indicators to uploads, feedback, timestamps and autocomplete. The fields are
 * implicitly public static final String constants, read as ChatFeatures.X.
 */
package com.daldario.cloud.integration.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With SOURCE retention the annotation is dropped at compile time. The constants are still
 * compile-time constants and are copied into each class that uses them, so changing a value needs
 * those classes rebuilt.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ChatFeatures {
    /**
     * The key string can differ from the field name, as here and in FetchChatLogRequest and
     * file_upload_ftr; comparisons see the string, not the name.
     */
    String LiveAgent = "askAgent";
    String UserChatLogRequest = "UserChatLogRequest";
    String ChatLogRequest = "FetchChatLogRequest";
    String TypingIndication = "typingIndication";
    String FileUpload = "file_upload_ftr";
    String InstantFeedback = "InstantFeedback";
    String TimedFeedback = "TimedFeedback";
    String TimedFeedbackTimeout = "TimedFeedbackTimeout";
    String InstantFeedbackDisplayType = "InstantFeedbackDisplayType";
    String ConversationAutostart = "ConversationAutostart";
    String Chatbar = "chatbar";
    String EndLiveChatSupport = "endLiveChatSupport";
    String ChatFastScroll = "ChatFastScroll";
    String FastScrollDelta = "FastScrollDelta";
    String AgentTypingIndicator = "AgentTypingIndicator";
    String UserTypingIndicator = "UserTypingIndicator";
    String UploadFile = "UploadFile";
    String UploadImage = "UploadImage";
    String ReadmoreThreshold = "ReadmoreThreshold";
    String TimestampDisplay = "TimestampDisplay";
    String DatestampDisplay = "DatestampDisplay";
    String FloatingDatestamp = "FloatingDatestamp";
    String ClearConversation = "ClearConversation";
    String HistoryPreLoad = "HistoryPreLoad";
    String Authentication = "Authentication";
    String Autocomplete = "Autocomplete";

}

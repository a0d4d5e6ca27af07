/*
 * Lists the string keys for per-session configuration, such as chat and sender ids, domain,
 * application id, acknowledgement timeout and logging, as source-only annotation constants.
 */
package com.daldario.cloud.integration.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SessionInfoConfigKeys {
    String ChatId = "chatId";
    String LastReceivedMessageId = "lastReceivedMessageId";
    String SkipPrechat = "skipPrechat";
    String TokenStoreKey = "tokenStoreKey";
    String MISSING_DATA = "missing_data";
    String SenderId = "senderId";
    String PreviousSenderId = "previousSenderId";
    String ShouldStartNewChat = "shouldStartNewChat";
    String Domain = "domain";
    String ApplicationId = "applicationId";
    /**
     * The field is AckTimeout but the key string is messageAckTimeout.
     */
    String AckTimeout = "messageAckTimeout";
    String IsTextOnly = "isTextOnly";
    String Logging = "logging";
    String WelcomeMessage = "welcomeMessage";
}

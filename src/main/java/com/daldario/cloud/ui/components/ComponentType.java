/*
 * Gives string identifiers for chat screen UI components such as input, typing, uploads and queue
 * status.
 */
package com.daldario.cloud.ui.components;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ComponentType {
    String ChatBottomButton = "chatBottomButton";
    String ChatInputCmp = "chatInputCmp";
    String LiveTypingCmp = "liveTypingCmp";
    /**
     * Values need not match field names: UploadsStripCmp maps to uploadsCmp and QueueStatusCmp to
     * queueBarCmp.
     */
    String UploadsStripCmp = "uploadsCmp";
    String ProgressSpinnerCmp = "ProgressSpinnerCmp";
    String LoadingCmp = "LoadingCmp";
    String QueueStatusCmp = "queueBarCmp";
    String ChatBarCmp = "chatBarCmp";
    String NoAvailableChatCmp = "NoAvailableChatCmp";
}

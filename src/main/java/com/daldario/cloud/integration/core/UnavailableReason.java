/*
 * Enumerates the reasons a chat can be reported unavailable, from a full queue to a disabled
 * service.
 */
package com.daldario.cloud.integration.core;

public enum UnavailableReason {
    QueueFull,
    NoOperators,
    VisitorBlocked,
    OutsideHours,
    Unknown,
    answerTimeout,
    Unsecure,
    Error,
    NoConnection,
    ServiceUnavailable ,
    ServiceDisabled
}

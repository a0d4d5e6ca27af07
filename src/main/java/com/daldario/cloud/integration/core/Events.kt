/*
 * String keys naming event types; for example Data, Action and Error are passed to Event by
 * account, action-request and error events.
 */
package com.daldario.cloud.integration.core

const val State = "state"
const val Message = "message"
const val Data = "data"
const val Chat = "chat"
const val Operator = "operator"
const val Empty = "empty"
const val Error = "error"
const val Upload = "upload"
const val Action = "actionRequest"
const val UserAction = "user_action"
const val Configurations = "configurations"
const val Notification = "notification"
const val StatementResponse = "statement_response"
const val StatementStatus = "statement_status"

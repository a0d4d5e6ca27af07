/*
 * An outgoing statement with empty text, whose mutable upload info describes the file being sent.
 */
package com.daldario.cloud.ui.views.chatelement

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.integration.core.OutgoingStatement
import com.daldario.cloud.integration.utils.FileUploadInfo

class UploadChatStatement(var uploadInfo: FileUploadInfo, scope: StatementScope) : OutgoingStatement("", scope)

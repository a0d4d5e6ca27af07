/*
 * Builds a UIElementController for a given statement scope, and can be written as a lambda.
 */
package com.daldario.cloud.ui.structure.elements

import com.daldario.cloud.core.model.StatementScope
import com.daldario.cloud.ui.viewholder.controllers.UIElementController

fun interface ElementControllerFactory {
    fun produceController(scope: StatementScope): UIElementController
}

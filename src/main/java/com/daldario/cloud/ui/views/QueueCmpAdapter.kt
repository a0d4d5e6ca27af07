/*
 * Declares a floating text component that takes Unit, so it carries no data.
 */
package com.daldario.cloud.ui.views

public interface QueueCmpAdapter : FloatingTextCmpAdapter<Unit>

/*
 * Config type for the no-available-chat view that adds nothing to CustomViewConfig.
 */
package com.daldario.cloud.ui.structure.configuration

class NoAvailableChatConfig : CustomViewConfig()

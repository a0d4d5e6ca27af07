package com.daldario.cloud.core.utils

/**
 * Action string broadcast or matched once an image has finished loading.
 */
const val ImageLoadedAction = "nanorep.action.ImageLoaded"

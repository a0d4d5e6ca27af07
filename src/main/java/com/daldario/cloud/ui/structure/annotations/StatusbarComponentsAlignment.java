package com.daldario.cloud.ui.structure.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Used for positioning status bar items
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StatusbarComponentsAlignment {

}

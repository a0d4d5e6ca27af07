package com.daldario.cloud.ui.structure.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Used to define alignment of the content of a view.
 */
@HorizontalAlignment
@VerticalAlignment
@Retention(RetentionPolicy.SOURCE)
public @interface ContentAlignment {

}

package com.daldario.cloud.ui.structure.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Used together with {@link ContentAlignment} annotation to define the horizontal alignment of the
 * content of a component.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface HorizontalAlignment {

}

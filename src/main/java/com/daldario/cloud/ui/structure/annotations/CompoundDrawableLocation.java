/*
 * Lint-only int constants for the side of a compound drawable. The values 0 to 3 match the indexes
 * of the left, top, right and bottom entries in the array getCompoundDrawables returns.
 */
package com.daldario.cloud.ui.structure.annotations;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation used to describe specific {@link androidx.appcompat.widget.AppCompatButton} Compound
 * Drawable locations.
 *
 * @see androidx.appcompat.widget.AppCompatButton#getCompoundDrawables()
 */

@IntDef({CompoundDrawableLocation.LEFT, CompoundDrawableLocation.TOP, CompoundDrawableLocation.RIGHT,
    CompoundDrawableLocation.BOTTOM})
@Retention(RetentionPolicy.SOURCE)
public @interface CompoundDrawableLocation {
  int LEFT = 0;
  int TOP = 1;
  int RIGHT = 2;
  int BOTTOM = 3;
}

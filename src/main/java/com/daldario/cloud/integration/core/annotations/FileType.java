/*
 * Names the file categories as upper-case string constants, held in a source-only annotation type.
 */
package com.daldario.cloud.integration.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface FileType {
   String Default = "DEFAULT";
   String Picture = "PICTURE";
   String Excel = "EXCEL";
   String Archive = "ARCHIVE";
}

/*
 * Source-only IntDef of positions in the chat. Floating is -1 and the values skip 1, so they are
 * not consecutive indexes.
 */
package com.daldario.cloud.ui.views;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({PositionInChat.Floating, PositionInChat.Top, PositionInChat.AboveInput, PositionInChat.Bottom})
@Retention(RetentionPolicy.SOURCE)
public @interface PositionInChat {
  int Floating = -1;
  int Top = 0;
  int AboveInput = 2;
  int Bottom = 3;
}

/*
 * A plain holder for an item view that adds nothing, so bind, clear and setVisibility keep the
 * empty base behavior.
 */
package com.daldario.cloud.ui.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import com.daldario.cloud.ui.viewholder.base.ChatComponentViewHolder;

public class ProgressViewHolder extends ChatComponentViewHolder {
  public ProgressViewHolder(@NonNull View itemView) {
    super(itemView);
  }
}

/*
 * Base RecyclerView holder for chat items whose bind, clear and setVisibility do nothing, so
 * subclasses override only what they need. setVisibility here leaves itemView unchanged.
 */
package com.daldario.cloud.ui.viewholder.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ChatComponentViewHolder extends RecyclerView.ViewHolder implements BindableViewHolder{
  public ChatComponentViewHolder(@NonNull View itemView) {
    super(itemView);
  }

  @Override
  public void bind() {
    //no-op
  }

  @Override
  public void clear() {
  }

  public void setVisibility(int visibility) {
  }
}

/*
 * Binds a chat bubble's content: an icon ImageView and a ChatTextView for the text. The layout is
 * inflated into a caller-supplied parent, which then serves as the binding's root, so the two
 * views are found as children of that parent.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.ChatTextView;

public final class BubbleContentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ceBubbleContentIcon;

  @NonNull
  public final ChatTextView ceBubbleContentText;

  private BubbleContentViewBinding(@NonNull View rootView, @NonNull ImageView ceBubbleContentIcon,
      @NonNull ChatTextView ceBubbleContentText) {
    this.rootView = rootView;
    this.ceBubbleContentIcon = ceBubbleContentIcon;
    this.ceBubbleContentText = ceBubbleContentText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      // Throws when parent is null, because there is no other view for the layout's contents to
      // live in.
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.bubble_content_view, parent);
    // bind gets the parent, so the icon and text must be reachable as its children.
    return bind(parent);
  }

  @NonNull
  public static BubbleContentViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The icon is checked first, so a layout missing both views reports the icon's id.
      id = R.id.ce_bubble_content_icon;
      ImageView ceBubbleContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleContentIcon == null) {
        break missingId;
      }

      id = R.id.ce_bubble_content_text;
      ChatTextView ceBubbleContentText = ViewBindings.findChildViewById(rootView, id);
      if (ceBubbleContentText == null) {
        break missingId;
      }

      // The root is stored as a plain View, with no cast.
      return new BubbleContentViewBinding(rootView, ceBubbleContentIcon, ceBubbleContentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the layout for a locally sent chat bubble: a LinearLayout root, an inner LinearLayout
 * container and a ChatTextView for the message. The inflate overloads produce the root view and
 * pass it to bind. bind finds the container and message view by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.ChatTextView;

public final class BubbleLocalViewholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout viewholderLocalBubbleContainer;

  @NonNull
  public final ChatTextView viewholderLocalBubbleMessageTextview;

  private BubbleLocalViewholderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout viewholderLocalBubbleContainer,
      @NonNull ChatTextView viewholderLocalBubbleMessageTextview) {
    this.rootView = rootView;
    this.viewholderLocalBubbleContainer = viewholderLocalBubbleContainer;
    this.viewholderLocalBubbleMessageTextview = viewholderLocalBubbleMessageTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BubbleLocalViewholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BubbleLocalViewholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. The view is attached below only when attachToParent is
    // true, and that throws if parent is null.
    View root = inflater.inflate(R.layout.bubble_local_viewholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BubbleLocalViewholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups search below the root, so the container must be a descendant rather than the root
      // itself.
      id = R.id.viewholder_local_bubble_container;
      LinearLayout viewholderLocalBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewholderLocalBubbleContainer == null) {
        break missingId;
      }

      id = R.id.viewholder_local_bubble_message_textview;
      ChatTextView viewholderLocalBubbleMessageTextview = ViewBindings.findChildViewById(rootView, id);
      if (viewholderLocalBubbleMessageTextview == null) {
        break missingId;
      }

      // The root must be a LinearLayout or the cast throws ClassCastException; the binding keeps
      // root, container and message view for callers.
      return new BubbleLocalViewholderBinding((LinearLayout) rootView,
          viewholderLocalBubbleContainer, viewholderLocalBubbleMessageTextview);
    }
    // id names the lookup that failed; for example, it is the message view's id if the container
    // was found but the message view was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the chat_autocomplete_view layout, whose views are inflated straight into a
 * caller-supplied parent, and exposes its send view container. The parent itself becomes the
 * binding's root. bind throws a NullPointerException naming the id if the container is not found
 * beneath it.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class ChatAutocompleteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout sendViewContainer;

  private ChatAutocompleteViewBinding(@NonNull View rootView,
      @NonNull FrameLayout sendViewContainer) {
    this.rootView = rootView;
    this.sendViewContainer = sendViewContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAutocompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull contract at runtime, because the inflated views are added to parent
    // and parent is then bound.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.chat_autocomplete_view, parent);
    // Binds the parent rather than a new root, so getRoot returns the caller's ViewGroup with the
    // inflated views among its children.
    return bind(parent);
  }

  @NonNull
  public static ChatAutocompleteViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.send_view_container;
      FrameLayout sendViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendViewContainer == null) {
        break missingId;
      }

      return new ChatAutocompleteViewBinding(rootView, sendViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the chat_text_view layout, inflated directly into a required parent, to its message text
 * view and its StatusView. The parent serves as the root. bind checks chat_text and then
 * timestamp_status, so the error names the first id that is absent.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.StatusView;

public final class ChatTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView chatText;

  @NonNull
  public final StatusView timestampStatus;

  private ChatTextViewBinding(@NonNull View rootView, @NonNull AppCompatTextView chatText,
      @NonNull StatusView timestampStatus) {
    this.rootView = rootView;
    this.chatText = chatText;
    this.timestampStatus = timestampStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this form attaches the inflated views to it, so bind then searches
    // parent for the required children.
    inflater.inflate(R.layout.chat_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ChatTextViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.chat_text;
      AppCompatTextView chatText = ViewBindings.findChildViewById(rootView, id);
      if (chatText == null) {
        break missingId;
      }

      // id is reassigned before each lookup, so the failure path reports the view that was
      // actually missing.
      id = R.id.timestamp_status;
      StatusView timestampStatus = ViewBindings.findChildViewById(rootView, id);
      if (timestampStatus == null) {
        break missingId;
      }

      return new ChatTextViewBinding(rootView, chatText, timestampStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the view_action_field layout: a title, a data text, an error
 * message, clear and error icons, and a line. Inflating and binding an existing view both end in
 * bind. bind requires all six ids below a ConstraintLayout root and otherwise throws a
 * NullPointerException naming the first id missing in alphabetical order.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ViewActionFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView viewDataText;

  @NonNull
  public final TextView viewErrorMessage;

  @NonNull
  public final ImageView viewIconClear;

  @NonNull
  public final ImageView viewIconError;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView viewTitle;

  private ViewActionFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView viewDataText, @NonNull TextView viewErrorMessage,
      @NonNull ImageView viewIconClear, @NonNull ImageView viewIconError, @NonNull View viewLine,
      @NonNull TextView viewTitle) {
    this.rootView = rootView;
    this.viewDataText = viewDataText;
    this.viewErrorMessage = viewErrorMessage;
    this.viewIconClear = viewIconClear;
    this.viewIconError = viewIconError;
    this.viewLine = viewLine;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewActionFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params are still derived from parent;
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.view_action_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out here with id set to that lookup's id, so the return below runs
    // only when all six views were found.
    missingId: {
      id = R.id.view_data_text;
      TextView viewDataText = ViewBindings.findChildViewById(rootView, id);
      if (viewDataText == null) {
        break missingId;
      }

      id = R.id.view_error_message;
      TextView viewErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (viewErrorMessage == null) {
        break missingId;
      }

      id = R.id.view_icon_clear;
      ImageView viewIconClear = ViewBindings.findChildViewById(rootView, id);
      if (viewIconClear == null) {
        break missingId;
      }

      id = R.id.view_icon_error;
      ImageView viewIconError = ViewBindings.findChildViewById(rootView, id);
      if (viewIconError == null) {
        break missingId;
      }

      id = R.id.view_line;
      // Typed only as View, so any view class under view_line is accepted, whereas the other
      // lookups cast to TextView or ImageView and fail with ClassCastException on a mismatch.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new ViewActionFieldBinding((ConstraintLayout) rootView, viewDataText, viewErrorMessage,
          viewIconClear, viewIconError, viewLine, viewTitle);
    }
    // Example: if view_icon_error alone is absent, id holds R.id.view_icon_error and the message
    // ends in com.peltatia.android:id/view_icon_error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the view_card_type_field layout: a card type icon, an
 * editable data input, a title, a toggle icon and a line. Both inflate overloads end in bind. bind
 * needs all five ids below a ConstraintLayout root and otherwise throws a NullPointerException
 * naming the first missing one.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class ViewCardTypeFieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView viewCardTypeIcon;

  @NonNull
  public final AppCompatEditText viewDataInput;

  @NonNull
  public final View viewLine;

  @NonNull
  public final TextView viewTitle;

  @NonNull
  public final ImageView viewToggleIcon;

  private ViewCardTypeFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView viewCardTypeIcon, @NonNull AppCompatEditText viewDataInput,
      @NonNull View viewLine, @NonNull TextView viewTitle, @NonNull ImageView viewToggleIcon) {
    this.rootView = rootView;
    this.viewCardTypeIcon = viewCardTypeIcon;
    this.viewDataInput = viewDataInput;
    this.viewLine = viewLine;
    this.viewTitle = viewTitle;
    this.viewToggleIcon = viewToggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardTypeFieldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTypeFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params come from parent; a true
    // attachToParent needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_card_type_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardTypeFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup exits this block with id set to the failing id. Lookups run
    // alphabetically, so if both view_line and view_title are absent, only view_line is reported.
    missingId: {
      id = R.id.view_card_type_icon;
      ImageView viewCardTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewCardTypeIcon == null) {
        break missingId;
      }

      id = R.id.view_data_input;
      // The input is typed as AppCompatEditText, so a view under this id that is not one fails
      // with ClassCastException rather than being reported as missing.
      AppCompatEditText viewDataInput = ViewBindings.findChildViewById(rootView, id);
      if (viewDataInput == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_title;
      TextView viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      id = R.id.view_toggle_icon;
      ImageView viewToggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (viewToggleIcon == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a root that is not a
      // ConstraintLayout, with every child present, fails here with ClassCastException.
      return new ViewCardTypeFieldBinding((ConstraintLayout) rootView, viewCardTypeIcon,
          viewDataInput, viewLine, viewTitle, viewToggleIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

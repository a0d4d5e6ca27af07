/*
 * Gives typed access to the views of the error_screen layout. inflate builds the tree and passes
 * its root to bind, which finds bottom_space, done_button, error_icon, error_text and error_title
 * and stores them in a holder with final fields. parentView is not looked up by id: it is the root
 * itself, cast to ConstraintLayout, so getRoot() and parentView return the same object. A missing
 * id, or a root of any other type, makes bind throw, so this class and the layout must change
 * together.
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
import com.google.android.material.button.MaterialButton;

public final class ErrorScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView errorTitle;

  /**
   * Same instance as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout parentView;

  private ErrorScreenBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomSpace,
      @NonNull MaterialButton doneButton, @NonNull ImageView errorIcon,
      @NonNull TextView errorText, @NonNull TextView errorTitle,
      @NonNull ConstraintLayout parentView) {
    this.rootView = rootView;
    this.bottomSpace = bottomSpace;
    this.doneButton = doneButton;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.errorTitle = errorTitle;
    this.parentView = parentView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout params are not applied until a caller adds it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ErrorScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies LayoutParams. Attaching is done below,
    // and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.error_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorScreenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in a fixed order, and the first null ends the block with id still naming that
    // view. For example, if done_button and error_title are both absent, the message names
    // done_button.
    missingId: {
      id = R.id.bottom_space;
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.done_button;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.error_title;
      TextView errorTitle = ViewBindings.findChildViewById(rootView, id);
      if (errorTitle == null) {
        break missingId;
      }

      // No lookup here: the root doubles as parentView. For any other root type, this cast throws
      // ClassCastException before the constructor runs.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      return new ErrorScreenBinding((ConstraintLayout) rootView, bottomSpace, doneButton, errorIcon,
          errorText, errorTitle, parentView);
    }
    // The resource name has the form package:id/entry, for example one ending in id/error_icon, so
    // the message shows which layout id is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

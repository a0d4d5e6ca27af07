/*
 * Holds typed references to the views of the checkin_confirmation_screen layout: a button section
 * with cancel, home and try-again buttons, a status icon and message, and an instructions message.
 * inflate creates the tree from the layout resource and hands its root to bind. bind checks all
 * seven children in declaration order before building the instance. Fields are final and set only
 * in the private constructor, so a binding always refers to one view tree.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.peltatia.android.R;

public final class CheckinConfirmationScreenBinding implements ViewBinding {
  /**
   * Root held privately and returned by getRoot. It is a ConstraintLayout, matching the cast in
   * bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonSection;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button homeButton;

  @NonNull
  public final TextView instructionsMessage;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusMessage;

  @NonNull
  public final Button tryAgainButton;

  /**
   * Argument order must match the call in bind. Three parameters share the Button type, so
   * swapping two of them would still compile but bind the wrong buttons.
   */
  private CheckinConfirmationScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout buttonSection, @NonNull Button cancelButton,
      @NonNull Button homeButton, @NonNull TextView instructionsMessage,
      @NonNull ImageView statusIcon, @NonNull TextView statusMessage,
      @NonNull Button tryAgainButton) {
    this.rootView = rootView;
    this.buttonSection = buttonSection;
    this.cancelButton = cancelButton;
    this.homeButton = homeButton;
    this.instructionsMessage = instructionsMessage;
    this.statusIcon = statusIcon;
    this.statusMessage = statusMessage;
    this.tryAgainButton = tryAgainButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckinConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckinConfirmationScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives the root parent-based layout params. The
    // attach step is done separately just below.
    View root = inflater.inflate(R.layout.checkin_confirmation_screen, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckinConfirmationScreenBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // If the first six lookups succeed and tryAgainButton is absent, id is R.id.tryAgainButton
    // when the break reaches the throw, so the exception names that id.
    missingId: {
      id = R.id.buttonSection;
      LinearLayout buttonSection = rootView.findViewById(id);
      if (buttonSection == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.homeButton;
      Button homeButton = rootView.findViewById(id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.instructionsMessage;
      TextView instructionsMessage = rootView.findViewById(id);
      if (instructionsMessage == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = rootView.findViewById(id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusMessage;
      TextView statusMessage = rootView.findViewById(id);
      if (statusMessage == null) {
        break missingId;
      }

      id = R.id.tryAgainButton;
      Button tryAgainButton = rootView.findViewById(id);
      if (tryAgainButton == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root. Any other root class throws ClassCastException here,
      // after all lookups have passed.
      return new CheckinConfirmationScreenBinding((ConstraintLayout) rootView, buttonSection,
          cancelButton, homeButton, instructionsMessage, statusIcon, statusMessage, tryAgainButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

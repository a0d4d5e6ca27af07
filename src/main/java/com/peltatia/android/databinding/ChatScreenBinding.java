/*
 * Provides typed access to the chat_screen layout: a close button, a title text, a progress bar, a
 * title bar container and a content frame, plus the root itself. inflate builds the layout and
 * forwards its root to bind. bind finds each child by ID in order and throws a
 * NullPointerException naming the first one missing. Only a complete set reaches the private
 * constructor.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;

public final class ChatScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton close;

  @NonNull
  public final FrameLayout contentMain;

  @NonNull
  public final TextView modalTitle;

  /**
   * The same object as rootView, so changes made through parentView or through getRoot affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout titleBar;

  private ChatScreenBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton close,
      @NonNull FrameLayout contentMain, @NonNull TextView modalTitle,
      @NonNull ConstraintLayout parentView, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout titleBar) {
    this.rootView = rootView;
    this.close = close;
    this.contentMain = contentMain;
    this.modalTitle = modalTitle;
    this.parentView = parentView;
    this.progressBar = progressBar;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only contributes layout parameters here. Attaching is done by the next step,
    // which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.chat_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatScreenBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the most recent ID looked up, so the exception below names the view whose search
    // returned null.
    missingId: {
      id = R.id.close;
      // MaterialButton comes from the Material Components library. If the view with this ID is of
      // another type, a ClassCastException is thrown rather than taking the missing-view path.
      MaterialButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content_main;
      FrameLayout contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }

      id = R.id.modal_title;
      TextView modalTitle = ViewBindings.findChildViewById(rootView, id);
      if (modalTitle == null) {
        break missingId;
      }

      // Cast without a search or null check, and id is not updated, so a progress bar or title bar
      // missing afterwards is still reported correctly. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ChatScreenBinding((ConstraintLayout) rootView, close, contentMain, modalTitle,
          parentView, progressBar, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of the faq_item layout: a bottom line, question and answer
 * texts, and a toggle icon. faqParentLayout is the root itself rather than a found child. bind
 * therefore searches four ids and casts the root once for that field. inflate only produces the
 * tree; bind checks that every expected view is there and builds the holder.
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

public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final TextView faqAnswer;

  /**
   * Same instance as rootView, filled by a cast in bind rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout faqParentLayout;

  @NonNull
  public final TextView faqQuestion;

  @NonNull
  public final ImageView toggleIcon;

  private FaqItemBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
      @NonNull TextView faqAnswer, @NonNull ConstraintLayout faqParentLayout,
      @NonNull TextView faqQuestion, @NonNull ImageView toggleIcon) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.faqAnswer = faqAnswer;
    this.faqParentLayout = faqParentLayout;
    this.faqQuestion = faqQuestion;
    this.toggleIcon = toggleIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params from XML are not applied until the view is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies LayoutParams. Attaching is done next, and
    // attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The first null exits with id naming that view. For example, if bottom_line and toggle_icon
    // are both absent, bottom_line is reported.
    missingId: {
      id = R.id.bottom_line;
      View bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.faq_answer;
      TextView faqAnswer = ViewBindings.findChildViewById(rootView, id);
      if (faqAnswer == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException, even when faq_question or toggle_icon is also missing.
      ConstraintLayout faqParentLayout = (ConstraintLayout) rootView;

      id = R.id.faq_question;
      TextView faqQuestion = ViewBindings.findChildViewById(rootView, id);
      if (faqQuestion == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      return new FaqItemBinding((ConstraintLayout) rootView, bottomLine, faqAnswer,
          faqParentLayout, faqQuestion, toggleIcon);
    }
    // The resource name has the form package:id/entry, for example one ending in id/faq_answer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Gives typed access to the views of a tab item layout: a LinearLayout root, a text view and two
 * further required views. Each inflate overload ends in bind, which resolves the children from the
 * root's subtrees and returns the holder. It throws with the resource name of the first id it
 * cannot find.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class CustomTabItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final View endSpace;

  /**
   * Not a child: bind hands the cast root in twice, so this field and getRoot() are one view.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View startSpace;

  @NonNull
  public final TextView text;

  private CustomTabItemViewBinding(@NonNull LinearLayout root, @NonNull View endSpace,
      @NonNull LinearLayout rootView, @NonNull View startSpace, @NonNull TextView text) {
    this.root = root;
    this.endSpace = endSpace;
    this.rootView = rootView;
    this.startSpace = startSpace;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomTabItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, without a parent to give the root layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_tab_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabItemViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception below.
    int id;
    missingId: {
      id = R.id.end_space;
      View endSpace = ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      // Casting here, after the end_space check, means a missing end_space is reported before a
      // wrong root type surfaces as ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.start_space;
      View startSpace = ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new CustomTabItemViewBinding((LinearLayout) rootView, endSpace, rootView_, startSpace,
          text);
    }
    // For a missing text view, getResourceName yields a name of the form package:id/text, which is
    // appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

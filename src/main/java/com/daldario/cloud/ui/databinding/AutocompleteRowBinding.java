/*
 * Binds the autocomplete row layout: a FrameLayout root holding the TextView auto_row. The inflate
 * overloads create the view and pass it to bind, which finds the row text and builds the binding.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class AutocompleteRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView autoRow;

  private AutocompleteRowBinding(@NonNull FrameLayout rootView, @NonNull TextView autoRow) {
    this.rootView = rootView;
    this.autoRow = autoRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutocompleteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so the root is returned; attachToParent true with a null
    // parent fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.autocomplete_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutocompleteRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A missing auto_row breaks out of the block with id still set, so the error below names
      // that id.
      id = R.id.auto_row;
      TextView autoRow = ViewBindings.findChildViewById(rootView, id);
      if (autoRow == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a FrameLayout.
      return new AutocompleteRowBinding((FrameLayout) rootView, autoRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

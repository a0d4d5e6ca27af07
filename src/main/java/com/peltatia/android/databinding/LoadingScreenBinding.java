/*
 * Binds the loading_screen layout's ConstraintLayout root and four of its children to typed
 * fields. The inflate overloads inflate the layout unattached, optionally add it to the parent,
 * and delegate to bind. bind looks up the four child ids in order and throws at the first missing
 * one. It then uses the root itself as loadingView, so that field and getRoot refer to one object.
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

public final class LoadingScreenBinding implements ViewBinding {
  /**
   * The same instance as loadingView. bind assigns both from the root it was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final View bottomSpace;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final ConstraintLayout loadingView;

  /**
   * Private. Instances come only from bind, after all four child lookups and the root cast
   * succeeded.
   */
  private LoadingScreenBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIcon,
      @NonNull View bottomSpace, @NonNull MaterialButton cancelButton,
      @NonNull TextView loadingText, @NonNull ConstraintLayout loadingView) {
    this.rootView = rootView;
    this.arrowIcon = arrowIcon;
    this.bottomSpace = bottomSpace;
    this.cancelButton = cancelButton;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Nothing is attached and no parent is given, so the root's XML layout parameters apply only
   * once it is added to a container.
   */
  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true for attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static LoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root comes back instead of the parent. The addView below
    // attaches it when asked.
    View root = inflater.inflate(R.layout.loading_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent child id. A root that is not a
   * ConstraintLayout throws ClassCastException only after every child was found.
   */
  @NonNull
  public static LoadingScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // A failed check breaks out of this block, skipping the cast and return, with id left on the
    // lookup that failed.
    missingId: {
      id = R.id.arrowIcon;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.bottom_space;
      // This is a plain View, so any view type carrying this id is accepted.
      View bottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpace == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.loadingText;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      // The root is cast rather than looked up because the child lookups do not match the root
      // itself. Because this comes after the lookups, a missing child is reported before a wrong
      // root type.
      ConstraintLayout loadingView = (ConstraintLayout) rootView;

      return new LoadingScreenBinding((ConstraintLayout) rootView, arrowIcon, bottomSpace,
          cancelButton, loadingText, loadingView);
    }
    // Example: if cancelButton is absent, arrowIcon and bottom_space are found, the break leaves
    // id at R.id.cancelButton, and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

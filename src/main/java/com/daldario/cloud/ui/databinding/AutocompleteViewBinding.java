/*
 * Binds the autocomplete input bar: a back image, an upload image, the custom autocomplete text
 * field and the LinearLayout that holds the inputs. Unlike bindings with their own root, this one
 * has no single-argument inflate. Its views are inflated straight into a required parent, and that
 * parent becomes the binding's root.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.autocomplete.CustomedAutocompleteTextView;

public final class AutocompleteViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final AppCompatImageView inputUploadView;

  @NonNull
  public final CustomedAutocompleteTextView inputView;

  @NonNull
  public final LinearLayout inputViews;

  private AutocompleteViewBinding(@NonNull View rootView, @NonNull ImageView backImage,
      @NonNull AppCompatImageView inputUploadView, @NonNull CustomedAutocompleteTextView inputView,
      @NonNull LinearLayout inputViews) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.inputUploadView = inputUploadView;
    this.inputView = inputView;
    this.inputViews = inputViews;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AutocompleteViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory because the layout's views are added directly to it and then looked up
    // there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so bind receives parent, not a separate layout
    // root.
    inflater.inflate(R.layout.autocomplete_view, parent);
    return bind(parent);
  }

  @NonNull
  public static AutocompleteViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order: back image, upload view, input field, input container. The
    // first missing one ends the block with id pointing at it.
    missingId: {
      id = R.id.back_image;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.input_upload_view;
      AppCompatImageView inputUploadView = ViewBindings.findChildViewById(rootView, id);
      if (inputUploadView == null) {
        break missingId;
      }

      id = R.id.input_view;
      CustomedAutocompleteTextView inputView = ViewBindings.findChildViewById(rootView, id);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.input_views;
      LinearLayout inputViews = ViewBindings.findChildViewById(rootView, id);
      if (inputViews == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type works.
      return new AutocompleteViewBinding(rootView, backImage, inputUploadView, inputView,
          inputViews);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

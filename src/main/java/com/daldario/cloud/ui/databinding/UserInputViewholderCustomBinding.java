/*
 * Binds the custom user input layout, whose FrameLayout root holds a back image, a text field, an
 * upload image, a nested LinearLayout and a SendView. inflate inflates the layout, attaches it to
 * the parent only on request and passes the root to bind. bind looks up the five required views in
 * a fixed order and throws an exception naming the first one it does not find. All fields are set
 * once in the private constructor.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.SendView;

public final class UserInputViewholderCustomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final AppCompatEditText fragmentConversationInputView;

  @NonNull
  public final AppCompatImageView uploadView;

  @NonNull
  public final LinearLayout userInputContainer2;

  /**
   * Not looked up by ID: bind fills it with the root itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout userInputCustomContainer;

  @NonNull
  public final SendView userInputSendView;

  private UserInputViewholderCustomBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView backImage,
      @NonNull AppCompatEditText fragmentConversationInputView,
      @NonNull AppCompatImageView uploadView, @NonNull LinearLayout userInputContainer2,
      @NonNull FrameLayout userInputCustomContainer, @NonNull SendView userInputSendView) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.fragmentConversationInputView = fragmentConversationInputView;
    this.uploadView = uploadView;
    this.userInputContainer2 = userInputContainer2;
    this.userInputCustomContainer = userInputCustomContainer;
    this.userInputSendView = userInputSendView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInputViewholderCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInputViewholderCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the inflated root layout params from parent.
    // addView then attaches it only when asked, and a null parent with attachToParent set to true
    // throws there.
    View root = inflater.inflate(R.layout.user_input_viewholder_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInputViewholderCustomBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its ID in id, so breaking out of the labeled block carries the ID
    // of the view that was not found. For example, if upload_view is absent, id holds
    // R.id.upload_view and the message ends with that resource name.
    missingId: {
      id = R.id.back_image;
      AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.fragment_conversation_input_view;
      AppCompatEditText fragmentConversationInputView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConversationInputView == null) {
        break missingId;
      }

      id = R.id.upload_view;
      AppCompatImageView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.user_input_container2;
      LinearLayout userInputContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (userInputContainer2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout userInputCustomContainer = (FrameLayout) rootView;

      id = R.id.user_input_send_view;
      SendView userInputSendView = ViewBindings.findChildViewById(rootView, id);
      if (userInputSendView == null) {
        break missingId;
      }

      return new UserInputViewholderCustomBinding((FrameLayout) rootView, backImage,
          fragmentConversationInputView, uploadView, userInputContainer2, userInputCustomContainer,
          userInputSendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the inflated user input layout, a LinearLayout holding a text field, an upload image and a
 * SendView, and exposes those views as final fields. Either inflate overload inflates the layout
 * and hands the root to bind, which finds each child by ID and builds the instance through the
 * private constructor. bind can also be called directly on a view that is already inflated.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.SendView;

public final class UserInputViewHolderBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText fragmentConversationInputView;

  public final ImageView uploadView;

  public final LinearLayout userInputContainer2;

  public final SendView userInputSendView;

  private UserInputViewHolderBinding(LinearLayout rootView, EditText fragmentConversationInputView,
      ImageView uploadView, LinearLayout userInputContainer2, SendView userInputSendView) {
    this.rootView = rootView;
    this.fragmentConversationInputView = fragmentConversationInputView;
    this.uploadView = uploadView;
    this.userInputContainer2 = userInputContainer2;
    this.userInputSendView = userInputSendView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static UserInputViewHolderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UserInputViewHolderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets parent supply layout params while attaching
    // happens below. Setting attachToParent to true needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.user_input_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UserInputViewHolderBinding bind(View rootView) {
    int id;
    // id is set before each lookup, so when a view is missing, the break carries that view's ID
    // into the exception message.
    missingId: {
      id = R.id.fragment_conversation_input_view;
      EditText fragmentConversationInputView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentConversationInputView == null) {
        break missingId;
      }

      id = R.id.upload_view;
      ImageView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // The root itself serves as this container, so this field and getRoot return the same
      // LinearLayout. A root of any other type throws ClassCastException here.
      LinearLayout userInputContainer2 = (LinearLayout) rootView;

      id = R.id.user_input_send_view;
      SendView userInputSendView = ViewBindings.findChildViewById(rootView, id);
      if (userInputSendView == null) {
        break missingId;
      }

      return new UserInputViewHolderBinding((LinearLayout) rootView, fragmentConversationInputView,
          uploadView, userInputContainer2, userInputSendView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

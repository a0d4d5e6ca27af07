/*
 * Holds typed references to the agent typing indicator layout: a LinearLayout root and its three
 * dot views. Callers either inflate the layout through inflate, which then calls bind, or pass an
 * already inflated view to bind. bind looks up each dot by id and throws a NullPointerException
 * naming the first one it cannot find.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class AgentTypingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agentTypingIndicatorView;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  private AgentTypingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agentTypingIndicatorView, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3) {
    this.rootView = rootView;
    this.agentTypingIndicatorView = agentTypingIndicatorView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgentTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AgentTypingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the inflated root. Attaching is done by hand below, and a null parent
    // with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.agent_typing_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgentTypingIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root itself is the indicator container, so the layout root must be a LinearLayout or
      // this cast throws ClassCastException.
      LinearLayout agentTypingIndicatorView = (LinearLayout) rootView;

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      return new AgentTypingIndicatorBinding((LinearLayout) rootView, agentTypingIndicatorView,
          dot1, dot2, dot3);
    }
    // id still holds the id of the lookup that failed, because each break leaves it set; for
    // example, a layout without dot2 reports that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

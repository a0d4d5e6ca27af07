/*
 * Binds the extended_bubble_content_view layout, inflated straight into a required parent, to six
 * views: two containers, an icon, a ChatTextView body, an inner options row and a read-more text.
 * The parent is the root. bind looks up the six ids one after another beneath it, in the same
 * order the fields are declared. The first id not found stops the search and is reported by
 * resource name in a NullPointerException.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.ChatTextView;

public final class ExtendedBubbleContentViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Held as a FrameLayout, while ceExBubbleContainer2 is a LinearLayout; both are found by id, not
   * taken from the root.
   */
  @NonNull
  public final FrameLayout ceExBubbleContainer;

  @NonNull
  public final LinearLayout ceExBubbleContainer2;

  @NonNull
  public final ImageView ceExBubbleContentIcon;

  @NonNull
  public final ChatTextView ceExBubbleContentText;

  @NonNull
  public final LinearLayout ceExBubbleInnerOptions;

  @NonNull
  public final TextView ceExBubbleReadmoreText;

  private ExtendedBubbleContentViewBinding(@NonNull View rootView,
      @NonNull FrameLayout ceExBubbleContainer,
      @NonNull LinearLayout ceExBubbleContainer2, @NonNull ImageView ceExBubbleContentIcon,
      @NonNull ChatTextView ceExBubbleContentText, @NonNull LinearLayout ceExBubbleInnerOptions,
      @NonNull TextView ceExBubbleReadmoreText) {
    this.rootView = rootView;
    this.ceExBubbleContainer = ceExBubbleContainer;
    this.ceExBubbleContainer2 = ceExBubbleContainer2;
    this.ceExBubbleContentIcon = ceExBubbleContentIcon;
    this.ceExBubbleContentText = ceExBubbleContentText;
    this.ceExBubbleInnerOptions = ceExBubbleInnerOptions;
    this.ceExBubbleReadmoreText = ceExBubbleReadmoreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendedBubbleContentViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Enforces the @NonNull parent at runtime, because the views are added to it and it is then
    // bound as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.extended_bubble_content_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ExtendedBubbleContentViewBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // id is updated before every lookup, so on exit it names the one that failed. A missing
    // read-more text is reported only after the other five lookups succeed.
    missingId: {
      id = R.id.ce_ex_bubble_container;
      FrameLayout ceExBubbleContainer = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContainer == null) {
        break missingId;
      }

      id = R.id.ce_ex_bubble_container2;
      LinearLayout ceExBubbleContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContainer2 == null) {
        break missingId;
      }

      id = R.id.ce_ex_bubble_content_icon;
      ImageView ceExBubbleContentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContentIcon == null) {
        break missingId;
      }

      id = R.id.ce_ex_bubble_content_text;
      ChatTextView ceExBubbleContentText = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleContentText == null) {
        break missingId;
      }

      id = R.id.ce_ex_bubble_inner_options;
      LinearLayout ceExBubbleInnerOptions = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleInnerOptions == null) {
        break missingId;
      }

      id = R.id.ce_ex_bubble_readmore_text;
      TextView ceExBubbleReadmoreText = ViewBindings.findChildViewById(rootView, id);
      if (ceExBubbleReadmoreText == null) {
        break missingId;
      }

      return new ExtendedBubbleContentViewBinding(rootView, ceExBubbleContainer, ceExBubbleContainer2,
          ceExBubbleContentIcon, ceExBubbleContentText, ceExBubbleInnerOptions, ceExBubbleReadmoreText);
    }
    // getResourceName turns the numeric id into its package, type and entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

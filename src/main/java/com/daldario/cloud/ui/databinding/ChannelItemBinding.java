/*
 * Binds the channel_item layout, a LinearLayout root holding an icon and a name text, to typed
 * fields. Either inflate overload builds a fresh view tree and passes it to bind. bind looks up
 * each required child by id and throws a NullPointerException naming the first missing id;
 * otherwise it builds the immutable binding.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class ChannelItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView channelIcon;

  /**
   * Same object as the root view: bind fills it by casting rootView to LinearLayout, not by an id
   * lookup.
   */
  @NonNull
  public final LinearLayout channelItemLayout;

  @NonNull
  public final TextView channelName;

  private ChannelItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView channelIcon,
      @NonNull LinearLayout channelItemLayout, @NonNull TextView channelName) {
    this.rootView = rootView;
    this.channelIcon = channelIcon;
    this.channelItemLayout = channelItemLayout;
    this.channelName = channelName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and attaching happens afterward. A true
    // attachToParent with a null parent fails on addView.
    View root = inflater.inflate(R.layout.channel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.channelIcon;
      ImageView channelIcon = ViewBindings.findChildViewById(rootView, id);
      if (channelIcon == null) {
        break missingId;
      }

      // Runs only after channelIcon was found; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout channelItemLayout = (LinearLayout) rootView;

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      return new ChannelItemBinding((LinearLayout) rootView, channelIcon, channelItemLayout,
          channelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds direct references to the views of the iframe_screen layout: the root ConstraintLayout, a
 * toolbar, a title, two progress bars and a web view. Both inflate overloads end in bind, which
 * looks up each child by id and either returns a fully populated instance or throws. As a result,
 * every public field is non-null once an instance exists.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;

public final class IframeScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns the cast root here instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout iframeRoot;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private IframeScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout iframeRoot, @NonNull ProgressBar progress,
      @NonNull ProgressBar progressTop, @NonNull TextView title, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.iframeRoot = iframeRoot;
    this.progress = progress;
    this.progressTop = progressTop;
    this.title = title;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IframeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the parent supply layout params without attaching the
   * root. addView then attaches only on request, so attachToParent true requires a non-null
   * parent.
   */
  @NonNull
  public static IframeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.iframe_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IframeScreenBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast with ClassCastException before any
      // child lookup runs.
      ConstraintLayout iframeRoot = (ConstraintLayout) rootView;

      // Children are looked up in field order, and the first null result breaks out. For example,
      // if both title and webView were absent, the message would name title only.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressTop;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new IframeScreenBinding((ConstraintLayout) rootView, iframeRoot, progress, progressTop,
          title, toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

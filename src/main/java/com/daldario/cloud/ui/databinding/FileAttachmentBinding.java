/*
 * Binds the file_attachment layout, a FrameLayout root holding a content row, file extension, name
 * and size texts, an icon and a progress bar. inflate builds the tree and passes its root to bind.
 * bind takes attachmentRoot from the root itself and looks up the six remaining ids in order. The
 * first id not found ends the search and is reported by resource name in a NullPointerException;
 * otherwise the binding is built with every view present.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

public final class FileAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same FrameLayout as rootView, supplied by a cast rather than an id lookup.
   */
  @NonNull
  public final FrameLayout attachmentRoot;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView fileExtension;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ProgressBar progressBar;

  private FileAttachmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout attachmentRoot, @NonNull LinearLayout contentView,
      @NonNull TextView fileExtension, @NonNull TextView fileName, @NonNull TextView fileSize,
      @NonNull ImageView icon, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.attachmentRoot = attachmentRoot;
    this.contentView = contentView;
    this.fileExtension = fileExtension;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.icon = icon;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root itself. A true attachToParent then
    // adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.file_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAttachmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException even when all children exist.
      FrameLayout attachmentRoot = (FrameLayout) rootView;

      id = R.id.contentView;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.file_extension;
      TextView fileExtension = ViewBindings.findChildViewById(rootView, id);
      if (fileExtension == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = ViewBindings.findChildViewById(rootView, id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = ViewBindings.findChildViewById(rootView, id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The last check: reaching it means contentView through icon were all found, so a failure
      // here reports progressBar.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FileAttachmentBinding((FrameLayout) rootView, attachmentRoot, contentView,
          fileExtension, fileName, fileSize, icon, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates the system_message_view layout into a required parent and binds that parent as the
 * root. It exposes the ContentTextView with ID system_message. bind performs one child lookup and
 * throws naming the ID if it is not found.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;
import com.daldario.cloud.ui.views.ContentTextView;

/**
 * Utility class for inflating/binding system_message_view layout resource.
 */
public final class SystemMessageViewBinding implements ViewBinding {

    /**
     * Plain View since the root is the caller's parent container rather than a view defined by the
     * layout.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ContentTextView systemMessage;

    private SystemMessageViewBinding(@NonNull View rootView,
            @NonNull ContentTextView systemMessage) {
        this.rootView = rootView;
        this.systemMessage = systemMessage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static SystemMessageViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // Explicit check because the annotation is not enforced; a null here would otherwise
        // inflate detached content that bind could not find.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Attaches the inflated views to parent at once, so the later lookup searches parent's
        // children.
        inflater.inflate(R.layout.system_message_view, parent);
        return bind(parent);
    }

    @NonNull
    public static SystemMessageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set inside the call so that the failure path below can report which resource
            // was missing.
            ContentTextView systemMessage = ViewBindings.findChildViewById(rootView, id = R.id.system_message);
            if (systemMessage == null) {
                break missingId;
            }

            return new SystemMessageViewBinding(rootView, systemMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

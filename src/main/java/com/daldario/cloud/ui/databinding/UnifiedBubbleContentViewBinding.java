/*
 * Inflates the unified_bubble_content_view layout into a required parent and binds that parent as
 * the root. It exposes nine child views: four ConstraintLayout barriers, a LinearLayout, an
 * ImageView and three ViewStubs. bind looks each up by ID in a fixed order and stops at the first
 * one missing, throwing with that view's resource name. A returned binding therefore has all nine
 * fields non-null, but it holds references to the views as they were at bind time.
 */
package com.daldario.cloud.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daldario.cloud.ui.R;

/**
 * Utility class for inflating/binding unified_bubble_content_view layout resource.
 */
public final class UnifiedBubbleContentViewBinding implements ViewBinding {

    /**
     * The parent passed to inflate or bind; typed as View because it belongs to the caller, not to
     * this layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Barrier fields are ConstraintLayout helpers; they position other views through their
     * referenced IDs rather than drawing anything themselves.
     */
    @NonNull
    public final Barrier barrierBubbleBottom;

    @NonNull
    public final Barrier barrierIconBottom;

    @NonNull
    public final Barrier barrierIconEnd;

    @NonNull
    public final Barrier barrierIconStart;

    @NonNull
    public final LinearLayout ceBubbleBack;

    /**
     * A ViewStub removes itself from the hierarchy when inflated and is replaced by the inflated
     * view, so this field keeps pointing at the stub, not at the content it produced.
     */
    @NonNull
    public final ViewStub ceBubbleDetailsStub;

    /**
     * Same stub behaviour as ceBubbleDetailsStub: once inflated, this reference no longer leads to
     * a view in the layout.
     */
    @NonNull
    public final ViewStub ceBubbleExtraStub;

    @NonNull
    public final ImageView ceBubbleIcon;

    /**
     * Also a stub; the text content only exists in the hierarchy after it is inflated.
     */
    @NonNull
    public final ViewStub ceBubbleTextStub;

    private UnifiedBubbleContentViewBinding(@NonNull View rootView,
            @NonNull Barrier barrierBubbleBottom, @NonNull Barrier barrierIconBottom,
            @NonNull Barrier barrierIconEnd, @NonNull Barrier barrierIconStart,
            @NonNull LinearLayout ceBubbleBack, @NonNull ViewStub ceBubbleDetailsStub,
            @NonNull ViewStub ceBubbleExtraStub, @NonNull ImageView ceBubbleIcon,
            @NonNull ViewStub ceBubbleTextStub) {
        this.rootView = rootView;
        this.barrierBubbleBottom = barrierBubbleBottom;
        this.barrierIconBottom = barrierIconBottom;
        this.barrierIconEnd = barrierIconEnd;
        this.barrierIconStart = barrierIconStart;
        this.ceBubbleBack = ceBubbleBack;
        this.ceBubbleDetailsStub = ceBubbleDetailsStub;
        this.ceBubbleExtraStub = ceBubbleExtraStub;
        this.ceBubbleIcon = ceBubbleIcon;
        this.ceBubbleTextStub = ceBubbleTextStub;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Requires a parent because the layout's views are placed straight into it; there is no
     * parent-less overload.
     */
    @NonNull
    public static UnifiedBubbleContentViewBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the inflated views to parent right away, which is why
        // parent itself is handed to bind as the root.
        inflater.inflate(R.layout.unified_bubble_content_view, parent);
        return bind(parent);
    }

    @NonNull
    public static UnifiedBubbleContentViewBinding bind(@NonNull View rootView) {
        // Updated before each lookup, so after a break it holds the first ID in this order that
        // was not found. For example, if both barrier_icon_end and ce_bubble_icon are absent, the
        // lookups stop at barrier_icon_end and the message names only that one.
        int id;
        missingId: {
            Barrier barrierBubbleBottom = ViewBindings.findChildViewById(rootView, id = R.id.barrier_bubble_bottom);
            if (barrierBubbleBottom == null) {
                break missingId;
            }

            Barrier barrierIconBottom = ViewBindings.findChildViewById(rootView, id = R.id.barrier_icon_bottom);
            if (barrierIconBottom == null) {
                break missingId;
            }

            Barrier barrierIconEnd = ViewBindings.findChildViewById(rootView, id = R.id.barrier_icon_end);
            if (barrierIconEnd == null) {
                break missingId;
            }

            Barrier barrierIconStart = ViewBindings.findChildViewById(rootView, id = R.id.barrier_icon_start);
            if (barrierIconStart == null) {
                break missingId;
            }

            LinearLayout ceBubbleBack = ViewBindings.findChildViewById(rootView, id = R.id.ce_bubble_back);
            if (ceBubbleBack == null) {
                break missingId;
            }

            // If this stub was already inflated before bind ran, it is no longer a child of the
            // root, so the lookup fails and bind throws with this ID.
            ViewStub ceBubbleDetailsStub = ViewBindings.findChildViewById(rootView, id = R.id.ce_bubble_details_stub);
            if (ceBubbleDetailsStub == null) {
                break missingId;
            }

            ViewStub ceBubbleExtraStub = ViewBindings.findChildViewById(rootView, id = R.id.ce_bubble_extra_stub);
            if (ceBubbleExtraStub == null) {
                break missingId;
            }

            ImageView ceBubbleIcon = ViewBindings.findChildViewById(rootView, id = R.id.ce_bubble_icon);
            if (ceBubbleIcon == null) {
                break missingId;
            }

            ViewStub ceBubbleTextStub = ViewBindings.findChildViewById(rootView, id = R.id.ce_bubble_text_stub);
            if (ceBubbleTextStub == null) {
                break missingId;
            }

            // Reached only when all nine lookups succeeded; the argument order must match the
            // constructor parameters, since several share a type and a swap would not be caught by
            // the compiler.
            return new UnifiedBubbleContentViewBinding(rootView, barrierBubbleBottom,
                    barrierIconBottom, barrierIconEnd, barrierIconStart, ceBubbleBack,
                    ceBubbleDetailsStub, ceBubbleExtraStub, ceBubbleIcon, ceBubbleTextStub);
        }
        // Resolves the failing integer ID to its full resource name for the message;
        // getResourceName itself throws Resources.NotFoundException for an unknown ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds one trip_item layout to fourteen public view fields covering a trip card with its image
 * and text, a book-again button, and two order-state groups, one plain and one archived, each made
 * of a layout, an icon and a text view. A binding is made either by inflate, which creates the
 * tree and passes it to bind, or by calling bind on a view inflated elsewhere. bind resolves the
 * views in declaration order and constructs only when all are present, so callers can use any
 * field without null checks. Nothing in the class changes after construction.
 */
package com.peltatia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.peltatia.android.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class TripItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final MaterialButton btnBookAgain;

    @NonNull
    public final TextView orderState;

    /**
     * The archived group mirrors the plain order-state group field for field, so the same kinds of
     * updates apply to either set.
     */
    @NonNull
    public final TextView orderStateArchived;

    @NonNull
    public final ImageView orderStateArchivedIcon;

    @NonNull
    public final ConstraintLayout orderStateArchivedLayout;

    @NonNull
    public final ImageView orderStateIcon;

    @NonNull
    public final ConstraintLayout orderStateLayout;

    @NonNull
    public final MaterialCardView tripCard;

    @NonNull
    public final TextView tripDate;

    @NonNull
    public final ImageView tripImage;

    @NonNull
    public final ConstraintLayout tripInfo;

    @NonNull
    public final TextView tripPassengers;

    @NonNull
    public final TextView tripTitle;

    @NonNull
    public final TextView tripType;

    /**
     * Private so that instances come only from bind, which has already checked that each of the
     * fourteen views exists.
     */
    private TripItemBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnBookAgain,
            @NonNull TextView orderState, @NonNull TextView orderStateArchived,
            @NonNull ImageView orderStateArchivedIcon,
            @NonNull ConstraintLayout orderStateArchivedLayout,
            @NonNull ImageView orderStateIcon, @NonNull ConstraintLayout orderStateLayout,
            @NonNull MaterialCardView tripCard, @NonNull TextView tripDate,
            @NonNull ImageView tripImage, @NonNull ConstraintLayout tripInfo,
            @NonNull TextView tripPassengers, @NonNull TextView tripTitle, @NonNull TextView tripType) {
        // rootView is kept privately and reached through getRoot, which returns it typed as
        // ConstraintLayout instead of a plain View.
        this.rootView = rootView;
        this.btnBookAgain = btnBookAgain;
        this.orderState = orderState;
        this.orderStateArchived = orderStateArchived;
        this.orderStateArchivedIcon = orderStateArchivedIcon;
        this.orderStateArchivedLayout = orderStateArchivedLayout;
        this.orderStateIcon = orderStateIcon;
        this.orderStateLayout = orderStateLayout;
        this.tripCard = tripCard;
        this.tripDate = tripDate;
        this.tripImage = tripImage;
        this.tripInfo = tripInfo;
        this.tripPassengers = tripPassengers;
        this.tripTitle = tripTitle;
        this.tripType = tripType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TripItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the XML root's layout_ attributes are not applied, and the returned
        // tree is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns this layout's root, which bind needs;
        // with true it would return parent instead.
        View root = inflater.inflate(R.layout.trip_item, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripItemBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first required view that is missing.
        int id;
        // Each failed lookup breaks out of this block with id still set to the view it wanted; the
        // return inside the block is the only success exit.
        missingId: {
            // Lookups run in this fixed order, which decides what is reported when several views
            // are missing: with btn_book_again and trip_type both absent, only btn_book_again is
            // named.
            id = R.id.btn_book_again;
            MaterialButton btnBookAgain = ViewBindings.findChildViewById(rootView, id);
            if (btnBookAgain == null) {
                break missingId;
            }

            id = R.id.order_state;
            TextView orderState = ViewBindings.findChildViewById(rootView, id);
            if (orderState == null) {
                break missingId;
            }

            id = R.id.order_state_archived;
            TextView orderStateArchived = ViewBindings.findChildViewById(rootView, id);
            if (orderStateArchived == null) {
                break missingId;
            }

            id = R.id.order_state_archived_icon;
            ImageView orderStateArchivedIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderStateArchivedIcon == null) {
                break missingId;
            }

            id = R.id.order_state_archived_layout;
            ConstraintLayout orderStateArchivedLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderStateArchivedLayout == null) {
                break missingId;
            }

            id = R.id.order_state_icon;
            ImageView orderStateIcon = ViewBindings.findChildViewById(rootView, id);
            if (orderStateIcon == null) {
                break missingId;
            }

            id = R.id.order_state_layout;
            ConstraintLayout orderStateLayout = ViewBindings.findChildViewById(rootView, id);
            if (orderStateLayout == null) {
                break missingId;
            }

            // The card is found like any other descendant; the binding's root stays the
            // ConstraintLayout passed to bind, not this card.
            id = R.id.trip_card;
            MaterialCardView tripCard = ViewBindings.findChildViewById(rootView, id);
            if (tripCard == null) {
                break missingId;
            }

            id = R.id.trip_date;
            TextView tripDate = ViewBindings.findChildViewById(rootView, id);
            if (tripDate == null) {
                break missingId;
            }

            id = R.id.trip_image;
            ImageView tripImage = ViewBindings.findChildViewById(rootView, id);
            if (tripImage == null) {
                break missingId;
            }

            id = R.id.trip_info;
            ConstraintLayout tripInfo = ViewBindings.findChildViewById(rootView, id);
            if (tripInfo == null) {
                break missingId;
            }

            id = R.id.trip_passengers;
            TextView tripPassengers = ViewBindings.findChildViewById(rootView, id);
            if (tripPassengers == null) {
                break missingId;
            }

            id = R.id.trip_title;
            TextView tripTitle = ViewBindings.findChildViewById(rootView, id);
            if (tripTitle == null) {
                break missingId;
            }

            id = R.id.trip_type;
            TextView tripType = ViewBindings.findChildViewById(rootView, id);
            if (tripType == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeed; the cast requires the layout root
            // to be a ConstraintLayout, or a ClassCastException is thrown.
            return new TripItemBinding((ConstraintLayout) rootView, btnBookAgain, orderState,
                    orderStateArchived, orderStateArchivedIcon, orderStateArchivedLayout,
                    orderStateIcon, orderStateLayout, tripCard, tripDate, tripImage, tripInfo,
                    tripPassengers, tripTitle, tripType);
        }
        // If id has no resource name, getResourceName throws Resources.NotFoundException before
        // the NullPointerException below is built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

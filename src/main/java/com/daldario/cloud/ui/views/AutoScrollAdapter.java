package com.daldario.cloud.ui.views;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * A control that scrolls its scrollable view to the end; subclasses show and hide it as the view scrolls, within
 * {@code delta} items of the end.
 */
public abstract class AutoScrollAdapter {

    @NonNull
    private final ScrollableView scrollable;

    /**
     * Starts at 0 until a subclass or caller sets it.
     */
    private int delta = 0;

    /**
     * Starts visible; subclasses change it as the view scrolls.
     */
    private int visibility = View.VISIBLE;

    public AutoScrollAdapter(@NonNull ScrollableView scrollable) {
        this.scrollable = scrollable;
    }

    public void onButtonClicked() {
        // Clicking always scrolls to the end, whatever the current visibility.
        scrollable.scrollToEnd();
    }

    public int getDelta() {
        return delta;
    }

    public void setDelta(int delta) {
        this.delta = delta;
    }

    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    /**
     * Subclasses decide the visibility here from the view and the scroll amounts.
     */
    public abstract void onScrolled(@NonNull View view, int dx, int dy);
}

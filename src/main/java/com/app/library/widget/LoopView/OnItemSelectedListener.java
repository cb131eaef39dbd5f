/*
 * Receives the wrapped item index from a LoopView once its scroll animation completes.
 */
package com.app.library.widget.LoopView;

/**
 * Told the index of the item a LoopView settles on after a scroll or fling.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}

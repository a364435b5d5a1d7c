/*
 * Callback that MyAdapterDetailView runs after a checkbox tap changes the checked positions.
 */
package com.example.phamhuudat.beatvoicechangeversion.voicechanger;

public interface OnSelectionChangeListener {
    void onSelectionChanged();
}

// Stand-in for Material's date-picker dialog internals (MaterialDatePicker's input-mode toggle, ClickDispatcher
// kind 13, never created by the app): plain fields and no-op steps.
package com.google.android.material.datepicker;

import android.view.View;

import com.google.android.material.internal.CheckableImageButton;

public class o_2 {
    /** The confirm button. */
    public View a1;
    /** The input mode: 0 calendar, 1 text. */
    public int N0;
    /** The header toggle. */
    public CheckableImageButton Y0;
    /** The current selection, if any. */
    public Object o;

    /** The date selector; here the dialog itself holds the selection. */
    public o_2 a0() {
        return this;
    }

    /** Updates the toggle's description for its state. */
    public void g0(CheckableImageButton toggle) {
    }

    /** Shows the picker for the input mode. */
    public void e0() {
    }
}

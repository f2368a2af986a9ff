// Stand-in for Material's date-picker text watcher internals (DispatchTask kind 11, never run by the app): plain fields.
package com.google.android.material.datepicker;

import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;

public class w_2 {
    public TextInputLayout o;
    public DateFormat q;
    public TextInputLayout x;
    public Listener w;

    public interface Listener {
        void a();
    }
}

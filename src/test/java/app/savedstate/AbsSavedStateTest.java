/*
 * Checks that a parent state wrapped in an AbsSavedState subclass comes back whole from a Parcel.
 * ViewState's Parcel constructor reads with a null class loader, and throughParcel writes,
 * rewinds, reads and then recycles the same Parcel.
 */
package app.savedstate;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AbsSavedStateTest {
    static final class ViewState extends AbsSavedState {
        ViewState(Parcelable superState) {
            super(superState);
        }

        ViewState(Parcel parcel) {
            super(parcel, null);
        }
    }

    private static ViewState throughParcel(Parcelable superState) {
        Parcel parcel = Parcel.obtain();
        new ViewState(superState).writeToParcel(parcel, 0);
        // The read starts where the write stopped unless the position is reset to 0.
        parcel.setDataPosition(0);
        ViewState read = new ViewState(parcel);
        parcel.recycle();
        return read;
    }

    @Test
    public void parentStateSurvivesAParcel() {
        Bundle parent = new Bundle();
        parent.putString("scroll", "12");
        assertEquals("12", ((Bundle) throughParcel(parent).superState).getString("scroll"));
    }
}

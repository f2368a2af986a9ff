/*
 * Parcelable base for saved state that wraps a parent state, with EMPTY_STATE marking that there
 * is no parent. The public constructor stores EMPTY_STATE as null. The parcel constructor turns a
 * null read back into EMPTY_STATE.
 */
package app.savedstate;

import app.parcel.CreatorFactory;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
   public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
   public static final Creator<AbsSavedState> CREATOR = new CreatorFactory(6);
   public final Parcelable superState;

   public AbsSavedState() {
      this.superState = null;
   }

   public AbsSavedState(Parcelable superState) {
      if (superState == null) {
         // A caller with no parent state passes EMPTY_STATE instead of null.
         throw new IllegalArgumentException("superState must not be null");
      } else {
         this.superState = superState == EMPTY_STATE ? null : superState;
      }
   }

   public AbsSavedState(Parcel parcel, ClassLoader classLoader) {
      Parcelable superState = parcel.readParcelable(classLoader);
      if (superState == null) {
         superState = EMPTY_STATE;
      }

      this.superState = superState;
   }

   @Override
   public final int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // A null superState is written as null, which the parcel constructor reads back as
      // EMPTY_STATE.
      parcel.writeParcelable(this.superState, flags);
   }
}

// Stand-in for an obfuscated merged Parcelable.Creator of outside libraries. Kind 6 is androidx customview's
// AbsSavedState creator: the parcel holds no parent state, and reading one gives EMPTY_STATE.
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.AbsSavedState;

public final class CreatorFactory implements Parcelable.ClassLoaderCreator<AbsSavedState> {
    public final int kind;

    public CreatorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public AbsSavedState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public AbsSavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public AbsSavedState[] newArray(int size) {
        return new AbsSavedState[size];
    }
}

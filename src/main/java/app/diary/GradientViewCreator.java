/*
 * Parcelable creator that rebuilds GradientView.SavedState objects from a Parcel, passing null as
 * the second constructor argument, and allocates arrays of that type.
 */
package app.diary;

import android.os.Parcel;
import android.os.Parcelable;

import inc.star.secretdiary.GradientView;

public final class GradientViewCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GradientView.SavedState[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new GradientView.SavedState(parcel, null);
    }
}

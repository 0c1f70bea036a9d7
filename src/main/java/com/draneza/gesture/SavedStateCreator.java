/*
 * Parcelable creator for LockPatternView.SavedState: createFromParcel rebuilds a state through its
 * Parcel constructor, and newArray allocates an array of the given size with every slot null.
 */
package com.draneza.gesture;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<LockPatternView.SavedState> {
    public LockPatternView.SavedState fromParcel(Parcel in) {
        return new LockPatternView.SavedState(in);
    }

    public LockPatternView.SavedState[] newArrayOf(int size) {
        return new LockPatternView.SavedState[size];
    }

    @Override
    public LockPatternView.SavedState createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public LockPatternView.SavedState[] newArray(int size) {
        return newArrayOf(size);
    }
}

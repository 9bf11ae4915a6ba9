/*
 * Parcelable creator that rebuilds SlidingPanel.SavedState objects from a parcel and allocates
 * typed arrays of them.
 */
package com.mivorio.dev181817.app291585;

import android.os.Parcel;
import android.os.Parcelable;

final class SavedStateCreator implements Parcelable.Creator {
	SavedStateCreator()
	{
	}

	@Override
	public final Object createFromParcel(Parcel in)
	{
		return new SlidingPanel.SavedState(in);
	}

	@Override
	public final Object[] newArray(int size)
	{
		return new SlidingPanel.SavedState[size];
	}
}

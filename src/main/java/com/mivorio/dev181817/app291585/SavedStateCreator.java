package com.mivorio.dev181817.app291585;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds SlidingPanel saved state from a parcel.
 */
final class SavedStateCreator implements Parcelable.Creator {
	SavedStateCreator()
	{
	}

	@Override
	public final Object createFromParcel(Parcel paramParcel)
	{
		return new SlidingPanel.SavedState(paramParcel, (byte) 0);
	}

	@Override
	public final Object[] newArray(int paramInt)
	{
		return new SlidingPanel.SavedState[paramInt];
	}
}

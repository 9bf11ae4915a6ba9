package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

/**
 * A FragmentStatePagerAdapter with one page per row of a Cursor.
 */
public abstract class CursorPagerAdapter extends FragmentStatePagerAdapter {
	final Cursor cursor;

	public CursorPagerAdapter(Context context, FragmentManager fm, Cursor cursor) {
		super(fm);
		this.cursor = cursor;
	}

	/**
	 * Creates the page for the row the cursor stands on.
	 */
	public abstract Fragment createFragment(Cursor cursor);

	@Override
	public final Fragment getItem(int position) {
		// All pages share one cursor, so its position holds only inside createFragment.
		cursor.moveToPosition(position);
		return createFragment(cursor);
	}

	@Override
	public final int getCount() {
		// A null cursor gives zero pages.
		return cursor == null ? 0 : cursor.getCount();
	}
}

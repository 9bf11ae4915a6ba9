/*
 * Opens MainActivity and checks that its list holds eight entries. Tapping position 6 must start
 * Rss43221; Robolectric records the started Intent instead of launching the screen.
 */
package com.mivorio.dev181817.app291585;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void tapStartsTheScreen() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ListView list = activity.getListView();
		assertEquals(8, list.getAdapter().getCount());
		shadowOf(list).performItemClick(6);
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(Rss43221.class.getName(), started.getComponent().getClassName());
	}
}

/*
 * Lists the app's screens by title and starts the one that is tapped.
 */
package com.mivorio.dev181817.app291585;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The start: a list of the app's screens. A tap starts the screen.
 */
public final class MainActivity extends ListActivity {
	/**
	 * The order must match R.array.screen_titles, because a tap's position indexes this array
	 * directly; a title list longer than these eight entries throws
	 * ArrayIndexOutOfBoundsException.
	 */
	static final Class<?>[] SCREENS = {
		Rss42926.class, Rss43216.class, Rss43217.class, Rss43218.class, Rss43219.class, Rss43220.class,
		Rss43221.class, MapHost.class
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				getResources().getStringArray(R.array.screen_titles)));
	}

	@Override
	protected void onListItemClick(ListView list, View view, int position, long id) {
		startActivity(new Intent(this, SCREENS[position]));
	}
}

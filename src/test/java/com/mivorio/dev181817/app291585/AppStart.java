/*
 * Robolectric records started activities but does not launch them. So each tap's started intent is
 * read from the shadow and built into a real activity with setup. After the feed screen opens,
 * FeedServer runs the started services and the main looper is advanced two seconds so loads arrive
 * before printing. Printing walks the decor view depth-first and skips any view that is not
 * visible, along with its children.
 */
package com.mivorio.dev181817.app291585;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: serves stubs/feeds/, starts MainActivity in Robolectric and prints what the
 * screen shows. With -Dscreen=N it taps entry N and prints that screen too, and with -Ditem=M it
 * then taps the screen's item M and prints what opens.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The server is stopped in finally even when a step throws.
		HttpServer server = FeedServer.start();
		try {
			MainActivity main = Robolectric.setupActivity(MainActivity.class);
			print(main);
			String screen = System.getProperty("screen");
			if (screen != null) {
				shadowOf(main.getListView()).performItemClick(Integer.parseInt(screen));
				Intent intent = shadowOf(main).getNextStartedActivity();
				// The activity class is taken from the started intent's component.
				Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
				FeedServer.runStartedServices();
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
				print(activity);
				String item = System.getProperty("item");
				if (item != null) {
					find(activity.getWindow().getDecorView()).performItemClick(null, Integer.parseInt(item), 0);
					intent = shadowOf(activity).getNextStartedActivity();
					// An intent without a component is implicit, so there is no in-app screen to
					// build. Its action and data are printed instead.
					if (intent != null && intent.getComponent() == null) {
						System.out.println("== started " + intent.getAction() + " " + intent.getData());
						return;
					}
					// When nothing started, the same activity is printed again after idling.
					if (intent != null) {
						activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
					}
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
					print(activity);
				}
			}
		} finally {
			server.stop(0);
		}
	}

	/**
	 * Returns the first AdapterView found depth-first, or null.
	 */
	private static AdapterView<?> find(View view) {
		if (view instanceof AdapterView) {
			return (AdapterView<?>) view;
		}
		// The instanceof test in the loop condition makes leaf views end the search at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			AdapterView<?> found = find(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	private static void print(Activity activity) {
		System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent) {
		// Returning here also skips every child of a view that is not visible.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof AdapterView) {
			System.out.println(indent + view.getClass().getSimpleName() + " of " + ((AdapterView<?>) view).getCount() + " items");
			// The adapter's rows are printed one step deeper than its summary line.
			indent += "  ";
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}

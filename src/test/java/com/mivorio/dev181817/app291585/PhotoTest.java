/*
 * Serves stubs/feeds through FeedServer before each test and stores one item for channel 42926
 * whose media_link is RED. Each test opens Rss42926 and taps the item so the photo screen loads
 * it. The tests then check the title, the DownloadManager request and completion, the wallpaper,
 * the panel toggle across recreation, and pinch-zoom drag bounds. The Wallpaper shadow records the
 * bitmap passed to setBitmap.
 */
package com.mivorio.dev181817.app291585;

import static android.app.DownloadManager.*;
import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;
import com.sun.net.httpserver.HttpServer;
import java.time.Duration;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhotoTest.Wallpaper.class)
public class PhotoTest {
	/**
	 * The row's media_link; its thumb is blue.png. The download request must use this URL, so the
	 * photo screen follows media_link, not thumb.
	 */
	private static final String RED = "http://localhost:8765/img/red.png";
	private final Application app = RuntimeEnvironment.getApplication();
	private HttpServer server;
	private Rss42926 activity;

	// ShadowWallpaperManager fails to load on SDK 35 (it names WallpaperDescription).
	@Implements(WallpaperManager.class)
	public static class Wallpaper {
		/**
		 * Static, so it keeps the last bitmap across tests. Only the first test reads it.
		 */
		static Bitmap set;

		@Implementation
		protected int setBitmap(Bitmap b, Rect hint, boolean backup, int which) {
			set = b;
			// Returns a fixed nonzero id in place of the system call.
			return 1;
		}
	}

	@Before
	public void setUp() throws Exception {
		server = FeedServer.start();
		ContentValues v = new ContentValues();
		v.put("title", "Red square");
		v.put("channel_id", 42926);
		v.put("media_link", RED);
		v.put("thumb", "http://localhost:8765/img/blue.png");
		app.getContentResolver().insert(FeedItemsContract.CONTENT_URI, v);
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private ActivityController<Rss42926> open() throws Exception {
		ActivityController<Rss42926> c = Robolectric.buildActivity(Rss42926.class).setup();
		activity = c.get();
		shadowOf((GridView) v(R.id.gridview)).performItemClick(0);
		// Polls at most 200 times. Each pass runs 100 ms of looper time and sleeps 20 ms of real
		// time while the image loads from the local server. It stops once the TouchImageView has a
		// drawable.
		for (int i = 0; i < 200 && (image() == null || image().getDrawable() == null); i++) {
			idle(100);
			Thread.sleep(20);
		}
		idle(100);
		return c;
	}

	private View v(int id) {
		return activity.findViewById(id);
	}

	private TouchImageView image() {
		return (TouchImageView) v(R.id.photo_image);
	}

	private static void idle(int ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private long download() {
		v(R.id.photo_download).performClick();
		var dm = shadowOf(app.getSystemService(DownloadManager.class));
		// The download id is read from the fragment shown in R.id.root.
		long id = ((RSSPhotoContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root)).downloadId;
		assertEquals(RED, shadowOf(dm.getRequest(id)).getUri().toString());
		// Marks the request successful, so completion handling proceeds.
		shadowOf(dm.getRequest(id)).setStatus(STATUS_SUCCESSFUL);
		return id;
	}

	// With the activity as context, as Android does (Robolectric: its ContextImpl).
	private List<BroadcastReceiver> complete(long id) {
		Intent i = new Intent(ACTION_DOWNLOAD_COMPLETE).putExtra(EXTRA_DOWNLOAD_ID, id);
		List<BroadcastReceiver> rs = shadowOf(app).getReceiversForIntent(i);
		// Returns the receivers, so a caller can check that none remain registered.
		rs.forEach(r -> r.onReceive(activity, i));
		return rs;
	}

	@Test
	public void tapShowsPhotoToDownloadAndSet() throws Exception {
		open();
		assertEquals("Red square", ((TextView) v(R.id.photo_title)).getText() + "");
		long id = download();
		// A completion for another id must start nothing.
		complete(id + 1);
		assertNull(shadowOf(app).getNextStartedActivity());
		complete(id);
		Intent chooser = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_ATTACH_DATA, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

		// AsyncTask work runs inline, so the wallpaper is set before the assertion.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		v(R.id.photo_wallpaper).performClick();
		idle(10);
		// assertSame requires the very bitmap the view shows, not a copy.
		assertSame(((BitmapDrawable) image().getDrawable()).getBitmap(), Wallpaper.set);
		assertEquals(app.getString(R.string.wallpaper_set), ShadowToast.getTextOfLatestToast());

		activity.onBackPressed();
		idle(10);
		assertNull(image());
		// After back, the photo view is gone and no download receiver is left.
		assertTrue(complete(0).isEmpty());
	}

	@Test
	public void tapTogglesPanelKeptOnRecreate() throws Exception {
		ActivityController<Rss42926> c = open();
		tap(View.GONE);
		Bundle out = new Bundle();
		c.pause().saveInstanceState(out).stop().destroy();
		// Writing the Bundle to a Parcel and reading it back restores only state that survives
		// parceling, as a real restore would.
		Parcel p = Parcel.obtain();
		out.writeToParcel(p, 0);
		p.setDataPosition(0);
		activity = Robolectric.buildActivity(Rss42926.class).setup(Bundle.CREATOR.createFromParcel(p)).get();
		idle(100);
		// The panel hidden before recreation must come back hidden, so this tap shows it again.
		tap(View.VISIBLE);
	}

	@Test
	public void zoomedDragStaysInBounds() throws Exception {
		open();
		TouchImageView im = image();
		// size is three times the shorter side, the image's extent at scale 3. E.g. for a 480 ×
		// 800 view, size is 1440 and the far corner is at (-960, -640).
		float w = im.getWidth(), h = im.getHeight(), x = w / 2, y = h / 2, size = 3 * Math.min(w, h);
		touch(ACTION_DOWN, x - 100, y);
		touch(ACTION_POINTER_2_DOWN, x - 100, y, x + 100, y);
		touch(ACTION_MOVE, x - 150, y, x + 150, y);
		// The fingers spread from 200 to 900 pixels apart, a 4.5-fold pinch, yet saveScale is
		// expected to be 3.
		touch(ACTION_MOVE, x - 450, y, x + 450, y);
		touch(ACTION_UP, x - 450, y);
		assertEquals(3, im.saveScale, 0.01);
		touch(ACTION_DOWN, x, y);
		// Dragging 5000 pixels either way must pin the translation at the image edges, not move
		// past them.
		touch(ACTION_MOVE, x + 5000, y + 5000);
		assertAt(0, 0);
		touch(ACTION_MOVE, x - 5000, y - 5000);
		assertAt(w - size, h - size);
	}

	private void assertAt(float x, float y) {
		float[] v = new float[9];
		image().getImageMatrix().getValues(v);
		// Matrix values 2 and 5 are the x and y translation, checked within half a pixel.
		assertEquals(x, v[2], 0.5f);
		assertEquals(y, v[5], 0.5f);
	}

	private void tap(int after) {
		assertNotEquals(after, v(R.id.photo_panel).getVisibility());
		touch(ACTION_DOWN, 50, 50);
		touch(ACTION_UP, 51, 50);
		// Down and up one pixel apart count as a tap. Idling a second lets any delayed tap
		// handling run before the visibility check.
		idle(1000);
		assertEquals(after, v(R.id.photo_panel).getVisibility());
	}

	private void touch(int action, float... xy) {
		// xy holds one (x, y) pair per pointer, and the pointers get ids 0 to n-1.
		int n = xy.length / 2;
		PointerProperties[] pp = new PointerProperties[n];
		PointerCoords[] pc = new PointerCoords[n];
		for (int i = 0; i < n; i++) {
			(pp[i] = new PointerProperties()).id = i;
			(pc[i] = new PointerCoords()).x = xy[2 * i];
			pc[i].y = xy[2 * i + 1];
		}
		image().dispatchTouchEvent(obtain(0, 0, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}
}

/*
 * Drives MapHost's WebView through Robolectric shadows. The page's start and finish callbacks are
 * called by hand, and the tests check the progress view and the javascript: URLs MapHost loads.
 * The marker call's argument follows the fine-location permission. It is reloaded on resume, and
 * back closes the info window before finishing.
 */
package com.mivorio.dev181817.app291585;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MapHostTest {

	private static String url(MapHost map) {
		// Idles the main looper so that loads queued there have run before the last URL is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(map.webView).getLastLoadedUrl();
	}

	/**
	 * Plays the page-load callbacks on the client MapHost installed, so that its onPageFinished
	 * work runs.
	 */
	private static void finishPage(MapHost map) {
		WebViewClient client = shadowOf(map.webView).getWebViewClient();
		client.onPageStarted(map.webView, "file:///android_asset/map.html", null);
		client.onPageFinished(map.webView, "file:///android_asset/map.html");
	}

	@Test
	public void mapEntryLoadsPageAndRefreshesMarker() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		// The last SCREENS entry is the one that opens MapHost.
		shadowOf(main.getListView()).performItemClick(MainActivity.SCREENS.length - 1);
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(MapHost.class.getName(), intent.getComponent().getClassName());
		MapHost map = Robolectric.buildActivity(MapHost.class, intent).setup().get();
		assertEquals("file:///android_asset/map.html", url(map));
		View progress = map.findViewById(R.id.map_progress);
		// The permission is granted before onPageFinished, so the marker refresh passes true.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		WebViewClient client = shadowOf(map.webView).getWebViewClient();
		client.onPageStarted(map.webView, "file:///android_asset/map.html", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(map.webView, "file:///android_asset/map.html");
		assertTrue(map.pageLoaded);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals("javascript:refreshCurrentLocationMarker(true)", url(map));
	}

	@Test
	public void locationNotAllowedHidesMarkerAndResumeRefreshes() {
		ActivityController<MapHost> controller = Robolectric.buildActivity(MapHost.class).setup();
		MapHost map = controller.get();
		finishPage(map);
		// No permission has been granted in this test, so the marker call passes false.
		assertEquals("javascript:refreshCurrentLocationMarker(false)", url(map));
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// After the grant, a pause and resume alone must reload the marker call with true.
		controller.pause().resume();
		assertEquals("javascript:refreshCurrentLocationMarker(true)", url(map));
	}

	@Test
	public void backClosesInfoWindowAndFinishes() {
		MapHost map = Robolectric.setupActivity(MapHost.class);
		finishPage(map);
		// A single back press both runs the JavaScript that closes the info window and finishes
		// the activity.
		map.onBackPressed();
		assertEquals("javascript:closeActiveInfoWindow()", url(map));
		assertTrue(map.isFinishing());
	}
}

/*
 * Hosts a local HTML map in a JavaScript WebView and keeps its location marker in step with the
 * fine-location permission. onPageStart, onPageReady and onPageFinish drive the progress view and
 * the marker. Once the page has loaded, onResume repeats the marker check, since the permission
 * may have changed while the screen was paused. Marker changes are posted to the WebView as tasks,
 * not run inline.
 */
package com.mivorio.dev181817.app291585;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The map screen: a JavaScript WebView showing the map page, with the current location marker
 * while location is allowed.
 */
public final class MapHost extends Activity {
	WebView webView;
	boolean pageLoaded;
	boolean loading;
	private View progress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map);
		progress = findViewById(R.id.map_progress);
		webView = (WebView) findViewById(R.id.map_web);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setGeolocationEnabled(true);
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
				// Each geolocation request from the page gets the current permission answer;
				// passing false for retain makes the WebView ask again next time.
				callback.invoke(origin, locationAllowed(), false);
			}
		});
		webView.setWebViewClient(new MapPageClient(this));
		webView.loadUrl("file:///android_asset/map.html");
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (pageLoaded) {
			refreshLocationMarker();
		}
	}

	@Override
	public void onBackPressed() {
		webView.post(new CloseInfoWindowTask(this));
		super.onBackPressed();
	}

	final boolean locationAllowed() {
		return checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	private void refreshLocationMarker() {
		webView.post(locationAllowed() ? new RefreshLocationMarkerTask(this) : new HideLocationMarkerTask(this));
	}

	final void onPageStart() {
		progress.setVisibility(View.VISIBLE);
	}

	final void onPageReady() {
		refreshLocationMarker();
	}

	final void onPageFinish() {
		progress.setVisibility(View.GONE);
	}
}

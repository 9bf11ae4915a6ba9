/*
 * Relays WebView page-load events to the MapHost, keeping its loading and pageLoaded flags current
 * before calling its start or finish hooks.
 */
package com.mivorio.dev181817.app291585;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Simple class to listen to the WebView loading events.
 */
final class MapPageClient extends WebViewClient {
    final MapHost map;

    MapPageClient(MapHost map) {
        this.map = map;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        // The flags are set first, so onPageReady already sees the page as loaded.
        map.pageLoaded = true;
        map.loading = false;
        map.onPageReady();
        map.onPageFinish();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        map.loading = true;
        map.onPageStart();
    }
}

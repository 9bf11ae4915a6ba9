package com.mivorio.dev181817.app291585;

/**
 * Simple Runnable to close the currently open info window.
 */
final class CloseInfoWindowTask implements Runnable {
    final MapHost map;

    CloseInfoWindowTask(MapHost map) {
        this.map = map;
    }

    @Override
    public final void run() {
        // Runs the page's closeActiveInfoWindow script in the map WebView.
        map.webView.loadUrl("javascript:closeActiveInfoWindow()");
    }
}

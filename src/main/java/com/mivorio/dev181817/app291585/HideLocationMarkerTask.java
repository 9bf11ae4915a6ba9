package com.mivorio.dev181817.app291585;

/**
 * Simple Runnable that refreshes the current location marker on the map with a false flag.
 */
final class HideLocationMarkerTask implements Runnable {
    final MapHost map;

    HideLocationMarkerTask(MapHost map) {
        this.map = map;
    }

    @Override
    public final void run() { map.webView.loadUrl("javascript:refreshCurrentLocationMarker(false)"); }
}

package com.mivorio.dev181817.app291585;

/**
 * Simple Runnable to refresh the current location marker on the map.
 */
final class RefreshLocationMarkerTask implements Runnable {
    final MapHost map;

    RefreshLocationMarkerTask(MapHost map) {
        this.map = map;
    }

    @Override
    public final void run() { map.webView.loadUrl("javascript:refreshCurrentLocationMarker(true)"); }
}

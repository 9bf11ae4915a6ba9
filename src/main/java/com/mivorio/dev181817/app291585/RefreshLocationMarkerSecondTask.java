package com.mivorio.dev181817.app291585;

/**
 * Simple Runnable to refresh the current location marker on the map.
 */
final class RefreshLocationMarkerSecondTask implements Runnable {
    final MapHost map;

    RefreshLocationMarkerSecondTask(MapHost map) {
        this.map = map;
    }

    @Override
    public final void run() { map.webView.loadUrl("javascript:refreshCurrentLocationMarker(true)"); }
}

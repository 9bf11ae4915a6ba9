package com.mivorio.dev181817.app291585;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Simple WebViewClient to manage click interception of RSS articles.
 */
final class RssContentWebViewClient extends WebViewClient {
    final RSSContentFragment fragment;

    RssContentWebViewClient(RSSContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        fragment.pageLoading = false;
        fragment.onPageLoadFinished();
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.pageLoading = true;
        fragment.onPageLoadStarted();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        // tel links open the dialer. If starting it fails, the WebView loads the URL itself.
        if (url.startsWith("tel:")) {
            //Lets deal with this in our own way
            try {
                final Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                fragment.startActivity(i);
            } catch (final Exception e2) {
                view.loadUrl(url);
            }
        } else if (url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("market://")) {
            //Lets deal with this in our own way
            try {
                final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(i);
            } catch (final Exception e2) {
                view.loadUrl(url);
            }
        } else {
            //First check the target type
            boolean oktogo = false;
            final WebView.HitTestResult result = view.getHitTestResult();
            // An unknown hit test type means the WebView found no known target under the touch, so the
            // link is loaded in place rather than handed out.
            if ((result != null) && (result.getType() != WebView.HitTestResult.UNKNOWN_TYPE)) {
                oktogo = true;
            }
            if (oktogo) {
                try {
                    // Asset URLs always stay in the WebView. Other URLs go to IntentUtils.openLink
                    // and fall back to in-place loading on any exception.
                    if (!URLUtil.isAssetUrl(url)) {
                        try {
                            IntentUtils.openLink(view.getContext(), url);
                        } catch (final ActivityNotFoundException e) {
                            view.loadUrl(url);
                        }
                    } else {
                        view.loadUrl(url);
                    }
                } catch (Exception e) {
                    view.loadUrl(url);
                }
            } else {
                view.loadUrl(url);
            }
        }
        //false : Tells the WebView to load the URL.
        //true : Tells the host application not to load the URL.
        return true;
    }

}

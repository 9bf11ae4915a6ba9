package com.mivorio.dev181817.app291585;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Stand-in for the feed sites: a plain static file server for stubs/feeds/ at the port the feed
 * settings name. Files go out as application/octet-stream, which the JVM's URL.getContent()
 * hands back as a stream, as Android's does.
 */
final class FeedServer {
	/**
	 * Relative to the working directory, so the tests must run from the project root.
	 */
	static final File FEEDS = new File("stubs/feeds");

	static HttpServer start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// FeedTest and PhotoTest hard-code port 8765, so their URLs only reach this server while
		// the feed_42926 setting names that port.
		int port = Uri.parse(app.getString(R.string.feed_42926)).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", exchange -> {
			// The request path is looked up under stubs/feeds; "/img/red.png" serves
			// stubs/feeds/img/red.png.
			File file = new File(FEEDS, exchange.getRequestURI().getPath());
			if (file.isFile()) {
				byte[] body = Files.readAllBytes(file.toPath());
				exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
				exchange.sendResponseHeaders(200, body.length);
				try (OutputStream out = exchange.getResponseBody()) {
					out.write(body);
				}
			} else {
				// A length of -1 sends the 404 with no body.
				exchange.sendResponseHeaders(404, -1);
			}
			exchange.close();
		});
		server.start();
		return server;
	}

	/**
	 * Runs the RssService intents that were started, then delivers their replies.
	 */
	static void runStartedServices() {
		Application app = RuntimeEnvironment.getApplication();
		// Robolectric only records started services, so each queued intent is drained and run here
		// on the test thread.
		for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
			Robolectric.buildService(RssService.class, intent).create().get().onHandleIntent(intent);
		}
		// Replies and toasts posted to the main looper are delivered only once it idles.
		shadowOf(Looper.getMainLooper()).idle();
	}
}

/*
 * Runs at the start and end of each item element. The start clears the shared entry. The end of a
 * valid item fills gaps in its fields, reduces the summary to plain text and, with autoLoad,
 * downloads the thumbnail. It then inserts a row through the entry's resolver and writes any
 * decoded image to that row's stream as JPEG.
 */
package com.mivorio.dev181817.app291585;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

final class ItemEndHandler extends XmlRule {
	final ElementRules rules;

	ItemEndHandler(ElementRules rules, RuleType type, String path, String... attributes) {
		super(type, path, attributes);
		this.rules = rules;
	}

	@Override
	public final void handleEnd(boolean isStart, Object metadata) {
		RssEntry entry = (RssEntry)metadata;
		boolean validateDate = false;
		if (isStart) {
			// A new item starts: the previous item's fields are cleared and nothing is written.
			entry.reset();
		} else if (entry.valid) {
			ContentValues values = new ContentValues();
			if (entry.description == null || entry.description.equals("")) {
				if (entry.encoded != null && !entry.encoded.equals("")) {
					entry.description = entry.encoded;
				}
			}

			if (entry.content == null || entry.content.equals("")) {
				if (entry.encoded != null && !entry.encoded.equals("")) {
					entry.content = entry.encoded;
				}
			}

			// If pubDate still equals the entry's timestamp, updated replaces it when non-empty.
			// hasDate is true only in that case or when pubDate differs.
			if (entry.pubDate.equals(entry.timestamp)) {
				if (entry.updated != null && !entry.updated.equals("")) {
					entry.pubDate = entry.updated;
					validateDate = true;
				} else {
					validateDate = false;
				}
			} else {
				validateDate = true;
			}

			entry.hasDate = validateDate;
			// With autoLoad, an empty thumb takes the media link first. If that is also empty,
			// findThumbnail is tried on description, then content, then encoded, stopping at the
			// first that returns true. The channel image is the last resort.
			if (entry.autoLoad) {
				if (entry.thumbUrl == null || entry.thumbUrl.equals("")) {
					entry.thumbUrl = entry.mediaLink;
				}
			}

			if (entry.autoLoad) {
				if (entry.thumbUrl == null || entry.thumbUrl.equals("")) {
					if (!entry.findThumbnail(entry.description) && !entry.findThumbnail(entry.content) && !entry.findThumbnail(entry.encoded)) {
						entry.thumbUrl = entry.channelImage;
					}
				}
			}

			if (entry.fullContent) {
				// This swaps a 192-pixel-wide image path for the 736 variant to get a larger media
				// image. A null thumbUrl (a thumbnail element without url) is skipped.
				if (entry.thumbUrl != null && entry.thumbUrl.contains("/192x/")) {
					String largeUrl = entry.thumbUrl.replace("/192x/", "/736x/");
					if (largeUrl != null && !largeUrl.equals("")) {
						entry.mediaLink = largeUrl;
						if (entry.title != null && !entry.title.equals("")) {
							entry.title = entry.title + "...";
						}
					}
				}
			}

			values.put("title", entry.title);
			values.put("link", entry.link);
			values.put("media_link", entry.mediaLink);
			values.put("description", entry.description);
			values.put("content", entry.content);
			values.put("channel_id", entry.id);
			values.put("pubdate", entry.pubDate);
			values.put("updated", entry.updated);
			values.put("thumb", entry.thumbUrl);
			// The summary uses description, else content. Both already fell back to encoded above.
			String summary = entry.description;
			if (summary == null || summary.equals("")) {
				summary = entry.content;
			}

			// Markup is stripped to plain body text. reset() leaves description and content "", never
			// null, so an item with neither gets an empty summary.
			Document doc = Jsoup.parse(summary);
			if (doc == null) {
				doc = Jsoup.parseBodyFragment(summary);
			}

			if (doc != null) {
				summary = doc.body().text();
			}

			// Keeps at most the first 300 characters of the plain text.
			if (summary.length() > 300) {
				summary = summary.substring(0, 300);
			}

			values.put("summary", summary);
			values.put("has_date", entry.hasDate);
			Bitmap image = null;
			if (entry.autoLoad && entry.thumbUrl != null && !entry.thumbUrl.equals("")) {
				try {
					// First pass only reads the image bounds to choose a sample size.
					InputStream in = (InputStream)(new URL(entry.thumbUrl)).getContent();
					BufferedInputStream bs = new BufferedInputStream(in, 4096);
					BitmapFactory.Options op = new BitmapFactory.Options();
					op.inJustDecodeBounds = true;
					BitmapFactory.decodeStream(new FullSkipInputStream(bs), null, op);
					// A width or height of -1 means the bounds were not read. op then becomes
					// null, so the second decode uses default options with no sampling.
					if (op.outWidth != -1 && op.outHeight != -1) {
						Boolean byHeight;
						// The sample size is based on whichever side is farther from 100 px.
						if (Math.abs(op.outHeight - 100) < Math.abs(op.outWidth - 100)) {
							byHeight = false;
						} else {
							byHeight = true;
						}

						// Only images over 40000 pixels are sampled. For example, 650x200: width
						// is farther from 100 (550 vs 100), so 650/100 truncates to 6, log2 6 is
						// 2.58, floor 2, and the sample size is 4, giving about 162x50.
						if (op.outHeight * op.outWidth > 40000) {
							int sc;
							if (byHeight.booleanValue()) {
								sc = (int) Math.pow(2, Math.floor(Math.log(op.outHeight / 100) / Math.log(2)));
							} else {
								sc = (int) Math.pow(2, Math.floor(Math.log(op.outWidth / 100) / Math.log(2)));
							}

							op.inSampleSize = sc;
						}

						op.inJustDecodeBounds = false;
					} else {
						op = null;
					}

					// Both streams are closed and the URL is fetched again, because the bounds
					// pass consumed the first stream.
					bs.close();
					if (in != null) {
						in.close();
					}

					in = (InputStream)(new URL(entry.thumbUrl)).getContent();
					bs = new BufferedInputStream(in, 4096);
					image = BitmapFactory.decodeStream(new FullSkipInputStream(bs), null, op);
					// A failed decode, like any exception above, stores an empty thumb in the row.
					if (image == null) {
						values.put("thumb", "");
					}

					bs.close();
					if (in != null) {
						in.close();
					}
				} catch (Exception e) {
					values.put("thumb", "");
				}
			}

			// The row is inserted first because the image is written to the URI the insert
			// returns. Write failures are ignored, leaving the row without image data.
			Uri uri = entry.resolver.insert(FeedItemsContract.CONTENT_URI, values);
			if (image != null) {
				try {
					OutputStream out = entry.resolver.openOutputStream(uri, "w");
					image.compress(Bitmap.CompressFormat.JPEG, 50, out);
					out.flush();
					out.close();
				} catch (Exception e) {}
			}
		}

	}
}

/*
 * Takes a media content element's url and type. When the type contains image, the url is stored as
 * the entry's media_link; thumb is not touched.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class MediaContentHandler extends XmlRule {
	final Rss20Rules parent;
	private String mediaLink = "";
	private String mediaType = "";

	MediaContentHandler(Rss20Rules parent, RuleType type, String path, String... attributes) {
		super(type, path, attributes);
		this.parent = parent;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		switch(index) {
			case 0:
				this.mediaLink = value;
				break;
			case 1:
				this.mediaType = value;
				// The url from index 0 waits in a field until the type at index 1 decides whether
				// it is used.
				if (this.mediaType != null) {
					if (this.mediaType.indexOf("image") != -1) {
						entry.setField("media_link", this.mediaLink);
					}
				}
		}

	}
}

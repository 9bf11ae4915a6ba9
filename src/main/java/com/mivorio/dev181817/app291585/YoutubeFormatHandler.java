/*
 * Reads a media content url and its YouTube format attribute. The url is kept as media_link only
 * when the format is exactly the string 5.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class YoutubeFormatHandler extends XmlRule {
	final ItemRuleSet parent;
	private String url = "";
	private String format = "";

	YoutubeFormatHandler(ItemRuleSet parent, RuleType type, String path, String... attributes) {
		super(type, path, attributes);
		this.parent = parent;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		switch(index) {
			case 0:
				this.url = value;
				break;
			case 1:
				this.format = value;
				// The url from index 0 waits in a field. A null format, or any other value such as
				// 1 or 6, leaves media_link unchanged.
				if (this.format != null) {
					if (this.format.equals("5")) {
						entry.setField("media_link", this.url);
					}
				}
		}

	}
}

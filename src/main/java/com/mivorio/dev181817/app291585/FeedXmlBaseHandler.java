/*
 * Copies the first attribute of the matched element into the entry's feed_xmlbase field; values at
 * other indexes are dropped.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class FeedXmlBaseHandler extends XmlRule {
	final FeedRules parent;

	FeedXmlBaseHandler(FeedRules parent, RuleType type, String path, String... attributes) {
		super(type, path, attributes);
		this.parent = parent;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		switch(index) {
			case 0:
				// A null value is skipped, so setField is never called with null here.
				if (value != null) {
					entry.setField("feed_xmlbase", value);
				}
				break;
			default:
				break;
		}

	}
}

/*
 * Matches a Media RSS thumbnail whose namespace is written without the trailing slash. Any
 * attribute value it gets becomes the entry's thumb, whatever the index.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class ThumbnailUrlHandler extends XmlRule {
	final ItemRuleSet parent;

	ThumbnailUrlHandler(ItemRuleSet rules, RuleType type, String path, String... attributes) {
		super(type, path, attributes);
		this.parent = rules;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		entry.setField("thumb", value);
	}
}

package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

/**
 * Copies element text into the entry field that the rule names.
 */
final class TextHandler extends XmlRule {
	final String field;

	TextHandler(RuleType type, String path, String[] attributes, String field) {
		super(type, path, attributes);
		this.field = field;
	}

	@Override
	public final void handleText(String text, Object data) {
		RssEntry entry = (RssEntry)data;
		// Only leading whitespace is removed; trailing whitespace is kept.
		String trimmed = text.replaceAll("^\\s+", "");
		entry.setField(this.field, trimmed);
	}
}

/*
 * Sorts an Atom link by its type and rel attributes. Its URL is copied into the entry's link field
 * for HTML self or alternate links, and into media_link and thumb for image enclosures.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class AtomLinkValueHandler extends XmlRule {
	final FeedRules parent;
	private String text;
	private String rel;
	private String type;

	AtomLinkValueHandler(FeedRules rules, RuleType ruleType, String path, String... attributes) {
		super(ruleType, path, attributes);
		this.text = "";
		this.rel = "";
		this.type = "";
		this.parent = rules;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		// Attributes arrive in the order rel, type, then the URL. Both checks run at index 2,
		// against the values kept in fields from the earlier calls.
		switch(index) {
			case 0:
				this.rel = value;
				break;
			case 1:
				this.type = value;
				break;
			case 2:
				this.text = value;
				// Here a null type or rel counts as a match, so a bare link still sets link.
				if (this.type == null || this.type.equals("text/html")) {
					if (this.rel == null || this.rel.equals("self") || this.rel.equals("alternate")) {
						entry.setField("link", value);
					}
				}

				if (this.type != null && this.type.indexOf("image") != -1) {
					if (this.rel != null && this.rel.equals("enclosure")) {
						entry.setField("media_link", value);
						entry.setField("thumb", value);
					}
				}
		}

	}
}

/*
 * Reads an Atom link's type, rel and href attributes for an item. An image link whose rel is
 * enclosure becomes both media_link and thumb. A link with type text/html and rel self or
 * alternate becomes the entry's link.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class AtomLinkHandler extends XmlRule {
	final ItemRuleSet parent;
	private String type = "";
	private String rel = "";
	private String href = "";

	AtomLinkHandler(ItemRuleSet parent, RuleType ruleType, String path, String... attributes) {
		super(ruleType, path, attributes);
		this.parent = parent;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		// Indexes follow the attribute list the rule was built with: type, rel, href. Both
		// decisions run at index 2, using type and rel kept in fields from the earlier calls.
		switch(index) {
			case 0:
				this.type = value;
				break;
			case 1:
				this.rel = value;
				break;
			case 2:
				this.href = value;
				if (this.type != null) {
					if (this.type.indexOf("image") != -1) {
						if (this.rel != null) {
							if (this.rel.equals("enclosure")) {
								entry.setField("media_link", this.href);
								entry.setField("thumb", this.href);
							}
						}
					}
				}

				// A null type or rel passes its test, so a link with neither attribute is still
				// taken as the link.
				linkCheck: {
					if (this.type != null) {
						if (!this.type.equals("text/html")) {
							break linkCheck;
						}
					}

					if (this.rel != null) {
						if (!this.rel.equals("self")) {
							if (!this.rel.equals("alternate")) {
								break linkCheck;
							}
						}
					}

					entry.setField("link", value);
				}
		}

	}
}

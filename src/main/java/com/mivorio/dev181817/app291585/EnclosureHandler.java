/*
 * Reads an enclosure's type and url attributes. If the type contains image, the url is stored as
 * the entry's thumb; any later index, such as length, is ignored.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class EnclosureHandler extends XmlRule {
	final ItemRuleSet parent;
	private String type = "";
	private String url = "";

	EnclosureHandler(ItemRuleSet parent, RuleType ruleType, String path, String... attributes) {
		super(ruleType, path, attributes);
		this.parent = parent;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		switch(index) {
			case 0:
				this.type = value;
				break;
			case 1:
				this.url = value;
				// A type without the substring image, such as audio/mpeg, leaves thumb untouched.
				if (this.type != null) {
					if (this.type.indexOf("image") != -1) {
						entry.setField("thumb", this.url);
					}
				}
				break;
		}

	}
}

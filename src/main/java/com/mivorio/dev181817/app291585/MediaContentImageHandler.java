/*
 * For a media content element whose type contains image, stores the url as media_link. It also
 * becomes thumb when the entry has no thumb yet.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;
import com.xml.rules.sax.XmlRule;

final class MediaContentImageHandler extends XmlRule {
	final ItemRuleSet parent;
	private String url = "";
	private String type = "";

	MediaContentImageHandler(ItemRuleSet rules, RuleType ruleType, String path, String... attributes) {
		super(ruleType, path, attributes);
		this.parent = rules;
	}

	@Override
	public final void handleAttribute(int index, String value, Object data) {
		RssEntry entry = (RssEntry)data;
		switch(index) {
			case 0:
				this.url = value;
				break;
			case 1:
				this.type = value;
				if (this.type != null) {
					if (this.type.indexOf("image") != -1) {
						// Only an exactly empty thumbUrl counts as unset; a null one is left
						// alone.
						if ("".equals(entry.thumbUrl)) {
							entry.setField("thumb", this.url);
						}

						entry.setField("media_link", this.url);
					}
				}
		}

	}
}

/*
 * Supplies RSS 2.0 item paths for title, link, description, pubDate, the content module's encoded
 * element and the item boundary. It always adds a channel image rule, and a media content rule
 * when extraRules is set.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class Rss20Rules extends ItemRuleSet {
	private boolean extraRules = false;

	public Rss20Rules(boolean extraRules) {
		this.extraRules = extraRules;
	}

	@Override
	public final Map getFieldPaths() {
		// A new map is built on each call. It has no content or updated key, so those text rules
		// are never added for this format.
		Map paths = new HashMap();
		paths.put("title", "/rss/channel/item/title");
		paths.put("link", "/rss/channel/item/link");
		paths.put("description", "/rss/channel/item/description");
		paths.put("pubdate", "/rss/channel/item/pubDate");
		paths.put("encoded", "/rss/channel/item/[http://purl.org/rss/1.0/modules/content/]encoded");
		paths.put("ITEM", "/rss/channel/item");
		return paths;
	}

	@Override
	public final void addExtraRules(ArrayList rules) {
		ElementRules.addTextRule(rules, "channel_image", "/rss/channel/image/url");
		if (this.extraRules) {
			rules.add(new MediaContentHandler(this, RuleType.ATTRIBUTE, "/rss/channel/item/[http://search.yahoo.com/mrss/]content", new String[]{"url", "type"}));
		}
	}

	@Override
	public final String getItemPath() {
		return "/rss/channel/item";
	}
}

/*
 * Supplies the Atom-specific paths from which an ItemRuleSet builds parse rules: each stored
 * column name maps to an element path under the entry path. The extra handlers read xml:base on
 * the feed and on each entry, and the rel, type and href attributes of entry links. Each path
 * writes the namespace URI in brackets before the local name.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Field paths and extra rules for Atom feeds. Entries live at /feed/entry in the Atom namespace.
 */
public final class FeedRules extends ItemRuleSet {
	private static final String ATOM = "[http://www.w3.org/2005/Atom]";
	private static final String XML_BASE = "[http://www.w3.org/XML/1998/namespace]base";

	@Override
	public final Map getFieldPaths() {
		Map paths = new HashMap();
		paths.put("title", getItemPath() + "/" + ATOM + "title");
		paths.put("description", getItemPath() + "/" + ATOM + "summary");
		paths.put("content", getItemPath() + "/" + ATOM + "content");
		paths.put("pubdate", getItemPath() + "/" + ATOM + "published");
		paths.put("updated", getItemPath() + "/" + ATOM + "updated");
		// ITEM maps to the entry element itself, not to a field inside it.
		paths.put("ITEM", getItemPath());
		return paths;
	}

	@Override
	public final void addExtraRules(ArrayList rules) {
		rules.add(new FeedXmlBaseHandler(this, RuleType.ATTRIBUTE, "/" + ATOM + "feed", XML_BASE));
		rules.add(new XmlBaseHandler(this, RuleType.ATTRIBUTE, getItemPath(), XML_BASE));
		rules.add(new AtomLinkValueHandler(this, RuleType.ATTRIBUTE, getItemPath() + "/" + ATOM + "link", "rel", "type", "href"));
	}

	@Override
	public final String getItemPath() {
		return "/" + ATOM + "feed/" + ATOM + "entry";
	}
}

/*
 * Builds the parse rules for feed items from a rule set. It adds text rules for each field path
 * the set provides and a rule at the item element that writes finished items. It then adds the
 * set's extra rules and, optionally, its YouTube or media rules.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;

import java.util.ArrayList;
import java.util.Map;

public final class ElementRules {

	/**
	 * Adds a character rule with no attributes. The rule stores the text at xpath, with leading
	 * whitespace removed, in outputField.
	 */
	public static void addTextRule(ArrayList rules, String outputField, String xpath) {
		rules.add(new TextHandler(RuleType.CHARACTER, xpath, new String[0], outputField));
	}

	public final void addItemRules(ArrayList rules, ItemRuleSet rulesSet, boolean enableMedia, boolean enableGroup, boolean enableContent) {
		Map pathMap = rulesSet.getFieldPaths();
		// Each field is optional: a key missing from the map adds no rule for that field.
		String path = (String)pathMap.get("title");
		if (path != null) {
			addTextRule(rules, "title", path);
		}

		path = (String)pathMap.get("link");
		if (path != null) {
			addTextRule(rules, "link", path);
		}

		path = (String)pathMap.get("description");
		if (path != null) {
			addTextRule(rules, "description", path);
		}

		path = (String)pathMap.get("content");
		if (path != null) {
			addTextRule(rules, "content", path);
		}

		path = (String)pathMap.get("pubdate");
		if (path != null) {
			addTextRule(rules, "pubdate", path);
		}

		path = (String)pathMap.get("updated");
		if (path != null) {
			addTextRule(rules, "updated", path);
		}

		path = (String)pathMap.get("encoded");
		if (path != null) {
			addTextRule(rules, "encoded", path);
		}

		path = (String)pathMap.get("ITEM");
		if (path != null) {
			rules.add(new ItemEndHandler(this, RuleType.TAG, path));
		}

		rulesSet.addExtraRules(rules);
		// Group rules take priority. Media rules are added only when group is off, so the
		// !enableGroup argument is always true and the group thumbnail rule is included.
		if (enableGroup) {
			rulesSet.addYoutubeRules(rules);
		} else if (enableMedia) {
			rulesSet.addMediaRules(rules, !enableGroup, enableContent);
		}

	}
}

/*
 * Stand-in for the XML rules library that the feed rules import and no registry serves:
 * one rule, matched against an element path such as "/rss/channel/item" or
 * "/rss/channel/item/[http://search.yahoo.com/mrss/]thumbnail".
 */
package com.xml.rules.sax;

public abstract class XmlRule {
	final RuleType type;
	final String path;
	final String[] attributes;

	public XmlRule(RuleType type, String path, String... attributes) {
		this.type = type;
		this.path = path;
		this.attributes = attributes;
	}

	/** TAG rules: true when the element opens, false when it closes. */
	public void handleEnd(boolean isStart, Object data) {
	}

	/** ATTRIBUTE rules: the value of the listed attribute at index, null when it is absent. */
	public void handleAttribute(int index, String value, Object data) {
	}

	/** CHARACTER rules: the element's text. */
	public void handleText(String text, Object data) {
	}
}

/*
 * Stand-in for the XML rules library that the feed rules import and no registry serves:
 * the kind of event a rule reacts to.
 */
package com.xml.rules.sax;

public enum RuleType {
	/** The element opens (handleEnd(true, ...)) and closes (handleEnd(false, ...)). */
	TAG,
	/** The element's text, when it closes. */
	CHARACTER,
	/** The listed attributes, when the element opens. */
	ATTRIBUTE
}

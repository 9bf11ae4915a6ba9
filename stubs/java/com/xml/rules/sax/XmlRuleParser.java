/*
 * Stand-in for the XML rules library that the feed rules import and no registry serves:
 * runs a list of rules over a stream with the platform's SAX parser, in the order they were
 * added, passing one data object to every call.
 */
package com.xml.rules.sax;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public final class XmlRuleParser extends DefaultHandler {
	private final List<XmlRule> rules;
	private final Object data;
	private final StringBuilder path = new StringBuilder();
	private final ArrayList<Integer> pathLengths = new ArrayList<Integer>();
	private final ArrayList<StringBuilder> texts = new ArrayList<StringBuilder>();

	private XmlRuleParser(List<XmlRule> rules, Object data) {
		this.rules = rules;
		this.data = data;
	}

	public static void parse(InputStream in, List<XmlRule> rules, Object data) throws Exception {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		factory.newSAXParser().parse(new InputSource(in), new XmlRuleParser(rules, data));
	}

	private static String name(String uri, String localName) {
		return uri == null || uri.length() == 0 ? localName : "[" + uri + "]" + localName;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs) {
		pathLengths.add(path.length());
		path.append('/').append(name(uri, localName));
		texts.add(new StringBuilder());
		String current = path.toString();
		for (XmlRule rule : rules) {
			if (!rule.path.equals(current)) {
				continue;
			}
			if (rule.type == RuleType.TAG) {
				rule.handleEnd(true, data);
			} else if (rule.type == RuleType.ATTRIBUTE) {
				for (int i = 0; i < rule.attributes.length; i++) {
					String attribute = rule.attributes[i];
					int close = attribute.indexOf(']');
					String value = attribute.startsWith("[")
							? attrs.getValue(attribute.substring(1, close), attribute.substring(close + 1))
							: attrs.getValue("", attribute);
					rule.handleAttribute(i, value, data);
				}
			}
		}
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		if (!texts.isEmpty()) {
			texts.get(texts.size() - 1).append(ch, start, length);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		String current = path.toString();
		String text = texts.remove(texts.size() - 1).toString();
		for (XmlRule rule : rules) {
			if (!rule.path.equals(current)) {
				continue;
			}
			if (rule.type == RuleType.TAG) {
				rule.handleEnd(false, data);
			} else if (rule.type == RuleType.CHARACTER) {
				rule.handleText(text, data);
			}
		}
		path.setLength(pathLengths.remove(pathLengths.size() - 1));
	}
}

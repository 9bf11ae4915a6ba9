/*
 * Base for a feed format's rule set. Subclasses supply the field paths and the item path. The
 * default methods build rules from that item path for thumbnails, enclosures, media content, Atom
 * links and Media RSS groups. Paths put a namespace URI in brackets before an element's local
 * name.
 */
package com.mivorio.dev181817.app291585;

import com.xml.rules.sax.RuleType;

import java.util.ArrayList;
import java.util.Map;

abstract class ItemRuleSet {
	public abstract Map getFieldPaths();

	public abstract String getItemPath();

	public void addExtraRules(ArrayList rules) {
	}

	/**
	 * Several of these rules feed the thumb field from different elements. includeMediaContent
	 * adds the rule that also sets media_link from image media content.
	 */
	public void addMediaRules(ArrayList rules, boolean includeGroupThumbnail, boolean includeMediaContent) {
		rules.add(new ThumbnailHandler(this, RuleType.ATTRIBUTE, this.getItemPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[]{"url"}));
		// The same element with its namespace written without the trailing slash, so feeds using
		// either form are matched.
		rules.add(new ThumbnailUrlHandler(this, RuleType.ATTRIBUTE, this.getItemPath() + "/[http://search.yahoo.com/mrss]thumbnail", new String[]{"url"}));
		rules.add(new ContentThumbnailHandler(this, RuleType.ATTRIBUTE, this.getItemPath() + "/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", new String[]{"url"}));
		rules.add(new EnclosureHandler(this, RuleType.ATTRIBUTE, this.getItemPath() + "/enclosure", new String[]{"type", "url", "length"}));
		if (includeMediaContent) {
			rules.add(new MediaContentImageHandler(this, RuleType.ATTRIBUTE, this.getItemPath() + "/[http://search.yahoo.com/mrss/]content", new String[]{"url", "type"}));
		}

		rules.add(new AtomLinkHandler(this, RuleType.ATTRIBUTE, this.getItemPath() + "/[http://www.w3.org/2005/Atom]link", new String[]{"type", "rel", "href"}));
		// These take the thumb from an item image's url child or from the image element's own
		// text.
		ElementRules.addTextRule(rules, "thumb", this.getItemPath() + "/image/url");
		ElementRules.addTextRule(rules, "thumb", this.getItemPath() + "/image");
		if (includeGroupThumbnail) {
			rules.add(new GroupThumbnailHandler(this, RuleType.ATTRIBUTE, this.getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[]{"url"}));
		}

	}

	/**
	 * Adds rules for a media group: its thumbnail, the content url whose format is 5 as
	 * media_link, the upload time as updated, and the group description.
	 */
	public void addYoutubeRules(ArrayList rules) {
		rules.add(new GroupThumbnailUrlHandler(this, RuleType.ATTRIBUTE, this.getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[]{"url"}));
		rules.add(new YoutubeFormatHandler(this, RuleType.ATTRIBUTE, this.getGroupPath() + "/[http://search.yahoo.com/mrss/]content", new String[]{"url", "[http://gdata.youtube.com/schemas/2007]format"}));
		ElementRules.addTextRule(rules, "updated", this.getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
		ElementRules.addTextRule(rules, "description", this.getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
	}

	/**
	 * The Media RSS group element directly under the item.
	 */
	public String getGroupPath() {
		return this.getItemPath() + "/[http://search.yahoo.com/mrss/]group";
	}
}

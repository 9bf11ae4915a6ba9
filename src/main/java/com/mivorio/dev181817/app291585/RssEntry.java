/*
 * Holds one feed item while it is parsed. setField routes each named value into a field: it
 * resolves links against the item and feed xml base, joins repeated description and content parts,
 * and parses dates. reset clears the item fields but keeps the feed base and the channel image.
 */
package com.mivorio.dev181817.app291585;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
	long id;
	ContentResolver resolver;
	boolean autoLoad;
	String title;
	String link;
	String mediaLink;
	String description;
	String content;
	String thumbUrl;
	String updated;
	String encoded;
	String pubDate;
	String timestamp;
	String channelImage;
	private String feedXmlBase;
	private String xmlBase;
	boolean valid;
	boolean hasDate;
	boolean fullContent = false;

	RssEntry(ContentResolver resolver, long id, boolean autoLoad, boolean fullContent)
	{
		this.autoLoad = autoLoad;
		this.resolver = resolver;
		this.id = id;
		this.fullContent = fullContent;
		// Captured once, so every reset gives pubDate this same fallback value.
		this.timestamp = TimeUtils.currentTimestamp();
		reset();
		// These are set after reset, which never touches them, so they carry over from one item to
		// the next.
		this.feedXmlBase = "";
		this.channelImage = "";
	}

	public final void reset()
	{
		this.title = "";
		this.link = "";
		this.mediaLink = "";
		this.thumbUrl = "";
		this.description = "";
		this.content = "";
		this.pubDate = this.timestamp;
		this.updated = "";
		this.encoded = "";
		this.xmlBase = "";
		this.valid = true;
		this.hasDate = false;
	}

	public final void setField(String name, String value)
	{
		// Names are compared with ==, so only the same string instances, such as literals, match;
		// unknown names are ignored.
		if (name == "title")
			this.title = value;
		else if (name == "link")
		{
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value != null)
				if (!this.xmlBase.equals(""))
				{
					// A link without "://" is joined under xmlBase: with base h/base/sub, the
					// value /a.html becomes h/base/sub/a.html.
					if (value.indexOf("://") == -1)
							this.link = (this.xmlBase + "/" + value);
					else
						this.link = value;
				}
				else
				{
					this.link = value;
				}
			this.link = this.link.replaceAll("\000", "");
			this.link = this.link.trim();
		}
		else if (name == "media_link")
		{
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value != null)
				if (!this.xmlBase.equals(""))
				{
					if (value.indexOf("://") == -1)
							this.mediaLink = (this.xmlBase + "/" + value);
					else
						this.mediaLink = value;
				}
				else
				{
					this.mediaLink = value;
				}
			this.mediaLink = this.mediaLink.replaceAll("\000", "");
		}
		else if (name == "description") {
			// Repeated parts are joined with one space, so a followed by b gives "a b".
			if (!this.description.equals(""))
				this.description = (this.description + " ");
			this.description = (this.description + value);
		}
		else if (name == "content") {
			if (!this.content.equals(""))
				this.content = (this.content + " ");
			this.content = (this.content + value);
		}
		else if (name == "pubdate") {
			// The parsed date replaces the timestamp default, and hasDate records that a real date
			// was seen.
			this.hasDate = true;
			this.pubDate = TimeUtils.parseDate(value);
		}
		else if (name == "updated") {
			this.hasDate = true;
			this.updated = TimeUtils.parseDate(value);
		}
		else if (name == "thumb")
			this.thumbUrl = value;
		else if (name == "encoded")
			this.encoded = value;
		else if (name == "xmlbase") {
			if (value.startsWith("/"))
				value = value.substring(1);
			if (value.endsWith("/"))
				value = value.substring(0, -1 + value.length());
			// The first xmlbase is put under the feed base, if there is one; later ones nest under
			// the current base. With feed base h/base, the value /sub/ gives h/base/sub.
			if (this.xmlBase.equals(""))
			{
				if (!this.feedXmlBase.equals(""))
					this.xmlBase = (this.feedXmlBase + "/" + value);
				else
					this.xmlBase = value;
			}
			else
				this.xmlBase = (this.xmlBase + "/" + value);
		}
		else if (name == "feed_xmlbase") {
			// drop a trailing file name such as "/feed.xml", but not the host after "://"
			int i = value.lastIndexOf("/");
			if ((i != -1) && (i != value.indexOf("://") + 2) && (value.indexOf(".", i) != -1))
				value = value.substring(0, i);
			if (value.endsWith("/"))
				value = value.substring(0, -1 + value.length());
			this.feedXmlBase = value;
		}
		else if (name == "channel_image")
			this.channelImage = value;
	}

	final boolean findThumbnail(String html)
	{
		boolean found = false;
		if ((this.thumbUrl != null) && (!this.thumbUrl.equals("")))
			return true;
		Document doc = Jsoup.parse(html);
		if (doc == null)
			doc = Jsoup.parseBodyFragment(html);
		if (doc != null)
		{
			// Only the first img element is used; a missing src gives an empty string, so found
			// stays false.
			Element img = doc.select("img").first();
			if (img != null)
				this.thumbUrl = img.attr("src");
		}
		if ((this.thumbUrl != null) && (!this.thumbUrl.equals("")))
			found = true;
		return found;
	}
}

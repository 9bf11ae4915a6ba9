package com.mivorio.dev181817.app291585;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

/**
 * One feed item, filled field by field through setField as the parser reports each element.
 */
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

	RssEntry(ContentResolver resolver, long id, boolean autoLoad, boolean paramBoolean2)
	{
		this.autoLoad = autoLoad;
		this.resolver = resolver;
		this.id = id;
		this.fullContent = paramBoolean2;
		// The timestamp is taken when the entry is created, and reset copies it into pubDate as
		// the date for items that carry none.
		this.timestamp = "";
		this.timestamp = TimeUtils.currentTimestamp();
		// Must run before the link fields are set, because it makes xmlBase the empty string that
		// setField compares against.
		reset();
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

	public final void setField(String paramString1, String paramString2)
	{
		// Keys are compared by reference, so callers must pass the same interned literals used
		// here; an equal string built at runtime matches no branch.
		if (paramString1 == "title")
			this.title = paramString2;
		else if (paramString1 == "link")
		{
			if (paramString2.startsWith("/"))
				paramString2 = paramString2.substring(1);
			if (paramString2 != null)
				if (!this.xmlBase.equals(""))
				{
					if (paramString2.indexOf("://") == -1)
							this.link = (this.xmlBase + "/" + paramString2);
					else
						this.link = paramString2;
				}
				else
				{
					this.link = paramString2;
				}
			this.link = this.link.replaceAll("\000", "");
			this.link = this.link.trim();
		}
		else if (paramString1 == "media_link")
		{
			if (paramString2.startsWith("/"))
				paramString2 = paramString2.substring(1);
			if (paramString2 != null)
				if (!this.xmlBase.equals(""))
				{
					if (paramString2.indexOf("://") == -1)
							this.mediaLink = (this.xmlBase + "/" + paramString2);
					else
						this.mediaLink = paramString2;
				}
				else
				{
					this.mediaLink = paramString2;
				}
			this.mediaLink = this.mediaLink.replaceAll("\000", "");
		}
		else if (paramString1 == "description") {
			// Repeated description or content elements are joined with a single space instead of
			// replacing each other.
			if (!this.description.equals(""))
				this.description = (this.description + " ");
			this.description = (this.description + paramString2);
		}
		else if (paramString1 == "content") {
			if (!this.content.equals(""))
				this.content = (this.content + " ");
			this.content = (this.content + paramString2);
		}
		else if (paramString1 == "pubdate") {
			this.hasDate = true;
			this.pubDate = TimeUtils.parseDate(paramString2);
		}
		else if (paramString1 == "updated") {
			this.hasDate = true;
			this.updated = TimeUtils.parseDate(paramString2);
		}
		else if (paramString1 == "thumb")
			this.thumbUrl = paramString2;
		else if (paramString1 == "encoded")
			this.encoded = paramString2;
		else if (paramString1 == "xmlbase") {
			if (paramString2.startsWith("/"))
				paramString2 = paramString2.substring(1);
			// Leading and trailing slashes are stripped so the joins below add exactly one "/"
			// between parts.
			if (paramString2.endsWith("/"))
				paramString2 = paramString2.substring(0, -1 + paramString2.length());
			// Nested xml:base values are appended, and the first one is placed under the
			// feed-level base when there is one.
			if (this.xmlBase.equals(""))
			{
				if (!this.feedXmlBase.equals(""))
					this.xmlBase = (this.feedXmlBase + "/" + paramString2);
				else
					this.xmlBase = paramString2;
			}
			else
				this.xmlBase = (this.xmlBase + "/" + paramString2);
		}
		else if (paramString1 == "feed_xmlbase") {
			// drop a trailing file name such as "/feed.xml", but not the host after "://"
			int i = paramString2.lastIndexOf("/");
			if ((i != -1) && (i != paramString2.indexOf("://") + 2) && (paramString2.indexOf(".", i) != -1))
				paramString2 = paramString2.substring(0, i);
			if (paramString2.endsWith("/"))
				paramString2 = paramString2.substring(0, -1 + paramString2.length());
			this.feedXmlBase = paramString2;
		}
		else if (paramString1 == "channel_image")
			this.channelImage = paramString2;
	}

	/**
	 * Returns true when the entry ends with a thumbnail. One already set wins; otherwise the src
	 * of the first img in the HTML is used.
	 */
	final boolean findThumbnail(String paramString)
	{
		boolean bool = false;
		if ((this.thumbUrl != null) && (!this.thumbUrl.equals("")))
			return true;
		Document localDocument = Jsoup.parse(paramString);
		if (localDocument == null)
			localDocument = Jsoup.parseBodyFragment(paramString);
		if (localDocument != null)
		{
			Element localElement = localDocument.select("img").first();
			if (localElement != null)
				this.thumbUrl = localElement.attr("src");
		}
		if ((this.thumbUrl != null) && (!this.thumbUrl.equals("")))
			bool = true;
		return bool;
	}
}

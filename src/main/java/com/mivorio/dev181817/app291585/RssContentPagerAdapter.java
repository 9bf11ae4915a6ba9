/*
 * Builds one RSSContentFragment per cursor row for a pager, reading title, link, content and
 * publication date from the current row and passing the activity's fragment options along. The raw
 * date is turned into relative text against the current time, or into an empty string when it is
 * missing or cannot be parsed.
 */
package com.mivorio.dev181817.app291585;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * PagerAdapter that generates the RSSContentFragment views.
 */
public final class RssContentPagerAdapter extends CursorPagerAdapter {
    final RSSClassicContentActivity activity;

    public RssContentPagerAdapter(RSSClassicContentActivity activity, Context contextPassedIn, FragmentManager fm, Cursor cr) {
        super(contextPassedIn, fm, cr);
        this.activity = activity;
    }

    @Override
    public final Fragment createFragment(Cursor cursor) {
        // getColumnIndexOrThrow throws if the cursor lacks the named column.
        final String title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
        final String link = cursor.getString(cursor.getColumnIndexOrThrow("link"));
        final String content = RSSClassicContentActivity.getContent(cursor);

        String published = cursor.getString(cursor.getColumnIndexOrThrow("pubdate"));
        if ((published != null) && (!published.equals(""))) {
            // Parsing with a ParsePosition returns null instead of throwing on bad input, and that
            // null leads to the empty-string branch below.
            final Date parsed = new SimpleDateFormat(TimeUtils.DATE_FORMAT, Locale.US).parse(published, new ParsePosition(0));
            if (parsed == null) {
                published = "";
            } else {
                published = TimeUtils.formatRelativeTime(parsed, new Date());
            }
        } else {
            published = "";
        }

        return RSSContentFragment.newInstance(title, link, content, published, activity.fragmentOptions);
    }
    
}

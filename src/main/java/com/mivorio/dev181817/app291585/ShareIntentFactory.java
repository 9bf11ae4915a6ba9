package com.mivorio.dev181817.app291585;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * The targets of a share intent, per history name, ordered by how often each was chosen. The
 * counts are kept in preferences under that name.
 */
final class ShareIntentFactory {
	/**
	 * There is one factory per history name for the whole process. Only the synchronized get reads
	 * or writes this map.
	 */
	private static final HashMap<String, ShareIntentFactory> factories = new HashMap<String, ShareIntentFactory>();

	private final Context context;
	private final SharedPreferences counts;
	private Intent intent;
	final ArrayList<ResolveWeight> targets = new ArrayList<ResolveWeight>();

	private ShareIntentFactory(Context context, String historyName) {
		this.context = context;
		this.counts = context.getSharedPreferences(historyName, Context.MODE_PRIVATE);
	}

	static synchronized ShareIntentFactory get(Context context, String historyName) {
		ShareIntentFactory factory = factories.get(historyName);
		if (factory == null) {
			// The application context is kept, so a cached factory does not hold on to the
			// activity that first asked for it.
			factory = new ShareIntentFactory(context.getApplicationContext(), historyName);
			factories.put(historyName, factory);
		}
		return factory;
	}

	final void setIntent(Intent intent) {
		this.intent = intent;
		targets.clear();
		// When no activity handles the intent, targets stays empty and the submenu has no items.
		for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
			targets.add(new ResolveWeight(this, info));
		}
		sortTargets();
	}

	/**
	 * Counts the choice of target index and returns the share intent aimed at it, or null when
	 * there is no such target.
	 */
	final Intent createIntent(int index) {
		if (intent == null || index < 0 || index >= targets.size()) {
			return null;
		}
		ActivityInfo activity = targets.get(index).resolveInfo.activityInfo;
		// The key has the form "package/activity", for example "p.one/p.one.Send". sortTargets
		// reads it in the same form.
		String key = activity.packageName + "/" + activity.name;
		// commit writes synchronously, so the new count is stored before the targets are
		// re-sorted.
		counts.edit().putFloat(key, counts.getFloat(key, 0) + 1).commit();
		// The stored intent is copied, so it never gets a component and stays usable for other
		// targets.
		Intent chosen = new Intent(intent);
		chosen.setComponent(new ComponentName(activity.packageName, activity.name));
		// The targets are re-sorted, so the index passed in here refers to the order from before
		// this call.
		sortTargets();
		return chosen;
	}

	private void sortTargets() {
		for (ResolveWeight target : targets) {
			ActivityInfo activity = target.resolveInfo.activityInfo;
			target.weight = counts.getFloat(activity.packageName + "/" + activity.name, 0);
		}
		// Collections.sort is stable, so targets with equal counts keep the order the package
		// manager returned them in.
		Collections.sort(targets);
	}
}

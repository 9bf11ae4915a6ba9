/*
 * When run, shows the stored text as a short toast, using the service as its context.
 */
package com.mivorio.dev181817.app291585;

import android.widget.Toast;

final class ToastRunnable implements Runnable {
	final RssService service;
	String text;

	public ToastRunnable(RssService service, String text)
	{
		this.service = service;
		this.text = text;
	}

	@Override
	public final void run()
	{
		Toast.makeText(this.service, this.text, Toast.LENGTH_SHORT).show();
	}
}

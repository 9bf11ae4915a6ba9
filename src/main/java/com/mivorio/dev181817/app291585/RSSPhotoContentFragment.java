/*
 * Shows one photo over the grid screen, loaded through the shared Volley ImageLoader, with a panel
 * that a tap on the photo toggles. The Download button queues the photo URL with DownloadManager
 * into the public Pictures directory and keeps the request id in downloadId. A
 * DownloadCompleteReceiver, registered from onCreate to onDestroy, gets the completion broadcasts.
 * The wallpaper button hands the shown bitmap to SetWallpaperTask, with this fragment as its
 * WallpaperCallback.
 */
package com.mivorio.dev181817.app291585;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.toolbox.ImageLoader;

/**
 * One photo over the grid, with a sliding panel of its title and the Download and Set as
 * wallpaper buttons. A tap on the photo shows or hides the panel.
 */
public final class RSSPhotoContentFragment extends Fragment implements WallpaperCallback, View.OnClickListener {
	/**
	 * Stays -1 until a download is queued; each later download replaces it.
	 */
	long downloadId = -1;
	private DownloadCompleteReceiver receiver;
	private TouchImageView image;
	private SlidingPanel panel;

	static RSSPhotoContentFragment newInstance(String title, String url) {
		RSSPhotoContentFragment fragment = new RSSPhotoContentFragment();
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		receiver = new DownloadCompleteReceiver(this);
		// Registered on the activity, so onDestroy must unregister it on that same activity.
		getActivity().registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), Context.RECEIVER_EXPORTED);
	}

	@Override
	public void onDestroy() {
		getActivity().unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.photo_content, container, false);
		((TextView) view.findViewById(R.id.photo_title)).setText(getArguments().getString("title"));
		image = (TouchImageView) view.findViewById(R.id.photo_image);
		panel = (SlidingPanel) view.findViewById(R.id.photo_panel);
		image.setOnClickListener(this);
		view.findViewById(R.id.photo_download).setOnClickListener(this);
		view.findViewById(R.id.photo_wallpaper).setOnClickListener(this);
		// The listener puts the bitmap into the view when it arrives; 0 for both resource ids
		// means no placeholder and no error image.
		RssFeedActivity.imageLoader().get(getArguments().getString("url"), ImageLoader.getImageListener(image, 0, 0));
		return view;
	}

	@Override
	public void onClick(View view) {
		if (view == image) {
			panel.toggle();
		} else if (view.getId() == R.id.photo_download) {
			Uri uri = Uri.parse(getArguments().getString("url"));
			DownloadManager.Request request = new DownloadManager.Request(uri);
			// The file is named by the URL's last path segment, so a URL ending in a.jpg saves as
			// Pictures/a.jpg.
			request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, uri.getLastPathSegment());
			request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
			downloadId = ((DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		} else if (image.getDrawable() instanceof BitmapDrawable) {
			new SetWallpaperTask(getActivity(), this).execute((Object[]) new Bitmap[]{((BitmapDrawable) image.getDrawable()).getBitmap()});
		}
	}

	@Override
	public void onResult(boolean success) {
		// The task can finish after the fragment has left its activity; in that case no toast is
		// shown.
		if (getActivity() != null) {
			Toast.makeText(getActivity(), success ? R.string.wallpaper_set : R.string.wallpaper_failed, Toast.LENGTH_SHORT).show();
		}
	}
}

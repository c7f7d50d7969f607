/*
 * Builds Volley request queues that send through an OkHttp-backed stack wrapped in TNetwork, with
 * a byte pool of CUSTOM_POOL_SIZE, and cache on disk under the app cache directory.
 * applicationRequestQueue creates and starts one queue on its first call and returns that same
 * instance afterwards. newRequestQueue builds a fresh queue on each call, and the caller must
 * start it.
 */
package com.peldalix.torc.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.squareup.okhttp.OkHttpClient;
import com.peldalix.torc.network.volley.Network;
import com.peldalix.torc.network.volley.RequestQueue;
import com.peldalix.torc.network.volley.toolbox.ByteArrayPool;
import com.peldalix.torc.network.volley.toolbox.DiskBasedCache;
import com.peldalix.torc.network.volley.toolbox.HttpStack;
import com.peldalix.torc.network.volley.toolbox.OkHttpStack;

import java.io.File;

public final class Connection {

	private static RequestQueue mRequestQueue;

	public static RequestQueue applicationRequestQueue(Context context) {
		// The context is used only on the first call; later calls ignore it and return the
		// existing queue.
		if (mRequestQueue == null) {
			File cacheDir = new File(context.getCacheDir(), NetworkConstants.APPLICATION_CACHE_DIRECTORY);

			try {
				String packageName = context.getPackageName();
				PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
				String userAgent = packageName + "/" + info.versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}

			HttpStack stack = new OkHttpStack(new OkHttpClient());

			Network network = new TNetwork(stack, new ByteArrayPool(NetworkConstants.CUSTOM_POOL_SIZE));

			mRequestQueue = new RequestQueue(new DiskBasedCache(cacheDir), network);
			mRequestQueue.start();
		}

		return mRequestQueue;
	}

	public static RequestQueue newRequestQueue(Context context) {
		// Points at the same cache directory as the shared queue.
		File cacheDir = new File(context.getCacheDir(), NetworkConstants.APPLICATION_CACHE_DIRECTORY);

		try {
			String packageName = context.getPackageName();
			PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
			String userAgent = packageName + "/" + info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
		}
		HttpStack stack = new OkHttpStack(new OkHttpClient());

		Network network = new TNetwork(stack, new ByteArrayPool(NetworkConstants.CUSTOM_POOL_SIZE));

		// Returned unstarted, unlike the shared queue, so it processes nothing until start is
		// called.
		RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
		return queue;
	}
}

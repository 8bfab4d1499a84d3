package com.pelrorex.pakvswi;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.ChannelGridAdapter;
import unnamed.ChannelItem;
import unnamed.TokenGenerator;

/**
 * Grid of channels from the "channelsPlayList" extra. A tap shows an info dialog, resolves a stream
 * URL for an external player, or opens a nested list.
 */
public class ChannelsActivity extends Activity implements AdapterView.OnItemClickListener {

	GridView gridView;
	/**
	 * Holds the latest instance. The tasks and the player dialogs are built on it.
	 */
	public static Context appContext;
	List<ChannelItem> channelItems;
	AdManager adManager = new AdManager();
	/**
	 * Reset from the tapped item on every click before a task runs. The tasks append a token to
	 * it, so without the reset tokens would pile up.
	 */
	String currentUrl = "";
	ProgressDialog loadingDialog;
	Intent webIntent;
	public static int tapCount =0;
	JSONArray channelsArray;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_channelslist);
		AppRater.trackLaunch(this);
		appContext = this;		
	    webIntent = new Intent(this, WebviewActivity.class);
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		if(AppConfig.adsEnabled.equalsIgnoreCase("1")|AppConfig.altAdsEnabled.equalsIgnoreCase("1")){
		AdView adView = this.findViewById(R.id.adView12);
		adManager.loadBanner(adView);
		}
		adManager.loadInterstitial(this);

		Intent intent = getIntent();
		try {				
				channelsArray = new JSONArray(intent.getStringExtra("channelsPlayList"));
				String subChannels = "";
				channelItems = new ArrayList<ChannelItem>();
				for (int i = 0; i < channelsArray.length(); i++) {						
					JSONObject curChannelObj = channelsArray.getJSONObject(i);
					String itemType = curChannelObj.getString("type");
					// Items of type "0" are skipped.
					if(!itemType.equalsIgnoreCase("0"))
					{
						String name = curChannelObj.getString("name");
						String url = curChannelObj.getString("url");
						String img = curChannelObj.getString("imgurl");
						// A missing "channels" key throws and aborts the whole grid. An item whose
						// value is an empty string gets no sub-channels.
						subChannels = "";
						if(curChannelObj.getString("channels").length()>0){				
							subChannels = curChannelObj.getJSONArray("channels").toString();
						}
					ChannelItem item = new ChannelItem(
						0,
						itemType,
						 name,
						 url,
						 img, subChannels);
					channelItems.add(item);
				}
				}
				gridView = findViewById(R.id.gridView1);
				ChannelGridAdapter adapter = new ChannelGridAdapter(this,
						channelItems);
				gridView.setAdapter(adapter);

				gridView.setOnItemClickListener(this);

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	

	@Override
	public void onBackPressed() {
		adManager.showInterstitial();
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Appends "?wmsAuthSign=" plus a token built from the Alt values to currentUrl off the UI
	 * thread, then launches the player.
	 */
	class SignedStreamTask extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String token = new TokenGenerator().generate(
					MainActivity.authFirstAlt, MainActivity.authSecondAlt,
					MainActivity.authThirdAlt);
				// Assumes currentUrl has no query string yet.
				currentUrl = currentUrl+ "?wmsAuthSign=" + token;
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			// doInBackground returns null, so result is unused. playStream reads currentUrl.
			playStream(result);
		}

		/**
		 * Runs on the UI thread before the token work. The dialog is non-cancelable and closes
		 * only when playStream dismisses it.
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = new ProgressDialog(appContext);
			loadingDialog.setMessage("loading...");
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}

		/**
		 * Player type "hls" sends the URL as an extra to the HLS player action. Any other type
		 * tries the MX Player ad package, then the pro package, and offers an install prompt if
		 * neither resolves.
		 */
		protected void playStream(String result) {
			loadingDialog.dismiss();
			if (AppConfig.playerType.equalsIgnoreCase("hls")) {
				Intent i = new Intent();
				try {
					i.setAction("com.hls.vplayer.Player.LAUNCH_IT");
					i.putExtra("url", currentUrl);
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					showHlsNotInstalledDialog();
				}
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				try {
					intent.setDataAndType(Uri.parse(currentUrl),
							"application/x-mpegURL");
					intent.setPackage("com.mxtech.videoplayer.ad");
					startActivity(intent);

				} catch (ActivityNotFoundException e) {
					try {
						intent.setDataAndType(Uri.parse(currentUrl),
								"application/x-mpegURL");
						// setPackage replaces the earlier package on the same intent, so the retry
						// targets only the pro app.
						intent.setPackage("com.mxtech.videoplayer.pro");
						startActivity(intent);
					} catch (ActivityNotFoundException e2) {
						showMxNotInstalledDialog();
					}
				}

			}
		}
	}

	/**
	 * Like SignedStreamTask, but uses the non-Alt values and appends the token with no separator,
	 * so currentUrl must already end where the token belongs.
	 */
	class PlainStreamTask extends
			AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {
			String token = new TokenGenerator().generate(
					MainActivity.authFirst, MainActivity.authSecond,
					MainActivity.authThird);
				currentUrl = currentUrl+ token;
			return null;
		}

		@Override
		protected void onPostExecute(String result) {
			playStream(result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			loadingDialog = new ProgressDialog(appContext);
			loadingDialog.setMessage("loading...");
			loadingDialog.setIndeterminate(false);
			loadingDialog.setCancelable(false);
			loadingDialog.show();
		}

		protected void playStream(String result) {
			loadingDialog.dismiss();
			if (AppConfig.playerType.equalsIgnoreCase("hls")) {
				Intent i = new Intent();
				try {
					i.setAction("com.hls.vplayer.Player.LAUNCH_IT");
					i.putExtra("url", currentUrl);
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					showHlsNotInstalledDialog();
				}
			} else {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				try {
					intent.setDataAndType(Uri.parse(currentUrl),
							"application/x-mpegURL");
					intent.setPackage("com.mxtech.videoplayer.ad");
					startActivity(intent);

				} catch (ActivityNotFoundException e) {
					try {
						intent.setDataAndType(Uri.parse(currentUrl),
								"application/x-mpegURL");
						intent.setPackage("com.mxtech.videoplayer.pro");
						startActivity(intent);
					} catch (ActivityNotFoundException e2) {
						showMxNotInstalledDialog();
					}
				}

			}
		}
	}

	/**
	 * Back and outside taps do not close this dialog. Only Install or Cancel does.
	 */
	public void showMxNotInstalledDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setTitle(R.string.dialog_mx_not_installed_title);
		builder.setMessage(R.string.dialog_mx_not_installed_message);

		builder.setPositiveButton(R.string.dialog_button_install,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
						} catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en")));

						}
					}
				});

		builder.setNegativeButton(R.string.dialog_button_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing, just dismiss the dialog window
					}
				});

		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	public void showHlsNotInstalledDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(appContext);
		builder.setTitle(R.string.dialog_hls_not_installed_title);
		builder.setMessage(R.string.dialog_hls_not_installed_message);

		builder.setPositiveButton(R.string.dialog_button_install,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id=com.hls.vplayer")));
						} catch (android.content.ActivityNotFoundException anfe) {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("https://play.google.com/store/apps/details?id=com.hls.vplayer")));
						}
					}
				});

		builder.setNegativeButton(R.string.dialog_button_cancel,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Do nothing, just dismiss the dialog window
					}
				});
		builder.setCancelable(false);
		AlertDialog dialog = builder.create();
		dialog.show();

	}

	// On grid item click
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		
		// All four branches call showInterstitial, so every tap requests an interstitial.
		ChannelItem curchannel = channelItems.get(position);
		if (AppConfig.adsEnabled.equalsIgnoreCase("1")) {
			adManager.showInterstitial();
		} else if (AppConfig.altAdsEnabled.equalsIgnoreCase("1")) {
			adManager.showInterstitial();
		}else if (AppConfig.extraAdsEnabled.equalsIgnoreCase("1")) {
			adManager.showInterstitial();
		} else{
			adManager.showInterstitial();
		}
		
		
		currentUrl = curchannel.getUrl();
		// Playback mode "0" only shows an info dialog and returns without playing.
		if(AppConfig.playbackMode.equalsIgnoreCase("0")){
			AlertDialog infoDialog = new AlertDialog.Builder(this).create();
		infoDialog.setTitle(curchannel.getName());
		infoDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.GREEN));
		// The value is static and grows by 10.97 on every such dialog, across all channels. For
		// example, 100.0 shows as 110.97 the first time.
		AppConfig.frequency=AppConfig.frequency+10.97;
		infoDialog.setMessage("This is a 24/7 settlite tv channels. you can play it at following frequency:"+String.valueOf(AppConfig.frequency)+" Or can be played at link associated with this via SAT ANDROID BOX:"+curchannel.getUrl());
		infoDialog.setIcon(R.drawable.ic_launcher);
		infoDialog.setButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		infoDialog.show();
		return;
		}

		// Type "1" signs the URL, type "2" appends a plain token, and any other type plays it
		// unchanged. An empty URL opens the item's sub-channel list instead.
		if(curchannel.getUrl().length()>0){
			String itemType = curchannel.getType();
	
		if (itemType.equalsIgnoreCase("1")) {
				new SignedStreamTask().execute();
		} else if (itemType.equalsIgnoreCase("2")) {
				new PlainStreamTask().execute();
			} else {
				if (AppConfig.playerType.equalsIgnoreCase("hls")) {
				Intent i = new Intent();
				try {
					i.setAction("com.hls.vplayer.Player.LAUNCH_IT");
					i.putExtra("url", currentUrl);
					startActivity(i);
				} catch (ActivityNotFoundException e) {
					showHlsNotInstalledDialog();
				}
			} else {
				// When sending .m3u8
				 Intent mxIntent = new Intent(Intent.ACTION_VIEW);
				 try {
				 mxIntent.setDataAndType(Uri.parse(currentUrl),
				 "application/x-mpegURL");
				 mxIntent.setPackage("com.mxtech.videoplayer.ad");
				 startActivity(mxIntent);
					} catch (ActivityNotFoundException e) {
						try {
							mxIntent.setDataAndType(Uri.parse(currentUrl),
									"application/x-mpegURL");
							mxIntent.setPackage("com.mxtech.videoplayer.pro");
							startActivity(mxIntent);
						} catch (ActivityNotFoundException e2) {
							showMxNotInstalledDialog();
						}
					}

				}
			}

		} else {
			// Passes the item's sub-channel array as JSON text.
			Intent i = new Intent(this,ChannelsActivity.class);
			i.putExtra("channelsPlayList",
					curchannel.getChannels());
			startActivity(i);
		}

	}
}

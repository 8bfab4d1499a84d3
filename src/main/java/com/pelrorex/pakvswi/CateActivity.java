package com.pelrorex.pakvswi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.PlaylistAdapter;
import unnamed.PlaylistItem;

/**
 * Shows one playlist from the "channelsPlayList" extra as a list. Item clicks do nothing.
 */
public class CateActivity extends Activity implements AdapterView.OnItemClickListener {
	public static int selectedIndex = 0;
	ListView channelList;
	List<PlaylistItem> channels;
	AdManager adManager = new AdManager();
	String playlistName = "";
	final Intent launchIntent = new Intent("");

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_channelslist2);

			// Opening this screen counts as a launch for the rating prompt.
			AppRater.trackLaunch(this);
			// Permits every operation on the main thread, including network and disk access.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

			// The single | evaluates both flags. The banner loads if either is "1", and the
			// interstitial loads regardless.
			if(AppConfig.adsEnabled.equalsIgnoreCase("1")|AppConfig.altAdsEnabled.equalsIgnoreCase("1")){
			AdView adView = this.findViewById(R.id.adView12);
			adManager.loadBanner(adView);
			}
			adManager.loadInterstitial(this);

			Intent intent = getIntent();
			try {				
					JSONArray channelsArray = new JSONArray(intent.getStringExtra("channelsPlayList"));
					channels = new ArrayList<PlaylistItem>();
					for (int i = 0; i < channelsArray.length(); i++) {						
						JSONObject curChannelObj = channelsArray.getJSONObject(i);
						// Each "name" must hold at least four "~"-separated fields, for example
						// "a~b~c~d". Fewer fields throw ArrayIndexOutOfBoundsException, which the
						// JSONException catch does not handle.
						String[] curName=curChannelObj.getString("name").split("~");
						PlaylistItem item = new PlaylistItem(
								0,
								 curName[0],
								curName[1],
								curName[2],
								curName[3], "",curChannelObj.getString("url").trim(),curChannelObj.getString("imgurl").trim());
						channels.add(item);
					}

					channelList = findViewById(R.id.list);
					PlaylistAdapter adapter = new PlaylistAdapter(this,
							channels);
					channelList.setAdapter(adapter);
					channelList.setOnItemClickListener(this);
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

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
		}

}

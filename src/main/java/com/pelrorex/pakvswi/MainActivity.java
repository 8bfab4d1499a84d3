package com.pelrorex.pakvswi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import unnamed.CategoryGridAdapter;
import unnamed.ChannelItem;

/**
 * Entry grid built from the "channelsList" extra, a JSON object with a "channelsCategories" array.
 */
public class MainActivity extends Activity implements AdapterView.OnItemClickListener {

	GridView categoryGrid;
	public static Context appContext;
	List<ChannelItem> categories;
	AdManager adManager = new AdManager();
	 /**
	  * Token inputs that PlainStreamTask in ChannelsActivity reads. The Alt set below feeds
	  * SignedStreamTask. All start empty.
	  */
	 public static String authFirst ="";
	 public static String authSecond ="";
	 public static String authThird ="";
	 public static String authFirstAlt ="";
	 public static String authSecondAlt ="";
	 public static String authThirdAlt ="";
	 public static int counter =0;
	 public static String streamTag ="str";
	 String categoryChannels;
	 public static String encodedPrefix ="cHR2Lm";
	 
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		appContext = this;
		AppRater.trackLaunch(this);
	
		
		
		StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
				.permitAll().build();
		StrictMode.setThreadPolicy(policy);

		if(AppConfig.adsEnabled.equalsIgnoreCase("1")|AppConfig.altAdsEnabled.equalsIgnoreCase("1")){
		AdView adView = this.findViewById(R.id.adView123);
		adManager.loadBanner(adView);
		}
		adManager.loadInterstitial(this);		
		
		Intent intent = getIntent();
		try {
				JSONObject mainChannelsInfo = new JSONObject(intent.getStringExtra("channelsList"));
				JSONArray channelsArray = mainChannelsInfo.getJSONArray("channelsCategories");
				categories = new ArrayList<ChannelItem>();
				for (int i = 0; i < channelsArray.length(); i++) {
					JSONObject curChannelObj = channelsArray.getJSONObject(i);
					String itemType = curChannelObj.getString("type");
					// Only type "1" entries become categories. A missing categoryName,
					// categoryIcon or channels throws before the adapter is set, which leaves the
					// grid empty.
					if(itemType.equalsIgnoreCase("1"))				
					{
						String name = curChannelObj.getString("categoryName");
						String img = curChannelObj.getString("categoryIcon");
						// The category's channels are kept as JSON text so they can travel as an
						// intent extra.
						categoryChannels = curChannelObj.getJSONArray("channels").toString();
					ChannelItem item = new ChannelItem(
						0,
						itemType,
						 name,
						 "",
						img, categoryChannels);
					categories.add(item);
				}
				}
				categoryGrid = findViewById(R.id.gridView1);
				CategoryGridAdapter adapter = new CategoryGridAdapter(this,
						categories);
				categoryGrid.setAdapter(adapter);

				categoryGrid.setOnItemClickListener(this);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// On grid item click
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Only adsEnabled "1" shows an interstitial here. The other branches do nothing.
		if (AppConfig.adsEnabled.equalsIgnoreCase("1")) {
			adManager.showInterstitial();
		} else if (AppConfig.altAdsEnabled.equalsIgnoreCase("1")) {
		}else if (AppConfig.extraAdsEnabled.equalsIgnoreCase("1")) {
		}else{

		}

		ChannelItem category = categories
				.get(position);
		
		// Opens the channel grid with the tapped category's channels under "channelsPlayList".
		Intent i = new Intent(this,
				ChannelsActivity.class);
		i.putExtra("channelsPlayList",
				category.getChannels());
		startActivity(i);

	}


}

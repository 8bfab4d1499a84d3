package com.pelrorex.pakvswi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.util.Base64;
import android.widget.GridView;

import com.google.android.gms.ads.AdView;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Scanner;
import java.util.TimeZone;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import unnamed.AdManager;
import unnamed.AppConfig;
import unnamed.ChannelItem;

/** Taps on the bundled "Sports" channels: 0 type "1", 1 type "2", 2 type "3", 3 empty URL. */
@RunWith(RobolectricTestRunner.class)
public class ChannelsActivityTest {

	/** Records what a screen asks of its AdManager. */
	static class RecordingAdManager extends AdManager {
		StringBuilder calls = new StringBuilder();

		@Override
		public void loadBanner(AdView adView) {
			calls.append("banner;");
		}

		@Override
		public void loadInterstitial(android.app.Activity activity) {
			calls.append("load;");
		}

		@Override
		public void showInterstitial() {
			calls.append("show;");
		}
	}

	ChannelsActivity activity;
	GridView grid;

	@Before
	public void setUp() throws Exception {
		AppConfig.playerType = "mx";
		AppConfig.playbackMode = "1";
		AppConfig.frequency = 100.0;
		MainActivity.authFirst = "127.0.0.1";
		MainActivity.authSecond = "plainKey";
		MainActivity.authThird = "5";
		MainActivity.authFirstAlt = "127.0.0.2";
		MainActivity.authSecondAlt = "signedKey";
		MainActivity.authThirdAlt = "20";
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		String bundled = new Scanner(RuntimeEnvironment.getApplication().getResources()
				.openRawResource(R.raw.channels)).useDelimiter("\\A").next();
		String sports = new JSONObject(bundled).getJSONArray("channelsCategories").getJSONObject(0)
				.getJSONArray("channels").toString();
		activity = Robolectric.buildActivity(ChannelsActivity.class,
				new Intent().putExtra("channelsPlayList", sports)).setup().get();
		grid = activity.findViewById(R.id.gridView1);
	}

	void tap(int position) {
		grid.performItemClick(null, position, 0);
	}

	Intent played() {
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(activity).getNextStartedActivity();
	}

	void click(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	void install(String packageName, IntentFilter filter) {
		ComponentName component = new ComponentName(packageName, packageName + ".Main");
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(component);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	static IntentFilter view(String scheme) {
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addDataScheme(scheme);
		return filter;
	}

	static IntentFilter mxPlayer() throws Exception {
		IntentFilter filter = view("http");
		filter.addDataType("application/x-mpegURL");
		return filter;
	}

	/** Checks the wmsAuthSign token: current UTC server_time, MD5 hash of the inputs, minutes. */
	static void assertToken(String token, String first, String second, String third) throws Exception {
		String[] parts = new String(Base64.decode(token, Base64.DEFAULT), "UTF-8").split("&");
		String serverTime = parts[0].substring("server_time=".length());
		byte[] md5 = MessageDigest.getInstance("MD5")
				.digest((first + second + serverTime + third).getBytes("UTF-8"));
		assertEquals("hash_value=" + Base64.encodeToString(md5, Base64.NO_WRAP), parts[1]);
		assertEquals("validminutes=" + third, parts[2]);
		SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		assertTrue(Math.abs(format.parse(serverTime).getTime() - System.currentTimeMillis()) < 60000);
	}

	@Test
	public void playbackModeZeroShowsTheInfoDialogAndPlaysNothing() {
		AppConfig.playbackMode = "0";
		tap(2);
		tap(2);
		ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Sports Three", dialog.getTitle().toString());
		String message = dialog.getMessage().toString();
		assertTrue(message, message.contains(":" + (100.0 + 10.97 + 10.97) + " Or"));
		assertTrue(message, message.endsWith(":http://localhost/live/sports3.m3u8"));
		assertEquals(R.drawable.ic_launcher, dialog.getIconId());
		assertNull(played());
	}

	@Test
	public void typeOneSignsTheUrlWithTheAltInputs() throws Exception {
		TimeZone.setDefault(TimeZone.getTimeZone("GMT+5")); // the token still takes UTC
		tap(0);
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("loading...", shadowOf(loading).getMessage().toString());
		Intent play = played();
		assertFalse(loading.isShowing());
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("application/x-mpegURL", play.getType());
		assertEquals("com.mxtech.videoplayer.ad", play.getPackage());
		String[] url = play.getDataString().split("\\?wmsAuthSign=");
		assertEquals("http://localhost/live/sports1.m3u8", url[0]);
		assertToken(url[1], "127.0.0.2", "signedKey", "20");
	}

	@Test
	public void typeTwoAppendsThePlainToken() throws Exception {
		tap(1);
		String url = played().getDataString();
		String prefix = "http://localhost/live/sports2.m3u8?token=";
		assertTrue(url, url.startsWith(prefix));
		assertToken(url.substring(prefix.length()), "127.0.0.1", "plainKey", "5");
	}

	@Test
	public void otherTypesPlayTheUrlUnchanged() {
		tap(2);
		assertEquals("http://localhost/live/sports3.m3u8", played().getDataString());
	}

	@Test
	public void mxPlayerFallsBackToTheProPackage() throws Exception {
		shadowOf(activity.getApplication()).checkActivities(true);
		install("com.mxtech.videoplayer.pro", mxPlayer());
		tap(2);
		assertEquals("com.mxtech.videoplayer.pro", played().getPackage());
	}

	@Test
	public void noMxPlayerOffersTheStoreOrItsPage() {
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(2);
		assertNull(played());
		assertEquals(activity.getString(R.string.dialog_mx_not_installed_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertNull(played());

		install("com.android.browser", view("https"));
		tap(2);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad&hl=en",
				played().getDataString());

		install("com.android.vending", view("market"));
		tap(2);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.mxtech.videoplayer.ad", played().getDataString());
	}

	@Test
	public void hlsPlayerGetsTheUrlOrIsOffered() {
		AppConfig.playerType = "hls";
		shadowOf(activity.getApplication()).checkActivities(true);
		tap(2);
		assertEquals(activity.getString(R.string.dialog_hls_not_installed_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		install("com.hls.vplayer", new IntentFilter("com.hls.vplayer.Player.LAUNCH_IT"));
		tap(2);
		Intent play = played();
		assertEquals("com.hls.vplayer.Player.LAUNCH_IT", play.getAction());
		assertEquals("http://localhost/live/sports3.m3u8", play.getStringExtra("url"));
	}

	@Test
	public void emptyUrlOpensTheSubChannels() {
		tap(3);
		Intent next = played();
		assertEquals(ChannelsActivity.class.getName(), next.getComponent().getClassName());
		GridView subGrid = (GridView) Robolectric.buildActivity(ChannelsActivity.class, next).setup().get()
				.findViewById(R.id.gridView1);
		assertEquals("Extra One", ((ChannelItem) subGrid.getItemAtPosition(0)).getName());
	}

	@Test
	public void everyTapAndBackShowsTheInterstitial() {
		RecordingAdManager ads = new RecordingAdManager();
		activity.adManager = ads;
		tap(2);
		tap(3);
		activity.onBackPressed();
		assertEquals("show;show;show;", ads.calls.toString());
	}
}

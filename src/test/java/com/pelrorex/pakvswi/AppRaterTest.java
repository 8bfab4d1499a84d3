package com.pelrorex.pakvswi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** MainActivity's launches drive the rating prompt. */
@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class,
				new Intent().putExtra("channelsList", "{\"channelsCategories\":[]}")).setup().get();
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	/** Clicks the latest dialog's button at index (below its text), checking the label. */
	static Dialog clickOnLatest(int index, String label) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		Button button = (Button) ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content))
				.getChildAt(0)).getChildAt(index);
		assertEquals(label, button.getText().toString());
		button.performClick();
		assertFalse(dialog.isShowing());
		return dialog;
	}

	@Test
	public void launchesCountButNoPromptWithinTheFirstDay() {
		launch();
		long firstLaunch = prefs().getLong("date_firstlaunch", 0);
		assertTrue(firstLaunch > 0);
		launch();
		assertEquals(2, prefs().getLong("launch_count", 0));
		assertEquals(firstLaunch, prefs().getLong("date_firstlaunch", 0));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void afterADayThePromptRatesRemindsOrStopsForGood() {
		prefs().edit().putLong("date_firstlaunch", System.currentTimeMillis() - 86400001L).commit();
		MainActivity activity = launch();
		clickOnLatest(1, "Rate Pak vs WI");
		assertEquals("market://details?id=com.pelrorex.pakvswi",
				shadowOf(activity).getNextStartedActivity().getDataString());

		launch();
		Dialog reminded = clickOnLatest(2, "Remind me later");
		launch();
		Dialog declined = clickOnLatest(3, "No, thanks");
		assertTrue(declined != reminded);
		assertTrue(prefs().getBoolean("dontshowagain", false));

		long launches = prefs().getLong("launch_count", 0);
		launch();
		assertEquals(launches, prefs().getLong("launch_count", 0));
		assertEquals(declined, ShadowDialog.getLatestDialog());
	}
}

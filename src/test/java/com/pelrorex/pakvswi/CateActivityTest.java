package com.pelrorex.pakvswi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CateActivityTest {

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsThePlaylistAndAsksForAds() {
		Intent intent = new Intent().putExtra("channelsPlayList",
				"[{\"name\":\"Pak~WI~Live~Today\",\"url\":\" http://localhost/p.m3u8 \",\"imgurl\":\"\"}]");
		ActivityController<CateActivity> controller = Robolectric.buildActivity(CateActivity.class, intent);
		ChannelsActivityTest.RecordingAdManager ads = new ChannelsActivityTest.RecordingAdManager();
		controller.get().adManager = ads;
		CateActivity activity = controller.setup().get();

		ListView list = activity.findViewById(R.id.list);
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Pak WI Live Today", text(row, R.id.name1) + " " + text(row, R.id.name2) + " "
				+ text(row, R.id.name3) + " " + text(row, R.id.name4));

		list.performItemClick(row, 0, 0);
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.onBackPressed();
		assertEquals("banner;load;show;", ads.calls.toString());
	}
}

package com.pelrorex.pakvswi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ChannelItem;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	static String names(GridView grid) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < grid.getCount(); i++) {
			names.append(((ChannelItem) grid.getItemAtPosition(i)).getName()).append(';');
		}
		return names.toString();
	}

	@Test
	public void splashOpensCategoriesAndACategoryOpensItsChannels() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Intent main = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());

		MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
		GridView categories = mainActivity.findViewById(R.id.gridView1);
		assertEquals("Sports;News;", names(categories));

		categories.performItemClick(null, 0, 0);
		Intent channels = shadowOf(mainActivity).getNextStartedActivity();
		assertEquals(ChannelsActivity.class.getName(), channels.getComponent().getClassName());
		ChannelsActivity channelsActivity = Robolectric.buildActivity(ChannelsActivity.class, channels)
				.setup().get();
		assertEquals("Sports One;Sports Two;Sports Three;Sports Extra;",
				names(channelsActivity.findViewById(R.id.gridView1)));
	}
}

package com.pelrorex.pakvswi;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tracks launches in the "apprater" preferences and shows the rating dialog once enough time has
 * passed since the first recorded launch.
 */
public class AppRater extends Activity {
	private final static String APP_PNAME = "com.pelrorex.pakvswi";
	private final static int DAYS_UNTIL_PROMPT = 1;
	private final static int LAUNCHES_UNTIL_PROMPT = 0;

	/**
	 * After "dontshowagain" is set, returns without counting. Count and first-launch time go on
	 * one editor, written by the commit at the end.
	 */
	public static void trackLaunch(Context mContext) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater",
				Context.MODE_PRIVATE);

		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		// A stored 0 means no launch was recorded yet, so the current time starts the wait.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// With LAUNCHES_UNTIL_PROMPT at 0 this always passes, so only the day check gates the
		// dialog.
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			// One day is 1 * 24 * 60 * 60 * 1000 = 86,400,000 ms. The long cast keeps larger day
			// counts from overflowing int.
			if (System.currentTimeMillis() >= date_firstLaunch
					+ ((long) DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				showRateDialog(mContext, editor);
			}
		}
		editor.commit();
	}

	/**
	 * If editor is null, "No, thanks" only dismisses and saves no opt-out. "Remind me later" saves
	 * nothing, so the next qualifying launch shows the dialog again.
	 */
	public static void showRateDialog(final Context mContext,
			final SharedPreferences.Editor editor) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle("Rate Pak vs WI");
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.BLUE));

		LinearLayout linearLayout = new LinearLayout(mContext);
		linearLayout.setOrientation(LinearLayout.VERTICAL);
		TextView textView = new TextView(mContext);
		textView.setText("Please take a moment to rate. Thanks for your support!");
		textView.setWidth(240);
		textView.setPadding(4, 0, 4, 10);
		linearLayout.addView(textView);

		Button btn = new Button(mContext);
		btn.setText("Rate Pak vs WI");
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri
						.parse("market://details?id=" + APP_PNAME));
				mContext.startActivity(rateIntent);
				dialog.dismiss();
			}
		});
		linearLayout.addView(btn);

		Button remindMeLater = new Button(mContext);
		remindMeLater.setText("Remind me later");
		remindMeLater.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		linearLayout.addView(remindMeLater);

		Button noBtn = new Button(mContext);
		noBtn.setText("No, thanks");
		noBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editor != null) {
					editor.putBoolean("dontshowagain", true);
					editor.commit();
				}
				dialog.dismiss();
			}
		});
		linearLayout.addView(noBtn);

		dialog.setContentView(linearLayout);
		dialog.show();
	}
}

package com.pelrorex.pakvswi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.Scanner;

/**
 * The launcher: hands the bundled channel list to MainActivity under "channelsList".
 */
public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Scanner scanner = new Scanner(getResources().openRawResource(R.raw.channels), "UTF-8");
		String channelsList = scanner.useDelimiter("\\A").next();
		scanner.close();
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("channelsList", channelsList);
		startActivity(intent);
		finish();
	}
}

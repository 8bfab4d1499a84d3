package com.pelrorex.pakvswi;

import android.app.Activity;

/**
 * ChannelsActivity builds an intent for this screen; nothing starts it yet.
 */
public class WebviewActivity extends Activity {
}

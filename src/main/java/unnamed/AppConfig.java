package unnamed;

/**
 * Settings the activities read. Not final: ChannelsActivity raises frequency on each info dialog.
 */
public class AppConfig {
	public static String adsEnabled = "1";
	public static String altAdsEnabled = "0";
	public static String extraAdsEnabled = "0";
	/** "hls" picks the HLS player; anything else MX Player. */
	public static String playerType = "mx";
	/** "0" shows the info dialog instead of playing. */
	public static String playbackMode = "1";
	public static double frequency = 100.0;
}

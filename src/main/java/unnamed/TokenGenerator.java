package unnamed;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds the wmsAuthSign value that the streaming server checks: the signed server time, a hash
 * of the inputs and how many minutes the link stays valid.
 */
public class TokenGenerator {

	public String generate(String clientIp, String key, String validMinutes) {
		SimpleDateFormat format = new SimpleDateFormat("M/d/yyyy h:mm:ss a", Locale.US);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		String serverTime = format.format(new Date());
		try {
			byte[] md5 = MessageDigest.getInstance("MD5").digest(
					(clientIp + key + serverTime + validMinutes).getBytes(StandardCharsets.UTF_8));
			String hashValue = Base64.encodeToString(md5, Base64.NO_WRAP);
			String signed = "server_time=" + serverTime + "&hash_value=" + hashValue
					+ "&validminutes=" + validMinutes;
			return Base64.encodeToString(signed.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}

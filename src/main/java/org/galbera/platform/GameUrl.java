/*
 * Static entry points that forward web page and link requests to the activity, plus a crash hook
 * that records the current Java stack trace to logcat, standard output and a log file on external
 * storage.
 */
package org.galbera.platform;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.alvevik.cardgame.dj.cardgame;

public class GameUrl {
	public static void openURL(String url)
	{
		cardgame.openURL(url);
	}
	
	public static void OpenUrlInGame(String url,int l, int t, int r, int b)
	{	
		cardgame.OpenUrlInGame(url,l,t,r,b);
	}
	public static void CloseUrlInGame()
	{	
		cardgame.CloseUrlInGame();
	}
	public static void onNativeCrashed()
	{
		Log.e("handller", "handle");		
		// The exception is never thrown; it exists only to capture the stack of the thread that
		// called this hook.
		RuntimeException stack = new RuntimeException("crashed here (native trace should follow after the Java trace)");
		stack.printStackTrace();

		StringWriter sw = new StringWriter();
		stack.printStackTrace(new PrintWriter(sw, true));
		String trace = sw.toString();

		System.out.println(trace);
		saveCatchInfo2File(trace);
	}

	public static String saveCatchInfo2File(String strCrash) {
		String fileName = null;
		
		try {
			DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
			long timestamp = System.currentTimeMillis();
			String time = formatter.format(new Date());
			// The millisecond count keeps file names distinct when two crashes fall within the
			// same second.
			fileName = "crash-" + time + "-" + timestamp + ".log";

			// When external storage is not mounted, nothing is written, yet the name is still
			// returned; null comes back only when an exception occurs.
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = "/mnt/sdcard/sgsdp/";
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = new FileOutputStream(path + fileName);
				try {
					fos.write(strCrash.getBytes());
				} finally {
					fos.close();
				}
			}
		} catch (Exception ex) {
			Log.e("handller", "an error occured while writing file...", ex);
			fileName = null;
		}

		return fileName;
	}
}

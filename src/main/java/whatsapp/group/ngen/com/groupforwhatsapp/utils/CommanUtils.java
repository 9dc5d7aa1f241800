/*
 * Shared constants and static helpers: endpoint paths meant to be appended to MAIN_URL, mutable
 * static fields shared across screens, a long toast, a network check, an installed-package check
 * and a random-colour circle drawable.
 */
package whatsapp.group.ngen.com.groupforwhatsapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import java.util.Random;

public class CommanUtils {
	 public static String  MAIN_URL = "http://whatsappgroup.example/json/api";
	 public static String  MAIN_GET_GROUP = "/getGroups.php";
	 public static String  MAIN_GET_CATEGORY = "/getCategories.php";
	 public static String  MAIN_GET_LANGUAGE = "/getLanguage.php";
	 /**
	  * Both query-string prefixes expect the value appended, e.g. MAIN_URL + MAIN_GET_GROUPLIST +
	  * "3" ends in "/getGroups.php?catId=3".
	  */
	 public static String  MAIN_POST_ADDGROUP = "/addGroups.php?name=";
	 public static  String MAIN_GET_GROUPLIST = "/getGroups.php?catId=";
	 public static  String IMAGE_URL="https://chat.whatsapp.com/invite/icon/";

	/**
	 * Mutable static state lives for the process and goes back to these initial values when the
	 * process restarts.
	 */
	public static int intAdmobClick=0;
	 public  static String category_img_url=null;
	 public static int intAdmobJolink=0;
	public static void showToast(Context ctx, String strmsg) {
		Toast.makeText(ctx, strmsg, Toast.LENGTH_LONG).show();
	}


	
	/**
	 * True while the active network is connected or still connecting; false when there is no
	 * active network at all.
	 */
	public static boolean isOnline(Context ctx)
	{
		ConnectivityManager cm = (ConnectivityManager) ctx
		      .getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting())
		 return true;  
		return false;
		}

public static boolean isPackageInstalled(PackageManager packageManager,String packagename)
{
	try {
		// getPackageInfo throws NameNotFoundException for a package that is not installed, and the
		// catch turns that into false.
		packageManager.getPackageInfo(packagename, 0);
		return  true;
	} catch ( PackageManager.NameNotFoundException e ) {
		return false;
	}
}

	public final static String DAILY_LIMIT_TEXT = "";
	public static GradientDrawable randomCirculDrawble(){
		// A new Random on each call; nextInt(256) yields 0 to 255, the full range for each channel
		// that Color.rgb accepts.
		Random r = new Random();
		int red=r.nextInt(256);
		int green=r.nextInt(256);
		int blue=r.nextInt(256);
		GradientDrawable draw = new GradientDrawable();
		draw.setShape(GradientDrawable.OVAL);
		draw.setColor(Color.rgb(red,green,blue));
		return draw;
	}
}

/*
 * Routes game messages to ad requests and, through Init, starts a background thread that polls
 * this process's memory map until libil2cpp.so appears, then loads the native game library.
 * GameToJavaMsg maps three message names to an interstitial PlayAD call. PlayAD logs the request
 * and switches on its type, but no branch does anything. Log and ShowToast return at once unless
 * the app is flagged debuggable.
 */
package com.zennonix;

import android.content.pm.ApplicationInfo;
import android.util.Log;
import android.widget.Toast;

import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DealAdMgr {
	public static final String TAG = "UNITY_TEST";

	public static void Init()
	{
		loadLib();
	}

	//app中展示广告
	public static void PlayAD(String _adtype, String _msg)
	{
		// A null _adtype or _msg throws NullPointerException here through toString.
		Log("PlayAD:", _adtype.toString(), _msg.toString());

		switch (_adtype)
		{
			case "RewardVideoAD":
				break;
			case "InterstitialAD":
				break;
			default:
				break;
		}
	}

	//java->unity消息通知
	public static void GameToJavaMsg(String s){
		Log("DealAdMgr", "GameToJavaMsg", s);

		// A null s makes the string switch throw NullPointerException, and unmatched messages are
		// ignored.
		switch (s)
		{
			case "ContinueWinGiftPanel":
			case "ButtonLose_OnClick":
			case "ButtonRandomSkinColor":
				PlayAD(AdType.InterstitialAD.toString(), s);
				break;
		}
	}

	private static void ShowToast(final String str){
		if(!isApkInDebug()) return;

		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(UnityPlayer.currentActivity, str, Toast.LENGTH_SHORT).show();
			}
		});
	}

	public static boolean isApkInDebug() {
		try {
			ApplicationInfo info = UnityPlayer.currentActivity.getApplicationInfo();
			// Any failure, such as currentActivity being null, is caught and yields false, which
			// silences logging.
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			return false;
		}
	}

	public static void Log(Object... values) {
		if (!isApkInDebug()) return;

		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < values.length; i++) {
			// Each value is followed by a dash, so Log("a", "b") emits "a-b-".
			sb.append(values[i]).append("-");
		}
		Log.e(TAG, sb.toString());
	}

	private static String libName = "libil2cpp.so";
	/**
	 * This is set after the first load attempt even if that attempt failed, which ends the polling
	 * loop.
	 */
	private static boolean isLoadLib = false;
	public static void loadLib() 
	{
		Thread t = new Thread(new Runnable() { 
			public void run() 
			{
				try
				{
					// Wait until the il2cpp library is mapped, then load the game library
					while (isLoadLib == false) {
						if (getCurrSOLoaded()) {
						try {
							System.loadLibrary("game");
						} catch(UnsatisfiedLinkError e) {
							Log (e.toString());
						}
	
							isLoadLib = true;
						}
						// Yielding instead of sleeping makes the thread reread the maps file again
						// and again until the library appears.
						Thread.yield();
					}
				} 
				catch (Exception e)
				{
					Log (e.toString());
				}
			}
		});
		t.start();

	}

	private static boolean getCurrSOLoaded() {
		BufferedReader reader = null;
		boolean isLoad = false;
		// Each line of the maps file describes a mapped region, so a line containing libName means
		// the library is mapped.
		String maps = "/proc/"+android.os.Process.myPid()+"/maps";
		File file = new File(maps);
		if (file.exists() && file.isFile()) {
			try {
				String line;
				reader = new BufferedReader(new FileReader(file));
				while ((line = reader.readLine()) != null) {
					if (line.contains(libName)) {
						isLoad = true;
						break;
					}
				}

				reader.close();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		else
		{
			Log("不存在["+ maps + "]文件.");
		}
		return isLoad;
	}

	//查询用户是否激励广告可用
	public static boolean IsRewardedAdReady(){
		return true;
	}
}

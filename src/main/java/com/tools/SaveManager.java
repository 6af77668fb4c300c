/*
 * Keeps a single lazily created instance that stores a privacy-accepted flag and an integer
 * privacy level in the activity's private preferences file, plus integer values under caller-given
 * names. setActivity must be called before any other method, or mActivity is null and the first
 * getSharedPreferences call throws. Each method reopens its preferences and overwrites the shared
 * field, so that field always holds whichever file was touched last.
 */
package com.tools;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SaveManager{
    private static final String PRIVACY_FILE = "privacy_file";
	private static final String PRIVACY_KEY = "privacy_key" ;
	private static final String PRIVACY_KEY_LEVEL = "PRIVACY_KEY_LEVEL" ;
	public static SaveManager _instance;
	public Activity mActivity = null;
	private SharedPreferences mSharedPreferences;

	public static SaveManager getInstance(){
		if(_instance ==null){
			_instance = new SaveManager();
		}
		return _instance ;
	}

	public void get(){
		mSharedPreferences = mActivity.getSharedPreferences(PRIVACY_FILE,Context.MODE_PRIVATE);
		// This logs false until save has stored true.
		Log.d("HOOK_FUN_get",  "get: " +  mSharedPreferences.getBoolean(PRIVACY_KEY ,false)) ;
	}
	public int getInt(){
		mSharedPreferences = mActivity.getSharedPreferences(PRIVACY_FILE,Context.MODE_PRIVATE);
		Log.d("HOOK_FUN_PlayerPrefs", "getInt key:  " + "crystals" + "111" + PRIVACY_KEY_LEVEL + " value::");
		// This returns 0 until setInt(int) has stored a level.
		int currentNum = mSharedPreferences.getInt(PRIVACY_KEY_LEVEL,0);
		Log.d("HOOK_FUN_PlayerPrefs", "getInt key:  " + "crystals" + PRIVACY_KEY_LEVEL + " value::" + currentNum );
		return currentNum;
	}

	public int getInt(String name){
		// Each name gets its own file, and the value is read from a key with that same name. An
		// unknown name therefore yields 0.
		mSharedPreferences = mActivity.getSharedPreferences(name,Context.MODE_PRIVATE);
		int total = mSharedPreferences.getInt(name,0);
		Log.d("HOOK_FUN_get",  "HOOK_FUN_PlayerPrefs_GetInt getInt key: " + name + " value::"  + total);
		return total;
	}

	public void save(){
		mSharedPreferences = mActivity.getSharedPreferences(PRIVACY_FILE,Context.MODE_PRIVATE);
		// Save the state of the privacy .
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		edit.putBoolean(PRIVACY_KEY, true);
		// commit writes to disk synchronously before this method returns.
		edit.commit();
	}

	public void setActivity(Activity activity){
		mActivity = activity;
	}

	public void setInt(int value) {
		mSharedPreferences = mActivity.getSharedPreferences(PRIVACY_FILE,Context.MODE_PRIVATE);
		// Save the privacy level.
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		edit.putInt(PRIVACY_KEY_LEVEL, value);
		edit.commit();
	}

	public void setInt(String name,int value) {
		mSharedPreferences = mActivity.getSharedPreferences(name,Context.MODE_PRIVATE);
		// The preferences file and the key share the same name.
		SharedPreferences.Editor edit = mSharedPreferences.edit();
		edit.putInt(name, value);
		edit.commit();
	}

}

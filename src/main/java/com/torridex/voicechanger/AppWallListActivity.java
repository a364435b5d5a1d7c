/*
 * Shows the app-wall screen: a list of related apps that AppWallHelper reported as not installed,
 * each opening its store page when tapped. setupAppList builds the list once in onCreate, in a
 * fixed order, from the helper's static flags, so it reflects the most recent refreshAppWall call.
 * Building the list also clears both helper preferences, turning off the button's red corner and
 * pulse. onDestroy releases the adapter and empties the list.
 */
package com.torridex.voicechanger;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.torridex.commonlib.ui.AppWallAdapter;
import com.torridex.commonlib.ui.AppWallHelper;
import com.torridex.commonlib.ui.AppWallItem;
import com.voicechanger.getfunny.R;

import java.util.ArrayList;
import java.util.List;

public class AppWallListActivity extends AppCompatActivity implements OnItemClickListener { 
	private ListView appListView = null;
	private List appList = null;
	private AppWallAdapter adapter = null;
	
	private void setupAppList() {
		appListView = (ListView) findViewById(R.id.list_apps);
		appList = new ArrayList();
		
		// Each entry's URL is this prefix followed by the app's package name.
		String prefixStr = "market://details?id=";
		
		// The video-effects entry is also limited to API level 18 (JELLY_BEAN_MR2) or later.
		if(!AppWallHelper.effectsVideoInstalled 
				&& Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			AppWallItem item = new AppWallItem(R.drawable.common_logo_honeyvideo, 
					getString(R.string.common_appwall_honey_video), 
					getString(R.string.common_appwall_honey_video_description), 
					prefixStr + "com.torridex.effectsvideo");
			
			appList.add(item);
		}
		
		if(!AppWallHelper.audioRecorderInstalled) {
			AppWallItem item = new AppWallItem(R.drawable.common_logo_voicerecorder, 
					getString(R.string.common_appwall_voice_recorder), 
					getString(R.string.common_appwall_voice_recorder_description), 
					prefixStr + "com.torridex.audiorecorder");
			
			appList.add(item);
		}
		
		if(!AppWallHelper.eyeProtectionInstalled) {
			AppWallItem item = new AppWallItem(R.drawable.common_logo_eyeprotection, 
					getString(R.string.common_appwall_eye_protection), 
					getString(R.string.common_appwall_eye_protection_description), 
					prefixStr + "com.torridex.eyeprotection");
			
			appList.add(item);
		}
		
		if(!AppWallHelper.voiceChangerInstalled) {
			AppWallItem item = new AppWallItem(R.drawable.common_logo_voicechanger, 
					getString(R.string.common_appwall_voice_changer), 
					getString(R.string.common_appwall_voice_changer_description), 
					prefixStr + "com.torridex.voicechanger");
			
			appList.add(item);
		}
		
		if(!AppWallHelper.callRecorderInstalled) {
			AppWallItem item = new AppWallItem(R.drawable.common_logo_callrecorder, 
					getString(R.string.common_appwall_call_recorder), 
					getString(R.string.common_appwall_call_recorder_description), 
					prefixStr + "com.torridex.callrecorder");
			
			appList.add(item);
		}
		
		
		// At most six apps are offered here, though the helper tracks twelve. If all six are
		// installed, the list is empty.
		if(!AppWallHelper.ringtoneMakerInstalled) {
			AppWallItem item = new AppWallItem(R.drawable.common_logo_ringtonemaker, 
					getString(R.string.common_appwall_ringtone_maker), 
					getString(R.string.common_appwall_ringtone_maker_description), 
					prefixStr + "com.torridex.ringtonemaker");
			
			appList.add(item);
		}
		
		// The adapter shares appList itself, so list positions and adapter positions match.
		adapter = new AppWallAdapter(this, appList);
		appListView.setAdapter(adapter);
		appListView.setOnItemClickListener(this);
		
		// Reset the flag
		AppWallHelper.setFlickerUpdateFlag(this, false);
		AppWallHelper.setShowCornerIconFlag(this, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_app_wall_list);
		if(null != getSupportActionBar()) {
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setupAppList();
	}
	
	protected Dialog onCreateDialog(int id) {
		return null;
	}
	
	
	@Override
	protected void onDestroy() {
		// The adapter is released before the shared list is cleared.
		if(null != adapter) {
			adapter.release();
			adapter = null;
		}
		
		if(null != appList) {
			appList.clear();
			appList = null;
		}
		
		appListView = null;
		
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Skips clicks arriving after onDestroy has dropped the list. Otherwise position indexes
		// appList directly, since the adapter shows the same list in the same order.
		if(null != appList) {
			Intent intent = new Intent(
					Intent.ACTION_VIEW, Uri.parse(((AppWallItem)appList.get(position)).getUrl()));
			startActivity(intent);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The home button, enabled as an up arrow in onCreate, simply finishes this activity.
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		
		return super.onOptionsItemSelected(item);
	}
}

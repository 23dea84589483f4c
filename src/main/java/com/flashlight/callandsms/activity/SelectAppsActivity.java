/*
 * Lists every launcher activity with a tick box and keeps the ticked package names in
 * NOTIFICATION_FOR_APPS_SELECTED_PACKAGES, which shouldFlashForApp checks. The apps list and the
 * adapter share positions, so index i ties a row to its ResolveInfo. Every click rewrites the
 * whole stored set, and back returns RESULT_OK only while something is ticked.
 */
package com.flashlight.callandsms.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.flash.notify.util.FlashUtils;
import app.listeners.SelectAppsBackListener;
import app.listeners.SelectAppsFinishListener;

import com.flashlight.callandsms.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the launchable apps; the ticked ones are saved as the apps whose notifications blink.
 */
public class SelectAppsActivity extends Activity {

	private ListView appsList;
	private List<ResolveInfo> apps;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_apps);
		findViewById(R.id.back_button).setOnClickListener(new SelectAppsBackListener(this));
		PackageManager packageManager = getPackageManager();
		apps = packageManager.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
		List<CharSequence> labels = new ArrayList<>();
		for (ResolveInfo app : apps) labels.add(app.loadLabel(packageManager));
		appsList = findViewById(R.id.apps_list);
		appsList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		appsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, labels));
		Set<String> selected = FlashUtils.getSelectedApps(this);
		for (int i = 0; i < apps.size(); i++) {
			// An app with two launcher entries shares one package name, so both rows start ticked
			// when it is stored.
			appsList.setItemChecked(i, selected.contains(apps.get(i).activityInfo.packageName));
		}
		appsList.setOnItemClickListener((parent, view, position, id) -> saveSelectedApps());
	}

	private void saveSelectedApps() {
		Set<String> selected = new HashSet<>();
		for (int i = 0; i < apps.size(); i++) {
			// Unticking one of two rows for the same package keeps that package, because the other
			// row still adds it.
			if (appsList.isItemChecked(i)) selected.add(apps.get(i).activityInfo.packageName);
		}
		FlashUtils.preferences(this).edit().putStringSet("NOTIFICATION_FOR_APPS_SELECTED_PACKAGES", selected).commit();
	}

	@Override
	public void onBackPressed() {
		// With nothing ticked, a dialog is shown instead of finishing, and RESULT_OK is not set.
		if (appsList.getCheckedItemCount() > 0) {
			setResult(RESULT_OK);
			finish();
		} else {
			new AlertDialog.Builder(this).setMessage(R.string.no_app_selected)
					.setPositiveButton(android.R.string.ok, new SelectAppsFinishListener(this)).show();
		}
	}
}

package outbox.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import outbox.common.utils.MultiprocessPrefs;

public class LockerNotificationActivity extends Activity implements DialogInterface.OnClickListener,DialogInterface.OnDismissListener{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Turn off notification bar icon");
		builder.setMessage("The icon makes the app work properly and stable, we highly recommend you keep it on.");
		builder.setPositiveButton("Keep on", this);
		builder.setNegativeButton("Turn off", this);
		AlertDialog dialog  = builder.show();
		dialog.setOnDismissListener(this);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(which == DialogInterface.BUTTON_NEGATIVE){
			SharedPreferences prefs = getSharedPreferences("ui", Context.MODE_PRIVATE) ;
			prefs.edit().putBoolean("notification", false).commit();
			MultiprocessPrefs.setNotificationEnabled(this, false);
			Intent broadcast = new Intent(LockerService.getStopForegroundAction(this));
			sendBroadcast(broadcast);
		}
		finish();
		overridePendingTransition(0, 0);
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		finish();
		overridePendingTransition(0, 0);
	}

}

/*
 * Shows the registration layout and opens the app's private shared preferences under a fixed file
 * name, holding them in a field; nothing is read or written here.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

public class RegistrarActivity extends Activity {

	SharedPreferences sharedpreferences;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registrar);
		
        sharedpreferences = getSharedPreferences(
				"com.example.hellsbells_preferences", Context.MODE_PRIVATE);
	}
	
}

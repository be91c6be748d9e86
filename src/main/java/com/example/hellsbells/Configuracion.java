/*
 * Shows the settings screen from the preferencias resource and keeps the daily alarm of
 * AlertaDiaria in step with it. A click on "notificacion" schedules the alarm if the stored
 * setting is on. A change to "horaNotificacion" reschedules it with the new hour. Neither listener
 * cancels the alarm; AlertaDiaria.onReceive does that when it fires while the setting is off.
 */
package com.example.hellsbells;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceActivity;

public class Configuracion extends PreferenceActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    addPreferencesFromResource(R.xml.preferencias);
	    
	    Preference myPref = findPreference("notificacion");
	    myPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
	        public boolean onPreferenceClick(Preference preference) {
	        	SharedPreferences prefs = getSharedPreferences(
	        		      "com.example.hellsbells_preferences", MODE_PRIVATE);
	        	boolean notificacionActiva = prefs.getBoolean("notificacion", true);
	        	if (notificacionActiva) {
	        		AlertaDiaria alarm = new AlertaDiaria();
	        		alarm.SetAlarm(Configuracion.this,null);
	        	}
	            return true;
	        }
	    });
	    Preference myPrefHora = findPreference("horaNotificacion");
	    // The change listener receives the new hour before it is stored, so it is passed to
	    // SetAlarm, which would otherwise read the old value.
	    myPrefHora.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {
	        public boolean onPreferenceChange(Preference preference, Object newValue) {
	        	SharedPreferences prefs = getSharedPreferences(
	        		      "com.example.hellsbells_preferences", MODE_PRIVATE);
	        	boolean notificacionActiva = prefs.getBoolean("notificacion", true);
	        	if (notificacionActiva) {
	        		AlertaDiaria alarm = new AlertaDiaria();
	        		alarm.SetAlarm(Configuracion.this,newValue);
	        	}
	            return true;
	        }
	    });
	}
	
}

/*
 * Schedules a daily repeating broadcast at a configured hour, and on each broadcast may post a
 * stock notification. Configuracion calls SetAlarm; the AlarmManager then delivers the broadcast
 * to onReceive. onReceive reads the "notificacion" setting and either builds the notification or
 * cancels the alarm. SetAlarm and CancelAlarm build the same PendingIntent, with this class and
 * request code 0, so a cancel matches the alarm that was set. All three steps read the shared
 * preferences file "com.example.hellsbells_preferences".
 */
package com.example.hellsbells;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import com.example.hellsbells.db.AlmacenProductosDb;

import java.util.ArrayList;
import java.util.Calendar;

public class AlertaDiaria extends BroadcastReceiver
{
	private NotificationManager nm;
	/**
	 * A fixed id, so each new notification replaces the previous one instead of stacking.
	 */
	private static final int ID_NOTIFICACION_CREAR = 1;
	NotificationCompat.Builder mBuilder;
	
    @Override
    public void onReceive(Context context, Intent intent) 
    {       
        // A partial wake lock keeps the CPU running while the database is queried and the
        // notification is posted.
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,"");
        //Acquire the lock
        wl.acquire();

        SharedPreferences prefs = context.getSharedPreferences(
        	      "com.example.hellsbells_preferences", Context.MODE_PRIVATE);
        boolean notificacionActiva = prefs.getBoolean("notificacion", true);
        if (notificacionActiva) {
	        lanzarNotificacion(context);
        } else {
        	// Turning the setting off elsewhere does not stop the alarm, so the next broadcast
        	// cancels it here.
        	this.CancelAlarm(context);
        }
        wl.release();
    }

    public void SetAlarm(Context context,Object newValue)
    {
        AlarmManager am=(AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(context, AlertaDiaria.class);
        PendingIntent pi = PendingIntent.getBroadcast(context, 0, i, 0);
        SharedPreferences prefs = context.getSharedPreferences(
        	      "com.example.hellsbells_preferences", Context.MODE_PRIVATE);
        String hora = prefs.getString("horaNotificacion", "22");
        int horaAlerta = 22;
        // Only a non-empty value of at most two characters is parsed; any other stored value
        // leaves hour 22.
        if (hora != null && !"".equals(hora) && hora.length() < 3 ) {
			horaAlerta = Integer.parseInt(hora);
		}
        // A value passed in overrides the stored one. Configuracion passes the new hour from its
        // change listener, which runs before the preference is saved.
        if (newValue != null) {
        	horaAlerta = Integer.parseInt((String) newValue);
        }
        // Set the alarm to start at the configured hour (22:00 by default)
        Calendar calendar = Calendar.getInstance();
        // Keeps today's date and sets the configured hour with zero minutes and seconds: at 15:30
        // with hour 22, the first trigger is today at 22:00:00.
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, horaAlerta);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        //Repetir todos los días a la hora configurada
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pi); 

    }

    public void CancelAlarm(Context context)
    {
        Intent intent = new Intent(context, AlertaDiaria.class);
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(sender);
    }
    
    public void lanzarNotificacion(Context ctx) {
    	SharedPreferences prefs = ctx.getSharedPreferences(
        	      "com.example.hellsbells_preferences", Context.MODE_PRIVATE);
        // The stored minimum is parsed as an int and passed to getProductosMinimo. It is also
        // shown in the notification text, for example "5" followed by ")".
        String minimo = prefs.getString("minimoNotificacion", "0");
        // The alarm may start the process before any screen has opened the database.
        if (MainActivity.basedatos == null) {
        	MainActivity.basedatos = new AlmacenProductosDb(ctx.getApplicationContext());
        }
        ArrayList<String> datosMinimos = (ArrayList<String>) MainActivity.basedatos.getProductosMinimo(Integer.parseInt(minimo));
		// No notification is posted when the query returns no lines.
		if (!datosMinimos.isEmpty()) {
			nm = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			Intent notificationIntent = new Intent(ctx, ActividadNotificacion.class);
			notificationIntent.putExtra("datosMinimos", datosMinimos);
			// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent, so tapping
			// opens the latest list.
			PendingIntent intencionPendiente = PendingIntent.getActivity(ctx, 0,notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			
			NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(ctx);
			mBuilder.setContentTitle(ctx.getString(R.string.notificacionhellsbells));
			mBuilder.setContentText(ctx.getString(R.string.stock)+minimo+")");
			mBuilder.setSmallIcon(R.drawable.block);
			mBuilder.setLargeIcon(BitmapFactory.decodeResource(ctx.getResources(),
			    R.drawable.block));
			mBuilder.setWhen(System.currentTimeMillis());
			mBuilder.setAutoCancel(true);
			mBuilder.setContentIntent(intencionPendiente);

			Notification note = mBuilder.build();
			// Vibración
			note.defaults |= Notification.DEFAULT_VIBRATE;
			// Sonido
			note.defaults |= Notification.DEFAULT_SOUND;
			
			nm.notify(ID_NOTIFICACION_CREAR, note);
		}
    }

}

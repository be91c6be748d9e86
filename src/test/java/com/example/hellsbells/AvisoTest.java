/*
 * Robolectric tests of the settings screen, the daily AlertaDiaria alarm with its low-stock
 * notification, and the register screen. The alarm is checked through the shadow AlarmManager and
 * the notification through the shadow NotificationManager. Preferences are written straight into
 * the same file that MainActivity reads. catalogo stores products without a screen and clears
 * MainActivity.basedatos, so the receiver has to open the database itself.
 */
package com.example.hellsbells;

import static com.example.hellsbells.Pasos.abrir;
import static com.example.hellsbells.Pasos.inicio;
import static com.example.hellsbells.Pasos.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;
import com.example.hellsbells.db.AlmacenDb;
import com.example.hellsbells.db.AlmacenProductosDb;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;

/** Settings, the daily low-stock alarm and its notification, and the register screen. */
@RunWith(RobolectricTestRunner.class)
public class AvisoTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Shadows of the application's alarm and notification services. The app schedules and posts
	 * through these same services, so whatever it does shows up here.
	 */
	private final ShadowAlarmManager alarmas = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

	private SharedPreferences.Editor preferencias() {
		return app.getSharedPreferences("com.example.hellsbells_preferences", Context.MODE_PRIVATE).edit();
	}

	/**
	 * Checks that the next alarm repeats once a day on the hour, and returns that hour in the
	 * default time zone.
	 */
	private int horaDeLaAlarma() {
		ShadowAlarmManager.ScheduledAlarm alarma = alarmas.getNextScheduledAlarm();
		assertEquals(AlarmManager.INTERVAL_DAY, alarma.getIntervalMs());
		Calendar hora = Calendar.getInstance();
		hora.setTimeInMillis(alarma.getTriggerAtMs());
		assertEquals(0, hora.get(Calendar.MINUTE));
		return hora.get(Calendar.HOUR_OF_DAY);
	}

	@Test
	public void configuracionProgramaLaAlarmaALaHoraElegida() {
		MainActivity main = inicio();
		// Starting the home screen with no stored preferences schedules the alarm for hour 22.
		assertEquals(22, horaDeLaAlarma());
		main.findViewById(R.id.botonConfiguracion).performClick();
		Configuracion configuracion = abrir(main, Configuracion.class);
		// All four of these keys must exist on the settings screen.
		for (String clave : new String[] {"horaNotificacion", "minimoNotificacion", "mail", "maximoImporte"}) {
			assertNotNull(configuracion.findPreference(clave));
		}

		Preference notificacion = configuracion.findPreference("notificacion");
		// Clicking the notification switch while it is still on reschedules the alarm at the same
		// hour.
		notificacion.getOnPreferenceClickListener().onPreferenceClick(notificacion);
		assertEquals(22, horaDeLaAlarma());
		Preference hora = configuracion.findPreference("horaNotificacion");
		// The change listener is called directly with the new hour as a string, as the settings
		// screen would pass it, and the alarm moves to hour 8.
		hora.getOnPreferenceChangeListener().onPreferenceChange(hora, "8");
		assertEquals(8, horaDeLaAlarma());

		// Once the flag is stored as false, the same click cancels the alarm instead.
		preferencias().putBoolean("notificacion", false).commit();
		notificacion.getOnPreferenceClickListener().onPreferenceClick(notificacion);
		assertNull(alarmas.getNextScheduledAlarm());
	}

	/** A Tintes type whose Rubio has 2 in stock and Castaño 9, stored without opening any screen. */
	private void catalogo() {
		AlmacenDb db = new AlmacenProductosDb(app);
		db.guardarTipoProducto(new TipoProducto(0, "Tintes", "Color", null));
		int tintes = db.listaTipoProductos().get(0).getId();
		db.guardarProducto(new Producto(0, "Rubio", 2, 0, 5.0, tintes));
		db.guardarProducto(new Producto(0, "Castaño", 9, 0, 5.0, tintes));
		// Cleared so the receiver cannot lean on a database opened by a screen. The later reads of
		// basedatos after onReceive show that the receiver assigns it again.
		MainActivity.basedatos = null;
	}

	@Test
	public void alarmaAvisaDelStockBajoSinPantallaAbierta() {
		catalogo();
		// With a minimum of 5, Rubio (2) is below it and Castaño (9) is not.
		preferencias().putString("minimoNotificacion", "5").commit();
		new AlertaDiaria().onReceive(app, new Intent(app, AlertaDiaria.class));

		// The notification is posted under id 1, with a text that names the minimum.
		Notification aviso = shadowOf(nm).getNotification(1);
		assertEquals(app.getString(R.string.notificacionhellsbells), aviso.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Productos con stock bajo (menos de 5)", aviso.extras.getString(Notification.EXTRA_TEXT));
		Intent destino = shadowOf(aviso.contentIntent).getSavedIntent();
		// The notification's content intent is replayed to build ActividadNotificacion. It lists
		// one header row for the type and one row per low product, here 2 rows.
		ActividadNotificacion lista = Robolectric.buildActivity(ActividadNotificacion.class, destino).setup().get();
		assertEquals(2, lista.getListAdapter().getCount());
		TextView tipo = lista.getListView().getChildAt(0).findViewById(R.id.tvTitulo);
		// The header row shows the type name in upper case and red, with the calendar icon hidden.
		assertEquals("TINTES", tipo.getText().toString());
		assertEquals(Color.RED, tipo.getCurrentTextColor());
		assertEquals(View.INVISIBLE, lista.getListView().getChildAt(0).findViewById(R.id.ivCalendar).getVisibility());
		assertEquals("     -     Producto: Rubio", texto(lista, 1, R.id.tvTitulo));
		assertEquals("Cantidad actual stock: 2", texto(lista, 1, R.id.tvSubtitulo));

		Producto castano = MainActivity.basedatos.listaProductos(MainActivity.basedatos.listaTipoProductos().get(0).getId()).get(0);
		// updateProducto takes name, stock and price as strings plus the product id. Castaño drops
		// to 1, so the next run lists the header and both products: 3 entries in "datosMinimos".
		MainActivity.basedatos.updateProducto("Castaño", "1", "5.0", castano.getId());
		new AlertaDiaria().onReceive(app, new Intent(app, AlertaDiaria.class));
		destino = shadowOf(shadowOf(nm).getNotification(1).contentIntent).getSavedIntent();
		assertEquals(3, destino.getStringArrayListExtra("datosMinimos").size());
	}

	@Test
	public void alarmaSinStockBajoNoAvisaYDesactivadaSeCancela() {
		catalogo();
		// The comparison is strict: with a minimum of 2, Rubio's 2 is not low, and nothing is
		// posted.
		preferencias().putString("minimoNotificacion", "2").commit();
		new AlertaDiaria().onReceive(app, new Intent(app, AlertaDiaria.class));
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());

		// After an alarm is set, turning the flag off makes the next run post nothing, even with
		// low stock, and leaves no alarm scheduled.
		new AlertaDiaria().SetAlarm(app, null);
		preferencias().putBoolean("notificacion", false).commit();
		preferencias().putString("minimoNotificacion", "5").commit();
		new AlertaDiaria().onReceive(app, new Intent(app, AlertaDiaria.class));
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(alarmas.getScheduledAlarms().isEmpty());
	}

	@Test
	public void registroSeAbre() {
		// Only checks that the register screen builds through its whole start-up without throwing.
		RegistrarActivity registro = Robolectric.buildActivity(RegistrarActivity.class).setup().get();
		assertNotNull(registro.findViewById(android.R.id.content));
	}
}

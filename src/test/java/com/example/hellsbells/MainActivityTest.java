/*
 * Starts the app as the system would: it asks the package manager for the package's launcher
 * activity, loads that class by name and builds it with the launcher intent. It then presses each
 * of the four home buttons and checks the intent each one starts. It does not assume the launcher
 * is MainActivity, only that starting it sets MainActivity.basedatos.
 */
package com.example.hellsbells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The app's start: the manifest's launcher activity and its four buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Launches the activity that the manifest names as launcher, as the README's start command does. */
	@Test
	public void launcherOpensEveryArea() throws ClassNotFoundException {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage("com.example.hellsbells");
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(launcher, 0).activityInfo;
		// asSubclass throws ClassCastException if the resolved launcher class is not an Activity.
		Class<? extends Activity> clase = Class.forName(info.name).asSubclass(Activity.class);
		// The intent is pointed at the resolved component, so the built activity gets the same
		// intent a real launch would.
		Activity main = Robolectric.buildActivity(clase, launcher.setClassName(info.packageName, info.name)).setup().get();
		// Only MainActivity.onCreate in the shown code sets this field, so a non-null value shows
		// that the launcher ran it.
		assertNotNull(MainActivity.basedatos);
		ShadowActivity shadow = shadowOf(main);

		main.findViewById(R.id.botonPedido).performClick();
		// getNextStartedActivity consumes the intent, so each check reads only what its own button
		// started.
		Intent pedido = shadow.getNextStartedActivity();
		assertEquals(ListadoTipoProductos.class.getName(), pedido.getComponent().getClassName());
		assertEquals("pedido", pedido.getStringExtra("opcion"));

		main.findViewById(R.id.botonAlmacen).performClick();
		assertEquals("almacen", shadow.getNextStartedActivity().getStringExtra("opcion"));

		main.findViewById(R.id.botonConsulta).performClick();
		assertEquals(ConsultaPedido.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

		main.findViewById(R.id.botonConfiguracion).performClick();
		assertEquals(Configuracion.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
	}
}

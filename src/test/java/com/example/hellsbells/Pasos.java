/*
 * Static helpers shared by the Robolectric screen tests. Screens are not navigated for real: abrir
 * takes the intent a screen last started and builds the target activity from it. Dialogs and
 * toasts are read back from Robolectric's record of the latest one shown. Each helper must
 * therefore run right after the action that produced what it reads.
 */
package com.example.hellsbells;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Steps the screen tests share: moving between screens, dialogs and toasts. */
final class Pasos {

	private Pasos() {
	}

	/**
	 * setup runs create, start and resume, so MainActivity.onCreate has opened basedatos before
	 * the caller continues.
	 */
	static MainActivity inicio() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Opens the screen that desde started last, checking that it is of the given class. */
	static <T extends Activity> T abrir(Activity desde, Class<T> clase) {
		// Consumes the started intent. If no intent is left, i is null and getComponent throws, so
		// abrir can be called only once per start.
		Intent i = shadowOf(desde).getNextStartedActivity();
		assertEquals(clase.getName(), i.getComponent().getClassName());
		T pantalla = Robolectric.buildActivity(clase, i).setup().get();
		// Runs the work queued on the main looper, so list rows and toasts exist before the caller
		// reads them.
		idle();
		return pantalla;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static AlertDialog dialogo() {
		// Returns whichever alert dialog was shown last, so callers fetch it again after any step
		// that may open another.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void escribir(AlertDialog dialogo, int id, String texto) {
		((EditText) dialogo.findViewById(id)).setText(texto);
	}

	static void pulsar(AlertDialog dialogo, int boton) {
		dialogo.getButton(boton).performClick();
		// Idles so that whatever the click posts, such as toasts and started screens, is done
		// before the next check.
		idle();
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String texto(Activity pantalla, int fila, int id) {
		ListView lista = pantalla.findViewById(android.R.id.list);
		// fila is a child index, so it counts only the rows on screen, not adapter positions.
		return ((TextView) lista.getChildAt(fila).findViewById(id)).getText().toString();
	}
}

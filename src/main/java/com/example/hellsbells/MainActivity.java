/*
 * Builds an AlmacenProductosDb into the static basedatos on each onCreate, and schedules the daily
 * alarm through AlertaDiaria unless the "notificacion" preference is off. Each button handler
 * starts one screen. Orders and stock share ListadoTipoProductos and are told apart only by the
 * "opcion" extra, "pedido" or "almacen".
 */
package com.example.hellsbells;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.example.hellsbells.db.AlmacenDb;
import com.example.hellsbells.db.AlmacenProductosDb;

/**
 * Home screen: opens the database that every other screen uses through basedatos, schedules the
 * daily stock alarm and leads to orders, stock, order search and settings.
 */
public class MainActivity extends Activity {

	/**
	 * It is static and reassigned on every onCreate, so other screens use whatever instance the
	 * last home screen opened.
	 */
	public static AlmacenDb basedatos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		basedatos = new AlmacenProductosDb(this);
		SharedPreferences prefs = getSharedPreferences(
				"com.example.hellsbells_preferences", MODE_PRIVATE);
		// A missing preference counts as on, so the first start schedules the alarm.
		if (prefs.getBoolean("notificacion", true)) {
			new AlertaDiaria().SetAlarm(this, null);
		}
	}

	public void lanzarPedido(View view) {
		lanzarListado("pedido");
	}

	public void lanzarAlmacen(View view) {
		lanzarListado("almacen");
	}

	private void lanzarListado(String opcion) {
		Intent i = new Intent(this, ListadoTipoProductos.class);
		i.putExtra("opcion", opcion);
		startActivity(i);
	}

	public void lanzarConsulta(View view) {
		startActivity(new Intent(this, ConsultaPedido.class));
	}

	public void lanzarConfiguracion(View view) {
		startActivity(new Intent(this, Configuracion.class));
	}
}

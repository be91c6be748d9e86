/*
 * Shows, as a list, the strings passed in the "datosMinimos" extra of the starting intent, which
 * AlertaDiaria's stock notification supplies, through a MiAdaptadorNotificacion row adapter.
 */
package com.example.hellsbells;

import android.app.ListActivity;
import android.os.Bundle;

import java.util.List;

public class ActividadNotificacion extends ListActivity {
	
	private List<String> datosMinimos;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listadonotificacion);
        datosMinimos = (List<String>)getIntent().getExtras().get("datosMinimos");
        setListAdapter(new MiAdaptadorNotificacion(this, datosMinimos));
    }
}

/*
 * Searches orders by name and date through MainActivity.basedatos and opens the matching screens.
 * buscarPedido needs at least one filter and continues only when exactly one order matches,
 * opening ListadoTipoProductos in "consulta" mode. verPedidos runs the same query with both
 * filters empty and hands the resulting list to ListadoPedidos. reset clears both fields, and
 * inicio starts MainActivity.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.hellsbells.beans.Pedido;

import java.util.ArrayList;
import java.util.List;

public class ConsultaPedido extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.consulta_pedido);
	}
	
	public void buscarPedido(View v) {
		DateDisplayPicker fecha = (DateDisplayPicker) findViewById(R.id.editTextFechaPedido);
		
		android.widget.EditText nombrePedido = (android.widget.EditText) findViewById(R.id.editNombrePedidoBuscar);
		// The search runs only when at least one of the two filters is filled in.
		if (nombrePedido.getText().toString().equals("") 
				&& fecha.getText().toString().equals("")) {
			Toast.makeText(this, getString(R.string.obligatorionombrefecha), Toast.LENGTH_SHORT).show();
		} else {
			List<Pedido> pedidos = MainActivity.basedatos.listaPedidos(nombrePedido.getText().toString(),fecha.getText().toString());
			if (pedidos.isEmpty()) {
				Toast.makeText(this, getString(R.string.noresultados), Toast.LENGTH_SHORT).show();
			} else if (pedidos.size() > 1) {
				Toast.makeText(this, getString(R.string.muchosresultados), Toast.LENGTH_SHORT).show();
			} else {
				Pedido pedido = pedidos.get(0);
				Intent i = new Intent(ConsultaPedido.this, ListadoTipoProductos.class);
				// The "consulta" option passes the found order on to ListadoTipoProductos.
				i.putExtra("opcion", "consulta");
				i.putExtra("contenido", pedido);
				//Lanzamos la activity que se encarga de mostrar los tipos de producto.
				startActivity(i);
			}
		}
	}
	
	public void verPedidos(View v) {
		// The cast relies on listaPedidos returning an ArrayList, which putExtra needs to send the
		// orders as a list.
		ArrayList<Pedido> pedidos = (ArrayList<Pedido>) MainActivity.basedatos.listaPedidos("","");
		if (pedidos.isEmpty()) {
			Toast.makeText(this, getString(R.string.noresultados), Toast.LENGTH_SHORT).show();
		} else {
			Intent i = new Intent(ConsultaPedido.this, ListadoPedidos.class);
			i.putExtra("contenido", pedidos);
			//Lanzamos la activity que se encarga de mostrar los pedidos.
			startActivity(i);
		}
	}
	
	public void reset(View v) {
		DateDisplayPicker fecha = (DateDisplayPicker) findViewById(R.id.editTextFechaPedido);	
		android.widget.EditText nombrePedido = (android.widget.EditText) findViewById(R.id.editNombrePedidoBuscar);
		fecha.setText("");
		nombrePedido.setText("");
	}
	public void inicio(View view) {	
		Intent i = new Intent(ConsultaPedido.this, MainActivity.class);
		startActivity(i);
	}
}

/*
 * Shows the orders carried in the serialized "contenido" extra through MiAdaptadorListaPedidos. A
 * tap starts ListadoTipoProductos in "consulta" mode, with the tapped order as that screen's own
 * "contenido" extra.
 */
package com.example.hellsbells;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.example.hellsbells.beans.Pedido;

import java.util.List;

/**
 * Lists the orders handed in under "contenido"; picking one opens it as ConsultaPedido does.
 */
public class ListadoPedidos extends ListActivity {

	private List<Pedido> pedidos;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pedidos = (List<Pedido>) getIntent().getSerializableExtra("contenido");
		setListAdapter(new MiAdaptadorListaPedidos(this, pedidos));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, ListadoTipoProductos.class);
		i.putExtra("opcion", "consulta");
		// The tapped position indexes pedidos directly, so the adapter must keep the rows in the
		// order of the list it received.
		i.putExtra("contenido", pedidos.get(position));
		startActivity(i);
	}
}

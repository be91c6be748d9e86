/*
 * Adapts a list of Pedido objects to rows whose title is the order name, with a marker when
 * getEmail() is 1, and whose subtitle is the date and the total price. Item ids are the row
 * positions.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hellsbells.beans.Pedido;

import java.util.List;

public class MiAdaptadorListaPedidos extends BaseAdapter {
	private final Activity actividad;
	private final List<Pedido> lista;

	public MiAdaptadorListaPedidos(Activity actividad, List<Pedido> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so a new row view is inflated on every call.
		View view = actividad.getLayoutInflater().inflate(
				R.layout.elemento_lista_pedido_general, null, true);
		int email = lista.get(position).getEmail();

		TextView textView = (TextView) view.findViewById(R.id.titulo);
		String enviado = "";
		if (email == 1) {
			enviado = " [EMAIL ENVIADO]";
		}
		// Two decimals in the default locale plus the euro sign: 12.5 becomes "12.50 €" in an
		// English locale.
		String precio = String.format("%.2f", lista.get(position).getPrecioTotal()) + " €";
		
		textView.setText(lista.get(position).getNombrePedido() + enviado);
		TextView textViewSub = (TextView) view.findViewById(R.id.subtitulo);
		textViewSub.setText(lista.get(position).getFechaPedido() + " - Precio : " + precio);
		return view;
	}

	@Override
	public int getCount() {
		return lista.size();
	}

	@Override
	public Object getItem(int position) {
		return lista.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}

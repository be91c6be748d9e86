/*
 * Adapts a list of TipoProducto to list rows, one per element, with the name in titulo and the
 * description in subtitulo.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.hellsbells.beans.TipoProducto;

import java.util.List;

/**
 * Product type rows: the name as title and the description below it.
 */
public class MiAdaptador extends BaseAdapter {
	private final Activity actividad;
	private final List<TipoProducto> lista;

	public MiAdaptador(Activity actividad, List<TipoProducto> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row from elemento_lista_pedido_general, so no row carries state
		// from one call to the next.
		View view = actividad.getLayoutInflater().inflate(
				R.layout.elemento_lista_pedido_general, null, true);
		TextView textView = (TextView) view.findViewById(R.id.titulo);
		textView.setText(lista.get(position).getNombre());
		TextView textViewSub = (TextView) view.findViewById(R.id.subtitulo);
		textViewSub.setText(lista.get(position).getDescripcion());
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
		// The id is just the position, so it shifts when elements are added or removed before it.
		return position;
	}
}

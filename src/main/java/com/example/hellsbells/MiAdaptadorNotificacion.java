/*
 * Adapts a list of strings to notification rows holding an icon, a title and a subtitle. The text
 * of each entry decides how its row is shown, and item ids are the row positions.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class MiAdaptadorNotificacion extends BaseAdapter {
	private final Activity actividad;
	private final List<String> lista;

	public MiAdaptadorNotificacion(Activity actividad, List<String> lista) {
		super();
		this.actividad = actividad;
		this.lista = lista;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so each call inflates a fresh row.
		View view = actividad.getLayoutInflater().inflate(R.layout.elemento_lista_notificacion, null, true);

		ImageView imageView = (ImageView) view.findViewById(R.id.ivCalendar);
		TextView textView = (TextView) view.findViewById(R.id.tvTitulo);
		TextView textViewSub = (TextView) view.findViewById(R.id.tvSubtitulo);
		
		// Entries are "title;subtitle"; an entry without subtitle is shown in red without icon
		String[] name = lista.get(position).split(";");
		// "A;B" gives title A and subtitle B, and fields after the second are ignored. split drops
		// trailing empty strings, so "A;" has length 1 and is shown like "A": red, with the icon
		// hidden but still taking its space.
		if(name.length > 1){
			textView.setText(name[0]);
			textViewSub.setText(name[1]);
		}else{
			textView.setTextColor(Color.RED);
			textView.setText(name[0]);
			imageView.setVisibility(View.INVISIBLE);
		}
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

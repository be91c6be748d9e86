/*
 * Backs an order-entry list in which each row shows a product name and an editable quantity.
 * getView builds every row from lista and takes the quantity from hayPedidoPrevio by matching
 * product ids, or shows "0" when that list is null or has no match. getCount and getItem read the
 * same list, and the item id is the row position.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hellsbells.beans.Producto;

import java.util.ArrayList;
import java.util.List;

public class MiAdaptadorPedido extends BaseAdapter {

   private final List<Producto> lista;
   private final ArrayList<Producto> hayPedidoPrevio;
   private final Activity actividad;

   public MiAdaptadorPedido(Activity actividad, ArrayList<Producto> hayPedidoPrevio, List<Producto> lista) {
      super();
      this.actividad = actividad;
      this.lista = lista;
      this.hayPedidoPrevio = hayPedidoPrevio;
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent) {
      LayoutInflater inflater = actividad.getLayoutInflater();
      View view = inflater.inflate(R.layout.elemento_lista_pedido, null, true);
      TextView txtTitulo = (TextView) view.findViewById(R.id.textPedido);	
      txtTitulo.setText(lista.get(position).getNombre());
      
      EditText textViewSub = (EditText) view.findViewById(R.id.cantidad);
      if (hayPedidoPrevio != null) {
    	  boolean coincide = false;
    	  for (Producto data : hayPedidoPrevio) {
              // Ids are compared with ==, and the loop does not stop at a hit, so with duplicate
              // ids the last match wins. For example, a previous entry with id 7 and cantidad 3
              // makes the row for product 7 show "3".
              if (data.getId() == lista.get(position).getId()) {
            	  textViewSub.setText(data.getCantidad().toString());
            	  coincide = true;
              }
          }
    	  if (! coincide) {
    		  textViewSub.setText("0");
    	  }
      } else {
    	  textViewSub.setText("0");
      }
      return view;
   } 
   
   /**
    * Pads s with spaces on the right to width n and never truncates, so padRight("ab", 4) gives
    * "ab  ". n must be at least 1, because the pattern needs a width.
    */
   public static String padRight(String s, int n) {
	     return String.format("%1$-" + n + "s", s);  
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

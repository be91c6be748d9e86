/*
 * Backs the stock list, where each row shows "- name" and a line with the price, the euro sign and
 * the stock quantity. A long press on a row opens a dialog filled with that product, which saves
 * changes through MainActivity.basedatos.updateProducto or removes the product through
 * deleteProducto. All three dialog buttons finish the hosting activity, except when Save is
 * pressed with an empty field.
 */
package com.example.hellsbells;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hellsbells.beans.Producto;

import java.util.List;

public class MiAdaptadorPedidoAlmacen extends BaseAdapter {

   private final List<Producto> lista;
   private final Activity actividad;

   public MiAdaptadorPedidoAlmacen(Activity actividad, List<Producto> lista) {
      super();
      this.actividad = actividad;
      this.lista = lista;
   }

   @Override
   public View getView(final int position, View convertView, final ViewGroup parent) {
      LayoutInflater inflater = actividad.getLayoutInflater();
      View view = inflater.inflate(R.layout.elemento_lista_almacen, null, true);
      TextView txtTitulo = (TextView) view.findViewById(R.id.textPedidoAlmacen);	
      txtTitulo.setText("- " + lista.get(position).getNombre());
      // Formats with the default locale, so 3.5 becomes "3,50" in a Spanish locale and "3.50" in
      // an English one. The whole line then reads, for example, "3,50 € - cantidad 12".
      String texto = String.format("%.2f", lista.get(position).getPrecio());
      texto += " €";
      TextView txtSubtitulo = (TextView) view.findViewById(R.id.textPedidoAlmacenCantidad);
      txtSubtitulo.setText(texto + " - cantidad " +lista.get(position).getCantidadStock());
      // Held in a final local so that the listener created for this row works on this row's
      // product.
      final Producto dataModel = lista.get(position);
      
      view.setOnLongClickListener(new View.OnLongClickListener() {
		
		@Override
	    public boolean onLongClick(View v) {
	        actualizarProducto(v, parent.getContext(), dataModel);
	        // Returning false leaves the long click unconsumed.
	        return false;
			}
	});
     
      return view;
   } 

   	/**
   	 * ctx must be an Activity, because every button handler casts it to Activity in order to
   	 * finish it.
   	 */
   	public void actualizarProducto(View view, final Context ctx, final Producto producto) {
   		
		LayoutInflater li = LayoutInflater.from(ctx);
		final View promptsView = li.inflate(R.layout.actualizar_producto, null);
		
		final EditText nombre = (EditText) promptsView.findViewById(R.id.editTextNombre);
		final EditText cantidad = (EditText) promptsView.findViewById(R.id.editTextCantidad);
		final EditText precio = (EditText) promptsView.findViewById(R.id.editTextPrecio);
		
		nombre.setText(producto.getNombre());
		// Concatenating with "" turns the numeric stock and price into editable text.
		cantidad.setText(producto.getCantidadStock() + "");
		precio.setText(producto.getPrecio() + "");
		
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
		
		// set actualizar_producto layout to alertdialog builder
		alertDialogBuilder.setView(promptsView);
	         
		// set dialog buttons
		alertDialogBuilder
				.setPositiveButton("Guardar",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {
						// Only fully empty fields are rejected, so a field that holds just spaces
						// passes this check. On rejection the dialog still closes, because builder
						// buttons dismiss it, but nothing is stored and the activity stays open.
						if (nombre.getText().toString().equals("") || cantidad.getText().toString().equals("")
								|| precio.getText().toString().equals("")) {
							Toast.makeText(ctx, "Todos los datos son obligatorios", Toast.LENGTH_LONG).show();
						} else {
							// The price is trimmed and its commas become dots, so a value typed as
							// "3,50" is sent as "3.50". The name and quantity are sent as typed.
							MainActivity.basedatos.updateProducto(nombre.getText().toString(), 
									cantidad.getText().toString(), precio.getText().toString().trim().replace(",", "."), producto.getId()); 
							Toast.makeText(ctx,"Producto actualizado", Toast.LENGTH_SHORT).show();
							((Activity) ctx).finish();
						}
					}
				  })
				.setNegativeButton("Eliminar",new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int id) {										
						// Deletes by id as soon as the button is pressed, with no further prompt.
						MainActivity.basedatos.deleteProducto(producto.getId());
						Toast.makeText(ctx,"Producto eliminado", Toast.LENGTH_SHORT).show();
						((Activity) ctx).finish();
					}
				  })
				.setNeutralButton("Cancelar",new DialogInterface.OnClickListener() {
					// Cancel also finishes the hosting activity, not only the dialog.
					public void onClick(DialogInterface dialog,int id) {
						((Activity) ctx).finish();
					}
				});	
			
		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();	
		alertDialog.show();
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
	// The row position doubles as the item id, so ids follow list order and do not follow product
	// ids.
	return position;
}
}

/*
 * Shows the stored products of one product type, taken from the "tipoProducto" extra, and lets the
 * user add a new product through a dialog. The dialog can be opened from the "nuevoProducto" menu
 * item or by a view calling lanzarNuevoProducto. Saving goes through the shared
 * MainActivity.basedatos. Both dialog buttons then restart the activity with its own intent, so
 * onCreate queries the list again.
 */
package com.example.hellsbells;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;

public class Almacen extends ListActivity {
	
	private TipoProducto tipoProducto;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listadoproductosalmacen);
		tipoProducto = (TipoProducto) this.getIntent().getExtras().get("tipoProducto");
		setListAdapter(new MiAdaptadorPedidoAlmacen(this, MainActivity.basedatos.listaProductos(tipoProducto.getId())));
	}
	
	
	public void lanzarNuevoProducto (View view) {
		LayoutInflater li = LayoutInflater.from(this);
 		View promptsView = li.inflate(R.layout.nuevo_producto, null);
 		// 1. Instantiate an AlertDialog.Builder with its constructor
 		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
 		// set the new product layout to alertdialog builder
 		alertDialogBuilder.setView(promptsView);
 		final EditText nombre = (EditText) promptsView.findViewById(R.id.editTextNombre);
 		final EditText cantidad = (EditText) promptsView.findViewById(R.id.editTextCantidad);
 		final EditText precio = (EditText) promptsView.findViewById(R.id.editTextPrecio);
 		
 		// setCancelable(false) leaves the two buttons as the only way out, and both of them
 		// restart the screen.
 		alertDialogBuilder.setCancelable(false).setPositiveButton("OK", new DialogInterface.OnClickListener() {
 		  @Override
 		  public void onClick(DialogInterface dialog,int id) {
 			boolean ok = true;
 			// Each empty field shows its own message, and all three are checked before the outcome
 			// is decided.
 			if (nombre.getText().toString().equals("")) {
 				Toast.makeText(Almacen.this, getString(R.string.nombreobligatorio), Toast.LENGTH_LONG).show();
 				ok = false;
 			}
 			if (cantidad.getText().toString().equals("")) {
 				Toast.makeText(Almacen.this, getString(R.string.cantidadobligatoria), Toast.LENGTH_LONG).show();
 				ok = false;
 			}
 			if (precio.getText().toString().equals("")) {
 				Toast.makeText(Almacen.this, getString(R.string.precioobligatorio), Toast.LENGTH_LONG).show();
 				ok = false;
 			}
 			// Accepts a decimal comma: "2,50" becomes "2.50" and parses as 2.5.
 			String prec = precio.getText().toString().trim().replace(",", ".");
 			if (ok) {
 				try {
 					// The new product gets id 0 and 0 as its fourth constructor argument. If the
 					// quantity or price is not a number, a message is shown and nothing is saved.
 					MainActivity.basedatos.guardarProducto(new Producto(0, nombre.getText().toString(),Integer.parseInt(cantidad.getText().toString()), 0, Double.parseDouble(prec), tipoProducto.getId()));
 				} catch (NumberFormatException e) {
 					Toast.makeText(Almacen.this, getString(R.string.datoserroneos), Toast.LENGTH_LONG).show();
 				}
 				
 			}
 			// Finishing and restarting with the same intent reloads the list, including the new
 			// product if it was saved.
 			Intent intent = getIntent();
 			finish();
 			startActivity(intent);
 		  }
 		}).setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
 		  public void onClick(DialogInterface dialog,int id) {
 			 Intent intent = getIntent();
 			finish();
 			startActivity(intent);
 		  }
 		});
 		// create alert dialog
 		AlertDialog alertDialog = alertDialogBuilder.create();
 		// show it
 		alertDialog.show();		
	}

	//AÑADIR EL MENU
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflamos la opción del menú del recurso xml.
		MenuInflater inflater = getMenuInflater(); inflater.inflate(R.menu.menuproducto, menu);
		return true;
	}
	//MANEJAR EL MENU
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.nuevoProducto: lanzarNuevoProducto(null); break;
			default: break;
		}
		return true;
	}
	
}

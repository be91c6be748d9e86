/*
 * Lists the products of one product type so the user can enter quantities for an order, or review
 * an existing order when the "tipo" extra is "consulta". Rows come from the shared
 * MainActivity.basedatos, and the "hayPedidoPrevio" extra is handed to the adapter unchanged. Row
 * buttons call sumarUno and restarUno to edit each row's quantity field. guardarPedido then reads
 * every row back into tipoProducto and returns it to the caller as the activity result. In
 * "consulta" mode the options menu also offers adding a product to the stored order through a
 * dialog.
 */
package com.example.hellsbells;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;

import java.util.ArrayList;

public class ActividadPedido extends ListActivity {

	private TipoProducto tipoProducto;
	/**
	 * Set only in "consulta" mode; otherwise it keeps the default 0.
	 */
	private int idPedido;
	private String tipo;
	private ArrayList<Producto> hayPedidoPrevio;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listadoproductos);
        Bundle extras = getIntent().getExtras();
        tipo = (String) extras.get("tipo");
        tipoProducto = (TipoProducto)extras.get("tipoProducto");
        hayPedidoPrevio = (ArrayList<Producto>) extras.get("hayPedidoPrevio");
        if ("consulta".equals(tipo)) {
          // Unboxing needs the "idPedido" extra to be present whenever tipo is "consulta".
          idPedido = (Integer)extras.get("idPedido");
          setListAdapter(new MiAdaptadorPedido(this, hayPedidoPrevio, MainActivity.basedatos.listaProductosPedido(tipoProducto.getId(), idPedido)));
        } else {
          setListAdapter(new MiAdaptadorPedido(this, hayPedidoPrevio, MainActivity.basedatos.listaProductos(tipoProducto.getId())));
        }
    }
    
    public void sumarUno(View view) {
    	// The button's parent is the row view, and getPositionForView maps that row to its adapter
    	// position.
    	int position = getListView().getPositionForView((View)view.getParent());
    	// Los hijos de la lista solo cubren las filas visibles
    	View vista = getListView().getChildAt(position - getListView().getFirstVisiblePosition());
    	EditText cantidadEdit = (EditText) vista.findViewById(R.id.cantidad);
    	if (cantidadEdit != null) {
    		 try {
    			 // If the text is not a number, the catch leaves the field as it was.
    			 int data = Integer.parseInt(cantidadEdit.getText().toString());
    		 
    			 data ++;
    		 
    			 cantidadEdit.setText(String.valueOf(data));
    		 } catch (NumberFormatException nfe) {
    			 nfe.printStackTrace();
    		 }
    	} 
    }
    
    public void restarUno(View view) {
    	int position = getListView().getPositionForView((View)view.getParent());
    	// Los hijos de la lista solo cubren las filas visibles
    	View vista = getListView().getChildAt(position - getListView().getFirstVisiblePosition());
    	EditText cantidadEdit = (EditText) vista.findViewById(R.id.cantidad);
    	if (cantidadEdit != null) {
    		 try {
    			 int data = Integer.parseInt(cantidadEdit.getText().toString());
    		 
    			 data --;
    			 // Floors the quantity at zero: "0" becomes -1 and is reset to 0, so the field
    			 // never shows a negative value.
    			 if (data < 0) {
    				 data = 0;
    			 }
    		 
    			 cantidadEdit.setText(String.valueOf(data));
    		 } catch (NumberFormatException nfe) {
    			 nfe.printStackTrace();
    		 }
    	} 
    }
    
    public void guardarPedido(View view) {
    	boolean hayDatos = false;
    	ArrayList<TipoProducto> pedidoParcial= new ArrayList<TipoProducto>();
    	int numElementos = getListAdapter().getCount();
    	// Starts an empty product list, so saving twice does not append the same rows again.
    	tipoProducto.setProductos(new ArrayList<Producto>());
		for (int i = 0; i < numElementos; i++) {
			Producto prod = (Producto) this.getListAdapter().getItem(i);
    		// For rows scrolled off screen the index falls outside the visible children and
    		// getChildAt returns null. The adapter then builds a fresh view for that row, and the
    		// quantity is read from it.
    		View vista = this.getListView().getChildAt(i - getListView().getFirstVisiblePosition());
    		if (vista == null) {
    			vista = getListAdapter().getView(i, null, getListView());
    		}
            EditText cantidad = (EditText) vista.findViewById(R.id.cantidad);
            // Only rows whose text differs from "0" are copied, with the entered quantity as the
            // fourth constructor argument. A row left empty or not a number is skipped.
            if (!cantidad.getText().toString().equals("0")) {
            	try {
            		Producto p = new Producto(prod.getId(), prod.getNombre(),prod.getCantidadStock(),Integer.parseInt(cantidad.getText().toString()), prod.getPrecio(),prod.getIdTipoProducto());
            		hayDatos = true;
            		tipoProducto.getProductos().add(p);
            	} catch (NumberFormatException nfe) {
            		nfe.printStackTrace();
            	}
            }
    	}
		// The list always holds this single type, but it is sent back only when at least one row
		// was saved.
		pedidoParcial.add(tipoProducto);
		if (hayDatos) {
			Intent intent = new Intent();
			intent.putExtra("pedidoParcial", pedidoParcial);
			// The caller receives the one-element list under "pedidoParcial". Otherwise it gets
			// RESULT_CANCELED with no data.
			this.setResult(RESULT_OK, intent);
		} else {
			Intent intent = new Intent();
			this.setResult(RESULT_CANCELED, intent);
		}
		this.finish();
    }
    
    //AÑADIR EL MENU
	@Override 
	public boolean onCreateOptionsMenu(Menu menu) {
		// Outside "consulta" mode nothing is inflated, although the method still returns true.
		if ("consulta".equals(tipo)) {
		super.onCreateOptionsMenu(menu);
		// Inflamos la opción del menú del recurso xml.
			MenuInflater inflater = getMenuInflater(); inflater.inflate(R.menu.menupedidotipoproducto, menu);
		}
		return true;
	}
	//MANEJAR EL MENU
	@Override 
	public boolean onOptionsItemSelected(MenuItem item) {
		if ("consulta".equals(tipo)) {
			switch (item.getItemId()) {
				case R.id.nuevoTipo: lanzarNuevoProductoPedido(null); break;
				default: break;
			}
		}
		return true;
	}
	
	public void lanzarNuevoProductoPedido (View view) {
		// 1. Instantiate an AlertDialog.Builder with its constructor
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.addtipo));
		// The dialog items are the names returned by getProductoToAdd for this order and product
		// type.
		builder.setItems(MainActivity.basedatos.getProductoToAdd(idPedido,tipoProducto.getId()), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				ListView lw = ((AlertDialog)dialog).getListView();
				// which is the tapped row index. That row's text is stored against the order, and
				// the activity closes.
				String prod = (String) lw.getAdapter().getItem(which);
				MainActivity.basedatos.addProductoApedido(prod, idPedido, tipoProducto.getId());
				finish();
			}
		});
		builder.show();	
	}

}

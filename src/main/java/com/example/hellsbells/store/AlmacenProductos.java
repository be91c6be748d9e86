/*
 * Product store contract that adds a product and lists products by type id.
 */
package com.example.hellsbells.store;

import com.example.hellsbells.beans.Producto;

import java.util.Vector;

public interface AlmacenProductos {
	
	void guardarProducto(Producto producto);
	
	Vector<Producto> listaProductos(int idTipoProducto);

}

/*
 * Keeps products in memory in a Vector created with the object. Listing returns that same Vector
 * whatever idTipoProducto is given.
 */
package com.example.hellsbells.store;

import com.example.hellsbells.beans.Producto;

import java.util.Vector;

public class AlmacenProductosArray implements AlmacenProductos {

	private Vector<Producto> productos = new Vector<Producto>();
	
	@Override
	public void guardarProducto(Producto producto) {
		productos.add(producto);
	}

	@Override
	public Vector<Producto> listaProductos(int idTipoProducto) {
		return productos;
	}
}

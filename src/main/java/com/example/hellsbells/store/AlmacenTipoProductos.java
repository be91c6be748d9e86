/*
 * Product-type store contract that adds a type, removes a type and lists types.
 */
package com.example.hellsbells.store;

import com.example.hellsbells.beans.TipoProducto;

import java.util.Vector;

public interface AlmacenTipoProductos {
	
	void guardarTipoProducto(TipoProducto tipoProducto);
	
	void eliminarTipoProducto(TipoProducto tipoProducto);
	
	Vector<TipoProducto> listaTipoProductos(int idTipoProducto);

}

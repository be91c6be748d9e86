/*
 * Keeps product types in memory in a Vector. Removal matches on name, and listing returns the
 * Vector itself.
 */
package com.example.hellsbells.store;

import com.example.hellsbells.beans.TipoProducto;

import java.util.Vector;

public class AlmacenTipoProductosArray implements AlmacenTipoProductos {

	private Vector<TipoProducto> tipoProductos = new Vector<TipoProducto>();
	
	@Override
	public void guardarTipoProducto(TipoProducto tipoProducto) {
		tipoProductos.add(tipoProducto);
	}
	
	@Override
	public void eliminarTipoProducto(TipoProducto tipoProducto) {
		// -1 means no match, and in that case the Vector is left unchanged.
		int eliminar = -1;
		for (int i=0; i < tipoProductos.size(); i++) {
			// The loop does not break, so when several types share a name only the last of them is
			// removed.
			if (tipoProductos.get(i).getNombre().equals(tipoProducto.getNombre())) {
				eliminar = i;
			}
		}
		if (eliminar > -1) {
			tipoProductos.removeElementAt(eliminar);
		}
	}

	@Override
	public Vector<TipoProducto> listaTipoProductos(int idTipoProducto) {
		return tipoProductos;
	}
}

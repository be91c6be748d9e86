/*
 * Small order store that adds orders, lists them and finds one by name and/or date.
 */
package com.example.hellsbells.store;

import com.example.hellsbells.beans.Pedido;

import java.util.Vector;

public interface AlmacenPedidos {

	void guardarPedido(Pedido pedido);
	
	Vector<Pedido> listaPedidos();
	
	Pedido getPedido(String nombre, String fecha);
	
}

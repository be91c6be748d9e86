/*
 * Keeps orders in memory in a Vector created on the first save or list. getPedido chooses how to
 * match from which of nombre and fecha are non-empty.
 */
package com.example.hellsbells.store;

import com.example.hellsbells.beans.Pedido;

import java.util.Vector;

public class AlmacenPedidosArray implements AlmacenPedidos{
	
	private Vector<Pedido> pedidos;

	public void guardarPedido(Pedido pedido) {
		if (pedidos == null) {
			pedidos = new Vector<Pedido>();
		}
		pedidos.add(pedido);
	}

	public Vector<Pedido> listaPedidos() {
		if (pedidos == null) {
			pedidos = new Vector<Pedido>();
		}
		return pedidos;
	}

	@Override
	public Pedido getPedido(String nombre, String fecha) {
		Pedido resultado = null;
		if (pedidos == null) {
			// Before the first save or list the Vector does not exist, so no order can be found.
			return resultado;
		}
		// "A" matches on both name and date, "N" on name only and "F" on date only. When neither
		// is given, the else branch compares each date to fecha.
		String tipoConsulta = "";
		if ((nombre != null && !nombre.equals("")) && (fecha != null && !fecha.equals(""))) {
			tipoConsulta = "A";
		} else if (nombre != null && !nombre.equals("")) {
			tipoConsulta = "N";
		} else if (fecha != null && !fecha.equals("")) {
			tipoConsulta = "F";
		}
		// Every order is checked without stopping, so the last match in insertion order wins. With
		// orders ("X","01") and ("X","02"), nombre "X" and an empty fecha return the second one.
		for (Pedido p : pedidos) {
			if (tipoConsulta.equals("A")) {
				if (p.getNombrePedido().equals(nombre) && p.getFechaPedido().equals(fecha)) {
					resultado = p;
				}
			} else if (tipoConsulta.equals("N")) {
				if (p.getNombrePedido().equals(nombre)) {
					resultado = p;
				}
			} else {
				if (p.getFechaPedido().equals(fecha)) {
					resultado = p;
				}
			}
		}
		return resultado;
	}
}

/*
 * Serializable order record that holds an id, a name, a date string, a list of product types, the
 * email and update markers as ints, notes and a total price. The constructor sets every field
 * except precioTotal and actualizar, which stay 0 until their setters are called. The remaining
 * members are plain getters and setters over these fields.
 */
package com.example.hellsbells.beans;

import java.io.Serializable;
import java.util.List;

public class Pedido implements Serializable{

	/**
	 * A fixed version id keeps serialized orders readable while the field set stays the same.
	 */
	private static final long serialVersionUID = 1L;
	
	private int idPedido;
	private String nombrePedido;
	private List<TipoProducto> contenidoPedido;
	/**
	 * Not set by the constructor, so it reads 0.0 until setPrecioTotal is called.
	 */
	private double precioTotal;
	private String fechaPedido;
	private int email;
	private int actualizar;
	private String observaciones;
	
	public Pedido(int idPedido, String nombrePedido, String fechaPedido, List<TipoProducto> contenidoPedido, int email, String observaciones) {
		this.idPedido = idPedido;
		this.nombrePedido = nombrePedido;
		// The caller's list reference is stored as is, so later changes to that list show through
		// getContenidoPedido.
		this.contenidoPedido = contenidoPedido;
		this.fechaPedido = fechaPedido;
		this.email = email;
		this.observaciones = observaciones;
	}
	
	public String getNombrePedido() {
		return nombrePedido;
	}
	
	public void setNombrePedido(String nombrePedido) {
		this.nombrePedido = nombrePedido;
	}
	
	public List<TipoProducto> getContenidoPedido() {
		return contenidoPedido;
	}
	
	public void setContenidoPedido(List<TipoProducto> contenidoPedido) {
		this.contenidoPedido = contenidoPedido;
	}

	public String getFechaPedido() {
		return fechaPedido;
	}
	
	public void setFechaPedido(String fechaPedido) {
		this.fechaPedido = fechaPedido;
	}

	public int getIdPedido() {
		return idPedido;
	}
	
	public void setIdPedido(int idPedido) {
		this.idPedido = idPedido;
	}

	public int getEmail() {
		return email;
	}
	
	public void setEmail(int email) {
		this.email = email;
	}

	public double getPrecioTotal() {
		return precioTotal;
	}
	
	public void setPrecioTotal(double precioTotal) {
		this.precioTotal = precioTotal;
	}

	public int getActualizar() {
		return actualizar;
	}
	
	public void setActualizar(int actualizar) {
		this.actualizar = actualizar;
	}
	
	public String getObservaciones() {
		return observaciones;
	}

	public void setObservaciones(String observaciones) {
		this.observaciones = observaciones;
	}
}

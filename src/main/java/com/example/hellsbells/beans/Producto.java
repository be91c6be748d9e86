package com.example.hellsbells.beans;

import java.io.Serializable;

/**
 * A catalogue product. cantidadStock is what the shop holds; cantidad is the quantity ordered,
 * 0 when the product is read from the catalogue.
 */
public class Producto implements Serializable {

	private static final long serialVersionUID = 1L;

	private int id;
	private String nombre;
	private int cantidadStock;
	private Integer cantidad;
	private double precio;
	private int idTipoProducto;

	public Producto(int id, String nombre, int cantidadStock, int cantidad, double precio, int idTipoProducto) {
		this.id = id;
		this.nombre = nombre;
		this.cantidadStock = cantidadStock;
		this.cantidad = cantidad;
		this.precio = precio;
		this.idTipoProducto = idTipoProducto;
	}

	public int getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public int getCantidadStock() {
		return cantidadStock;
	}

	public Integer getCantidad() {
		return cantidad;
	}

	public double getPrecio() {
		return precio;
	}

	public int getIdTipoProducto() {
		return idTipoProducto;
	}
}

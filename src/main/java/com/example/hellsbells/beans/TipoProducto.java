package com.example.hellsbells.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A product type with its products. Sent between screens as an extra, so productos must be a
 * serializable list.
 */
public class TipoProducto implements Serializable {

	private static final long serialVersionUID = 1L;

	private Integer id;
	private String nombre;
	private String descripcion;
	private List<Producto> productos;

	public TipoProducto(int id, String nombre, String descripcion, List<Producto> productos) {
		this.id = id;
		this.nombre = nombre;
		this.descripcion = descripcion;
		this.productos = productos;
	}

	public Integer getId() {
		return id;
	}

	public String getNombre() {
		return nombre;
	}

	public String getDescripcion() {
		return descripcion;
	}

	public List<Producto> getProductos() {
		return productos;
	}

	public void setProductos(List<Producto> productos) {
		this.productos = productos;
	}
}

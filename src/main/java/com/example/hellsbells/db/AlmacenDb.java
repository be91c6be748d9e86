/*
 * Persistence contract for products, product types and orders, each addressed by an int id. The
 * stock adapter reaches it through MainActivity.basedatos to update and delete products.
 */
package com.example.hellsbells.db;

import com.example.hellsbells.beans.Pedido;
import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;

import java.util.List;

public interface AlmacenDb {
	
	void guardarProducto(Producto producto);
	
	/**
	 * Quantity and price arrive as text, and the stock dialog sends the price with a dot as the
	 * decimal separator.
	 */
	void updateProducto(String nombre, String cantidad, String precio, int idProducto);

	void updateProductosPedido(int idPedido, List<TipoProducto> contenidoPedido);
	
	String guardarTipoProducto(TipoProducto tipoProducto);

	void eliminarTipoProducto(int idTipoProducto);
	
	void deleteProducto(int idProducto);
	
	List<Producto> listaProductos(int idTipoProducto);
	
	/**
	 * Products of one type within one order.
	 */
	List<Producto> listaProductosPedido(int idPedido, int idTipoProducto);
	
	List<TipoProducto> listaTipoProductos();

	List<TipoProducto> listaTipoProductosPedido(int idPedido);
	
	/**
	 * opcion is the list screen's mode: "consulta" rewrites the stored order, any other value
	 * saves a new one.
	 */
	String guardarPedido(Pedido pedido, String opcion);
	
	String copiarPedido(int idPedido, String nombre, String observaciones);
	
	List<Pedido> listaPedidos(String nombre, String fecha);
	
	String[] getProductoToAdd(int idPedido, int idTipoProducto);
	
	String[] getTipoProductoToAdd(int idPedido);
	
	Pedido getPedido(int idPedido);
	
	void addProductoApedido(String prod, int idPedido, int idTipoProducto);
	
	void addTipoProductoApedido(String tp, int idPedido);

	/**
	 * The flag is passed as a boolean here, although Pedido stores email as an int.
	 */
	void setEmail(boolean emailed, int idPedido);
	
	void deletePedido(int idPedido);
	
	/**
	 * cantidadAlerta is the stock threshold used to pick products to report.
	 */
	List<String> getProductosMinimo(int cantidadAlerta);
	
	void clean();
}

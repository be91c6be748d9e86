/*
 * Plain JUnit tests of the in-memory stores in store/, run without an Android runtime. They cover
 * how AlmacenPedidosArray picks an order from name and date, how AlmacenTipoProductosArray removes
 * a type, and that AlmacenProductosArray returns the very objects it was given.
 */
package com.example.hellsbells;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.example.hellsbells.beans.Pedido;
import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;
import com.example.hellsbells.store.AlmacenPedidos;
import com.example.hellsbells.store.AlmacenPedidosArray;
import com.example.hellsbells.store.AlmacenProductos;
import com.example.hellsbells.store.AlmacenProductosArray;
import com.example.hellsbells.store.AlmacenTipoProductos;
import com.example.hellsbells.store.AlmacenTipoProductosArray;

import org.junit.Test;

/** The in-memory stores in store/ with the beans. */
public class AlmacenesEnMemoriaTest {

	/**
	 * An order with no contents, zero total and empty notes; only name and date matter to these
	 * lookups.
	 */
	private static Pedido pedido(String nombre, String fecha) {
		return new Pedido(0, nombre, fecha, null, 0, "");
	}

	@Test
	public void pedidosPorNombreFechaOAmbosGanaElUltimo() {
		AlmacenPedidos almacen = new AlmacenPedidosArray();
		// An empty store answers null rather than throwing.
		assertNull(almacen.getPedido("Lunes", ""));
		Pedido lunes = pedido("Lunes", "01/02/2020");
		Pedido lunesOtro = pedido("Lunes", "02/02/2020");
		Pedido martes = pedido("Martes", "01/02/2020");
		almacen.guardarPedido(lunes);
		almacen.guardarPedido(lunesOtro);
		almacen.guardarPedido(martes);

		// With a null date only the name counts. Two orders are named Lunes, and the one saved
		// later is returned.
		assertSame(lunesOtro, almacen.getPedido("Lunes", null));
		// With an empty name only the date counts. Lunes and Martes share the date, and Martes,
		// saved last, wins.
		assertSame(martes, almacen.getPedido("", "01/02/2020"));
		// With both given, only the first Lunes matches both.
		assertSame(lunes, almacen.getPedido("Lunes", "01/02/2020"));
		assertNull(almacen.getPedido("Jueves", "01/02/2020"));
		assertEquals(3, almacen.listaPedidos().size());
	}

	@Test
	public void tiposSeQuitanPorNombre() {
		AlmacenTipoProductos almacen = new AlmacenTipoProductosArray();
		almacen.guardarTipoProducto(new TipoProducto(1, "Tintes", "", null));
		almacen.guardarTipoProducto(new TipoProducto(2, "Lacas", "", null));
		// Removal matches on the name alone: id 9 and another description still remove Tintes, and
		// an unknown name removes nothing.
		almacen.eliminarTipoProducto(new TipoProducto(9, "Tintes", "otro", null));
		almacen.eliminarTipoProducto(new TipoProducto(9, "Ceras", "", null));
		assertEquals(1, almacen.listaTipoProductos(0).size());
		assertEquals("Lacas", almacen.listaTipoProductos(0).get(0).getNombre());
	}

	@Test
	public void productosSeGuardanYListan() {
		AlmacenProductos almacen = new AlmacenProductosArray();
		Producto rubio = new Producto(1, "Rubio", 2, 0, 5.0, 1);
		almacen.guardarProducto(rubio);
		assertSame(rubio, almacen.listaProductos(1).get(0));
	}
}

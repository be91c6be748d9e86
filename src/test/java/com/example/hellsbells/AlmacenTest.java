/*
 * Robolectric tests that drive the stock screens as a user would: the home screen's stock button,
 * the options menu, the add and edit dialogs, and long clicks. Every save is expected to start a
 * fresh screen of the same class. Each helper opens that screen with abrir and returns it, so the
 * next step acts on the new list. The database behind them is MainActivity.basedatos.
 */
package com.example.hellsbells;

import static com.example.hellsbells.Pasos.abrir;
import static com.example.hellsbells.Pasos.dialogo;
import static com.example.hellsbells.Pasos.escribir;
import static com.example.hellsbells.Pasos.inicio;
import static com.example.hellsbells.Pasos.pulsar;
import static com.example.hellsbells.Pasos.texto;
import static com.example.hellsbells.Pasos.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.ListView;

import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Stock screens: product types and their products, from the home screen's stock button. */
@RunWith(RobolectricTestRunner.class)
public class AlmacenTest {

	/**
	 * Starts from the home screen so that basedatos exists before the type list queries it.
	 */
	private ListadoTipoProductos abrirTipos() {
		MainActivity main = inicio();
		main.findViewById(R.id.botonAlmacen).performClick();
		return abrir(main, ListadoTipoProductos.class);
	}

	private ListadoTipoProductos nuevoTipo(ListadoTipoProductos tipos, String nombre) {
		shadowOf(tipos).clickMenuItem(R.id.nuevoTipo);
		escribir(dialogo(), R.id.editTextNombre, nombre);
		escribir(dialogo(), R.id.editTextDescripcion, "Tintes de color");
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		// abrir asserts that a new ListadoTipoProductos was started. The empty and duplicate cases
		// below therefore rely on the positive button restarting the list even when the name is
		// rejected.
		return abrir(tipos, ListadoTipoProductos.class);
	}

	@Test
	public void tiposSeAnadenSinDuplicadosYSeBorranConSusProductos() {
		ListadoTipoProductos tipos = nuevoTipo(abrirTipos(), "Tintes");
		assertEquals(1, tipos.getListAdapter().getCount());
		assertEquals("Tintes", texto(tipos, 0, R.id.titulo));

		tipos = nuevoTipo(tipos, "");
		// An empty name is refused with nombreobligatorio.
		assertEquals(tipos.getString(R.string.nombreobligatorio), toast());
		// Names are compared without regard to case: "TINTES" clashes with "Tintes", and the count
		// stays at one.
		tipos = nuevoTipo(tipos, "TINTES");
		assertEquals(tipos.getString(R.string.tipoduplicado), toast());
		assertEquals(1, tipos.getListAdapter().getCount());

		// The product is stored directly through basedatos under the new type's id, so the test
		// can check that deleting the type takes its products along.
		int id = ((TipoProducto) tipos.getListAdapter().getItem(0)).getId();
		MainActivity.basedatos.guardarProducto(new Producto(0, "Rubio", 2, 0, 5.0, id));
		ListView lista = tipos.getListView();
		// The long click is sent through the list's listener with the first child as the view; the
		// positive button of the confirmation then deletes.
		lista.getOnItemLongClickListener().onItemLongClick(lista, lista.getChildAt(0), 0, 0);
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(tipos.getString(R.string.tipoeliminado), toast());
		assertEquals(0, abrir(tipos, ListadoTipoProductos.class).getListAdapter().getCount());
		assertTrue(MainActivity.basedatos.listaProductos(id).isEmpty());
	}

	private Almacen nuevoProducto(Almacen almacen, String nombre, String cantidad, String precio) {
		shadowOf(almacen).clickMenuItem(R.id.nuevoProducto);
		escribir(dialogo(), R.id.editTextNombre, nombre);
		escribir(dialogo(), R.id.editTextCantidad, cantidad);
		escribir(dialogo(), R.id.editTextPrecio, precio);
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		return abrir(almacen, Almacen.class);
	}

	@Test
	public void productosSeAnadenActualizanYBorran() {
		ListadoTipoProductos tipos = nuevoTipo(abrirTipos(), "Lacas");
		shadowOf(tipos.getListView()).performItemClick(0);
		Almacen almacen = abrir(tipos, Almacen.class);
		int id = ((TipoProducto) tipos.getListAdapter().getItem(0)).getId();

		// The price is typed with a decimal comma, and the row shows it with a point and two
		// decimals: "2,50" becomes "2.50 €".
		almacen = nuevoProducto(almacen, "Laca fuerte", "3", "2,50");
		assertEquals("- Laca fuerte", texto(almacen, 0, R.id.textPedidoAlmacen));
		assertEquals("2.50 € - cantidad 3", texto(almacen, 0, R.id.textPedidoAlmacenCantidad));

		ShadowToast.reset();
		// With all three fields empty, each missing field shows its own toast, three in all, one
		// of them cantidadobligatoria.
		almacen = nuevoProducto(almacen, "", "", "");
		assertEquals(3, ShadowToast.shownToastCount());
		assertTrue(ShadowToast.showedToast(almacen.getString(R.string.cantidadobligatoria)));
		// A quantity or price that does not parse gives datoserroneos and adds nothing, so one row
		// remains.
		almacen = nuevoProducto(almacen, "Laca suave", "tres", "1");
		assertEquals(almacen.getString(R.string.datoserroneos), toast());
		almacen = nuevoProducto(almacen, "Laca suave", "1", "uno");
		assertEquals(almacen.getString(R.string.datoserroneos), toast());
		assertEquals(1, almacen.getListAdapter().getCount());

		// A long click on a row opens the edit dialog for that product; emptying one field is
		// refused.
		almacen.getListView().getChildAt(0).performLongClick();
		escribir(dialogo(), R.id.editTextCantidad, "");
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		assertEquals("Todos los datos son obligatorios", toast());

		almacen.getListView().getChildAt(0).performLongClick();
		escribir(dialogo(), R.id.editTextNombre, "Laca extra");
		escribir(dialogo(), R.id.editTextCantidad, "7");
		// Editing accepts surrounding spaces and a decimal comma: " 3,75 " is stored as 3.75.
		escribir(dialogo(), R.id.editTextPrecio, " 3,75 ");
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		List<Producto> productos = MainActivity.basedatos.listaProductos(id);
		assertEquals("Laca extra", productos.get(0).getNombre());
		assertEquals(7, productos.get(0).getCantidadStock());
		assertEquals(3.75, productos.get(0).getPrecio(), 0.001);

		// In the long-click dialog the negative button deletes the product rather than cancelling.
		almacen.getListView().getChildAt(0).performLongClick();
		pulsar(dialogo(), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(MainActivity.basedatos.listaProductos(id).isEmpty());
	}
}

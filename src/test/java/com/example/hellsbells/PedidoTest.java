/*
 * Robolectric tests of the order screens, run against a catalogue stored before each test: Lacas
 * with Laca, and Tintes with Castaño and Rubio. The database returns these sorted by name, so
 * indexes 0 and 1 name fixed types and products. Orders are built through the screens
 * (ListadoTipoProductos for the whole order, ActividadPedido for one type) or stored directly with
 * guardar. They are then searched, listed, changed, previewed, mailed, copied, received and
 * deleted. What ActividadPedido would return is passed back by hand with devolver.
 */
package com.example.hellsbells;

import static com.example.hellsbells.Pasos.abrir;
import static com.example.hellsbells.Pasos.dialogo;
import static com.example.hellsbells.Pasos.escribir;
import static com.example.hellsbells.Pasos.idle;
import static com.example.hellsbells.Pasos.inicio;
import static com.example.hellsbells.Pasos.pulsar;
import static com.example.hellsbells.Pasos.texto;
import static com.example.hellsbells.Pasos.toast;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.hellsbells.beans.Pedido;
import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Orders: new, search, list, change, preview, mail, copy, arrival and delete. */
@RunWith(RobolectricTestRunner.class)
public class PedidoTest {

	/**
	 * Uses the same pattern that orders are stored and searched with, so it can be compared as
	 * text with getFechaPedido.
	 */
	private final String hoy = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
	private MainActivity main;
	private int tintes;
	private int lacas;

	/** Catalogue: Lacas (Laca) and Tintes (Castaño, Rubio), listed by name. */
	@Before
	public void catalogo() {
		main = inicio();
		MainActivity.basedatos.guardarTipoProducto(new TipoProducto(0, "Tintes", "Color", null));
		MainActivity.basedatos.guardarTipoProducto(new TipoProducto(0, "Lacas", "Fijación", null));
		// Types come back sorted by name, so Lacas is first and Tintes second even though Tintes
		// was saved first.
		lacas = MainActivity.basedatos.listaTipoProductos().get(0).getId();
		tintes = MainActivity.basedatos.listaTipoProductos().get(1).getId();
		MainActivity.basedatos.guardarProducto(new Producto(0, "Rubio", 2, 0, 5.0, tintes));
		// Castaño has no stock and costs 4.5; together with Rubio at 5.0, these prices give the
		// totals checked below.
		MainActivity.basedatos.guardarProducto(new Producto(0, "Castaño", 0, 0, 4.5, tintes));
		MainActivity.basedatos.guardarProducto(new Producto(0, "Laca", 1, 0, 3.0, lacas));
	}

	/** Stores an order of 3 Rubio at 5.0 and returns its id. */
	private int guardar(String nombre, String fecha) {
		List<Producto> productos = new ArrayList<Producto>();
		// Castaño sorts before Rubio, so index 1 holds Rubio's catalogue id. The order holds 3 of
		// it, a total of 15.0.
		productos.add(new Producto(MainActivity.basedatos.listaProductos(tintes).get(1).getId(), "Rubio", 2, 3, 5.0, tintes));
		List<TipoProducto> contenido = new ArrayList<TipoProducto>();
		contenido.add(new TipoProducto(tintes, "Tintes", "Color", productos));
		// guardarPedido returns the new id as a string.
		return Integer.parseInt(MainActivity.basedatos.guardarPedido(
				new Pedido(0, nombre, fecha, contenido, 0, "Urgente"), "pedido"));
	}

	private ListadoTipoProductos nuevoPedido() {
		main.findViewById(R.id.botonPedido).performClick();
		return abrir(main, ListadoTipoProductos.class);
	}

	private ConsultaPedido consulta() {
		main.findViewById(R.id.botonConsulta).performClick();
		return abrir(main, ConsultaPedido.class);
	}

	/**
	 * Searches by name only. With exactly one match, ConsultaPedido opens the order directly in
	 * ListadoTipoProductos.
	 */
	private ListadoTipoProductos abrirPedido(String nombre) {
		ConsultaPedido consulta = consulta();
		((EditText) consulta.findViewById(R.id.editNombrePedidoBuscar)).setText(nombre);
		consulta.buscarPedido(null);
		return abrir(consulta, ListadoTipoProductos.class);
	}

	/** Opens the type in row fila for the order, as ActividadPedido. */
	private ActividadPedido tipo(ListadoTipoProductos lista, int fila) {
		shadowOf(lista.getListView()).performItemClick(fila);
		return abrir(lista, ActividadPedido.class);
	}

	/** Presses + or - (boton 3 or 1) in a product row. */
	private void boton(ActividadPedido actividad, int fila, int boton) {
		((ViewGroup) actividad.getListView().getChildAt(fila)).getChildAt(boton).performClick();
	}

	private String cantidad(ActividadPedido actividad, int fila) {
		return texto(actividad, fila, R.id.cantidad);
	}

	/** Saves ActividadPedido's choice and hands it back to the list, as the result would be. */
	private void devolver(ListadoTipoProductos lista, ActividadPedido actividad) {
		// guardarPedido on ActividadPedido sets its result. The test forwards that result itself,
		// since it is not delivered to the list on its own here.
		actividad.guardarPedido(null);
		// The request intent is fetched so that receiveResult can match it with the request code
		// it was started with.
		Intent peticion = shadowOf(lista).getNextStartedActivityForResult().intent;
		shadowOf(lista).receiveResult(peticion, shadowOf(actividad).getResultCode(),
				shadowOf(actividad).getResultIntent());
	}

	private void guardarTotal(ListadoTipoProductos lista, String nombre) {
		((EditText) lista.findViewById(R.id.editTextNombrePedido)).setText(nombre);
		lista.guardarPedidoTotal(null);
		// Lets the save's toast and any started screen settle before the check.
		idle();
	}

	@Test
	public void nuevoPedidoSeGuardaConSuTotal() {
		ListadoTipoProductos lista = nuevoPedido();
		// Saving with no name is refused first; then a name with no chosen products is refused
		// too.
		lista.guardarPedidoTotal(null);
		assertEquals(main.getString(R.string.errornombrepedido), toast());
		guardarTotal(lista, "Lunes");
		assertEquals(main.getString(R.string.errornopedido), toast());

		// Row 1 is Tintes; inside it, row 0 is Castaño and row 1 is Rubio.
		ActividadPedido actividad = tipo(lista, 1);
		assertEquals("0", cantidad(actividad, 0));
		// The minus button stops at zero.
		boton(actividad, 0, 1);
		assertEquals("0", cantidad(actividad, 0));
		boton(actividad, 0, 3);
		boton(actividad, 1, 3);
		boton(actividad, 1, 3);
		assertEquals("2", cantidad(actividad, 1));
		// One Castaño at 4.5 plus two Rubio at 5.0 gives the 14.5 checked below.
		devolver(lista, actividad);
		((EditText) lista.findViewById(R.id.editTextObservacionesPedido)).setText("Urgente");
		guardarTotal(lista, "Lunes");
		assertEquals(main.getString(R.string.pedidook), toast());

		Pedido pedido = MainActivity.basedatos.listaPedidos("Lunes", "").get(0);
		// A new order takes today's date and keeps the notes typed on the list.
		assertEquals(hoy, pedido.getFechaPedido());
		assertEquals("Urgente", pedido.getObservaciones());
		assertEquals(14.5, pedido.getPrecioTotal(), 0.001);
		assertEquals(2, pedido.getContenidoPedido().get(0).getProductos().size());

		lista = nuevoPedido();
		devolver(lista, tipo(lista, 0));
		// Lacas is handed back untouched, and Tintes with its quantity field emptied. An empty
		// quantity counts as nothing ordered, so saving gives errornopedido.
		ActividadPedido vacia = tipo(lista, 1);
		((EditText) vacia.getListView().getChildAt(0).findViewById(R.id.cantidad)).setText("");
		devolver(lista, vacia);
		guardarTotal(lista, "Lunes");
		assertEquals(main.getString(R.string.errornopedido), toast());
		ActividadPedido lacas = tipo(lista, 0);
		boton(lacas, 0, 3);
		devolver(lista, lacas);
		// Order names are compared without regard to case, so "LUNES" clashes with the stored
		// Lunes and nothing new is stored.
		guardarTotal(lista, "LUNES");
		assertEquals(main.getString(R.string.pedidoduplicado), toast());
		assertEquals(1, MainActivity.basedatos.listaPedidos("", "").size());
	}

	@Test
	public void tipoMasLargoQueLaPantallaGuardaCadaFila() {
		MainActivity.basedatos.guardarTipoProducto(new TipoProducto(0, "Ceras", "Peinado", null));
		// Ceras sorts before Lacas and Tintes, so it is type 0. Its twelve products, Cera 10 to
		// Cera 21, sort in that order.
		int ceras = MainActivity.basedatos.listaTipoProductos().get(0).getId();
		for (int n = 10; n < 22; n++) {
			MainActivity.basedatos.guardarProducto(new Producto(0, "Cera " + n, 0, 0, 1.0, ceras));
		}
		ListadoTipoProductos lista = nuevoPedido();
		ActividadPedido actividad = tipo(lista, 0);
		// Fewer than twelve rows are on screen at once, so the list reuses rows while scrolling.
		assertTrue(actividad.getListView().getChildCount() < 12);
		boton(actividad, 0, 3);
		devolver(lista, actividad);

		actividad = tipo(lista, 0);
		// Reopening the type shows the quantity handed back before.
		assertEquals("1", cantidad(actividad, 0));
		// Scrolls to the last product, after which the last visible child is Cera 21.
		actividad.getListView().setSelection(11);
		idle();
		int ultima = actividad.getListView().getChildCount() - 1;
		assertEquals("Cera 21", texto(actividad, ultima, R.id.textPedido));
		boton(actividad, ultima, 3);
		boton(actividad, ultima, 3);
		devolver(lista, actividad);
		guardarTotal(lista, "Largo");

		List<Producto> productos = MainActivity.basedatos.listaPedidos("Largo", "").get(0)
				.getContenidoPedido().get(0).getProductos();
		// Only products with a quantity are stored, in catalogue order, each with its own count.
		assertEquals(2, productos.size());
		assertEquals("Cera 10", productos.get(0).getNombre());
		assertEquals(1, (int) productos.get(0).getCantidad());
		assertEquals("Cera 21", productos.get(1).getNombre());
		assertEquals(2, (int) productos.get(1).getCantidad());
	}

	@Test
	public void busquedaPorNombreFechaOAmbos() {
		guardar("Lunes", hoy);
		guardar("Lunes tarde", hoy);
		guardar("Martes", "01/02/2020");
		ConsultaPedido consulta = consulta();
		EditText nombre = consulta.findViewById(R.id.editNombrePedidoBuscar);
		DateDisplayPicker fecha = consulta.findViewById(R.id.editTextFechaPedido);

		// With neither a name nor a date, the search is refused.
		consulta.buscarPedido(null);
		assertEquals(main.getString(R.string.obligatorionombrefecha), toast());
		nombre.setText("Jueves");
		consulta.buscarPedido(null);
		assertEquals(main.getString(R.string.noresultados), toast());
		// "Lun" matches both Lunes and Lunes tarde, so a partial name finds several orders and
		// none is opened.
		nombre.setText("Lun");
		consulta.buscarPedido(null);
		assertEquals(main.getString(R.string.muchosresultados), toast());

		// reset empties the name field, and it empties the date field too, as checked later.
		consulta.reset(null);
		assertEquals("", nombre.getText().toString());
		fecha.performClick();
		DatePickerDialog selector = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate takes a zero-based month, so month 1 appears as 02 in the dd/MM/yyyy text.
		selector.updateDate(2020, 1, 1);
		pulsar(selector, DatePickerDialog.BUTTON_POSITIVE);
		assertEquals("01/02/2020", fecha.getText().toString());
		// A date alone finds only Martes, which opens with its name, its notes and its single
		// type, Tintes.
		consulta.buscarPedido(null);
		ListadoTipoProductos pedido = abrir(consulta, ListadoTipoProductos.class);
		assertEquals("Martes", ((EditText) pedido.findViewById(R.id.editTextNombrePedido)).getText().toString());
		assertEquals("Urgente", ((EditText) pedido.findViewById(R.id.editTextObservacionesPedido)).getText().toString());
		assertEquals("Tintes", texto(pedido, 0, R.id.titulo));

		// Name and date together narrow the matches to Lunes tarde; the date alone would match
		// both of today's orders.
		nombre.setText("Lunes t");
		fecha.setText(hoy);
		consulta.buscarPedido(null);
		pedido = abrir(consulta, ListadoTipoProductos.class);
		assertEquals("Lunes tarde", ((EditText) pedido.findViewById(R.id.editTextNombrePedido)).getText().toString());

		consulta.reset(null);
		assertEquals("", fecha.getText().toString());
		// inicio returns to the home screen.
		consulta.inicio(null);
		abrir(consulta, MainActivity.class);
	}

	@Test
	public void listadoDePedidosAbreElElegido() {
		ConsultaPedido consulta = consulta();
		// With no orders stored, the full listing is refused with noresultados.
		consulta.verPedidos(null);
		assertEquals(main.getString(R.string.noresultados), toast());
		// Marks the first order as mailed.
		MainActivity.basedatos.setEmail(true, guardar("Lunes", hoy));
		guardar("Martes", "01/02/2020");

		consulta.verPedidos(null);
		ListadoPedidos listado = abrir(consulta, ListadoPedidos.class);
		// A mailed order carries " [EMAIL ENVIADO]" after its name. The subtitle joins the date
		// and the total with two decimals: 3 × 5.0 gives 15.00.
		assertEquals("Lunes [EMAIL ENVIADO]", texto(listado, 0, R.id.titulo));
		assertEquals(hoy + " - Precio : 15.00 €", texto(listado, 0, R.id.subtitulo));
		assertEquals("Martes", texto(listado, 1, R.id.titulo));
		shadowOf(listado.getListView()).performItemClick(0);
		ListadoTipoProductos pedido = abrir(listado, ListadoTipoProductos.class);
		// The opened order's name label carries the same mark.
		assertEquals(main.getString(R.string.nombrePedido) + " [EMAIL ENVIADO]",
				((TextView) pedido.findViewById(R.id.textViewNombrePedido)).getText().toString());
	}

	@Test
	public void pedidoAbiertoSeCambiaYAmplia() {
		int id = guardar("Lunes", hoy);
		ListadoTipoProductos lista = abrirPedido("Lunes");
		ActividadPedido actividad = tipo(lista, 0);
		// An opened order shows only the products it holds, here one Rubio, not the whole
		// catalogue.
		assertEquals(1, actividad.getListAdapter().getCount());
		assertEquals("3", cantidad(actividad, 0));
		boton(actividad, 0, 3);
		devolver(lista, actividad);
		guardarTotal(lista, "Lunes");
		assertEquals(main.getString(R.string.pedidook), toast());
		Pedido pedido = MainActivity.basedatos.getPedido(id);
		assertEquals(4, (int) pedido.getContenidoPedido().get(0).getProductos().get(0).getCantidad());
		// 3 + 1 Rubio at 5.0 gives 20.0.
		assertEquals(20.0, pedido.getPrecioTotal(), 0.001);

		// Saving an opened order looks it up by the name in the field, so a changed name is not
		// found.
		guardarTotal(lista, "Otro");
		assertEquals(main.getString(R.string.pedidonoencontrado), toast());

		shadowOf(lista).clickMenuItem(R.id.nuevoTipo);
		// The add-type menu offers only the types the order lacks, here Lacas.
		assertEquals("Lacas", dialogo().getListView().getAdapter().getItem(0));
		shadowOf(dialogo()).clickOnItem(0);
		// Choosing it restarts the list with Lacas added, sorted before Tintes, and its products
		// at quantity zero.
		lista = abrir(lista, ListadoTipoProductos.class);
		assertEquals(2, lista.getListAdapter().getCount());
		TipoProducto nuevo = (TipoProducto) lista.getListAdapter().getItem(0);
		assertEquals("Laca", nuevo.getProductos().get(0).getNombre());
		assertEquals(0, (int) nuevo.getProductos().get(0).getCantidad());

		actividad = tipo(lista, 1);
		shadowOf(actividad).clickMenuItem(R.id.nuevoTipo);
		// Inside Tintes, the add menu offers only the catalogue product the order lacks, Castaño.
		// Choosing it closes the screen and stores Castaño in the order at quantity zero.
		assertEquals(1, dialogo().getListView().getAdapter().getCount());
		shadowOf(dialogo()).clickOnItem(0);
		assertTrue(actividad.isFinishing());
		List<Producto> productos = MainActivity.basedatos.listaProductosPedido(tintes, id);
		assertEquals("Castaño", productos.get(0).getNombre());
		assertEquals(0, (int) productos.get(0).getCantidad());
	}

	@Test
	public void previaYMailDelPedido() {
		// Several mail addresses are stored in one preference, separated by ';', and the maximum
		// amount is 10.
		main.getSharedPreferences("com.example.hellsbells_preferences", Context.MODE_PRIVATE).edit()
				.putString("mail", "a@proveedor.es;b@proveedor.es").putString("maximoImporte", "10").commit();
		int id = guardar("Lunes", hoy);
		ListadoTipoProductos lista = abrirPedido("Lunes");

		lista.vistaPrevia(null);
		Previa previa = abrir(lista, Previa.class);
		String html = previa.getIntent().getStringExtra("previa");
		// The preview HTML travels in the "previa" extra and contains the product, the total and
		// the notes.
		assertTrue(html.contains("Rubio") && html.contains("15.0") && html.contains("Urgente"));
		ShadowWebView.LoadDataWithBaseURL cargado = shadowOf((WebView) previa.findViewById(R.id.editText1)).getLastLoadDataWithBaseURL();
		assertEquals(html, cargado.data);
		assertEquals("utf-8", cargado.encoding);

		// Mailing goes through a chooser. Its inner intent holds the addresses split on ';' and
		// the order text.
		lista.enviarMail(null);
		Intent selector = shadowOf(lista).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
		Intent mail = selector.getParcelableExtra(Intent.EXTRA_INTENT);
		assertArrayEquals(new String[] {"a@proveedor.es", "b@proveedor.es"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Rubio"));
		// Sending marks the order as mailed.
		assertEquals(1, MainActivity.basedatos.getPedido(id).getEmail());
		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification aviso = shadowOf(nm).getAllNotifications().get(0);
		// The total of 15 exceeds the maximum of 10, so a notification warns about it.
		assertEquals("El pedido supera el importe máximo de 10 €", aviso.extras.getString(Notification.EXTRA_TEXT));

		nm.cancelAll();
		main.getSharedPreferences("com.example.hellsbells_preferences", Context.MODE_PRIVATE).edit()
				.putString("maximoImporte", "15").commit();
		// With the maximum at 15, a total of exactly 15 raises no warning.
		abrirPedido("Lunes").enviarMail(null);
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
	}

	@Test
	public void copiaDelPedido() {
		int id = guardar("Lunes", "01/02/2020");
		ListadoTipoProductos lista = abrirPedido("Lunes");
		lista.copiarPedido(null);
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		// An empty copy name is refused. A name that matches an existing order, regardless of
		// case, is refused as a duplicate.
		assertEquals(main.getString(R.string.nombreobligatorio), toast());
		lista.copiarPedido(null);
		escribir(dialogo(), R.id.editTextNombre, "lunes");
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(main.getString(R.string.pedidoduplicado), toast());

		lista.copiarPedido(null);
		// The copy dialog's description field becomes the copy's notes.
		escribir(dialogo(), R.id.editTextNombre, "Copia");
		escribir(dialogo(), R.id.editTextDescripcion, "Otra vez");
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		Pedido copia = MainActivity.basedatos.listaPedidos("Copia", "").get(0);
		// The copy is dated today rather than with the original's date, and keeps the original's
		// total and quantities. The original keeps its one type.
		assertEquals(hoy, copia.getFechaPedido());
		assertEquals("Otra vez", copia.getObservaciones());
		assertEquals(15.0, copia.getPrecioTotal(), 0.001);
		assertEquals(3, (int) copia.getContenidoPedido().get(0).getProductos().get(0).getCantidad());
		assertEquals(1, MainActivity.basedatos.getPedido(id).getContenidoPedido().size());
	}

	@Test
	public void llegadaSumaAlStockUnaVezAvisada() {
		int id = guardar("Lunes", hoy);
		ListadoTipoProductos lista = abrirPedido("Lunes");
		lista.llegadaPedido(null);
		// This is the confirmation shown before the stock is updated.
		assertEquals(main.getString(R.string.confirmactualizar),
				((TextView) dialogo().findViewById(R.id.textViewNombrePed)).getText().toString());
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		// Confirming adds the order's quantities to stock and returns to ConsultaPedido: Rubio
		// goes from 2 to 5, and the order is flagged as received.
		abrir(lista, ConsultaPedido.class);
		assertEquals(5, MainActivity.basedatos.listaProductos(tintes).get(1).getCantidadStock());
		assertEquals(1, MainActivity.basedatos.getPedido(id).getActualizar());

		lista.llegadaPedido(null);
		// Once the order is flagged, asking again shows a different confirmation,
		// confirmactualizar2.
		assertEquals(main.getString(R.string.confirmactualizar2),
				((TextView) dialogo().findViewById(R.id.textViewNombrePed)).getText().toString());
	}

	@Test
	public void borradoYAccionesSobrePedidoSinGuardar() {
		ListadoTipoProductos nuevo = nuevoPedido();
		// An order that has not been saved refuses preview, mail, delete, copy and arrival, each
		// with its own toast.
		nuevo.vistaPrevia(null);
		assertEquals(main.getString(R.string.previaerror), toast());
		nuevo.enviarMail(null);
		assertEquals(main.getString(R.string.emailerror), toast());
		nuevo.eliminarPedido(null);
		assertEquals(main.getString(R.string.erroreliminarpedido), toast());
		nuevo.copiarPedido(null);
		assertEquals(main.getString(R.string.errorcopiarpedido), toast());
		nuevo.llegadaPedido(null);
		assertEquals(main.getString(R.string.erroractualizarpedido), toast());

		int id = guardar("Lunes", hoy);
		ListadoTipoProductos lista = abrirPedido("Lunes");
		lista.eliminarPedido(null);
		// Confirming the deletion of a stored order returns to ConsultaPedido and removes the
		// order along with its types.
		pulsar(dialogo(), AlertDialog.BUTTON_POSITIVE);
		abrir(lista, ConsultaPedido.class);
		assertNull(MainActivity.basedatos.getPedido(id));
		assertTrue(MainActivity.basedatos.listaTipoProductosPedido(id).isEmpty());
	}

	@Test
	public void limpiezaBorraLosPedidosYConservaElCatalogo() {
		int id = guardar("Lunes", hoy);
		// clean removes the orders with their types and products but leaves the catalogue, which
		// still has two Tintes products.
		MainActivity.basedatos.clean();
		assertTrue(MainActivity.basedatos.listaPedidos("", "").isEmpty());
		assertTrue(MainActivity.basedatos.listaTipoProductosPedido(id).isEmpty());
		assertTrue(MainActivity.basedatos.listaProductosPedido(tintes, id).isEmpty());
		assertEquals(2, MainActivity.basedatos.listaProductos(tintes).size());
	}
}

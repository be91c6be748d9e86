/*
 * Shows the product types and works in one of three modes taken from the "opcion" extra. "almacen"
 * opens a stock screen for the tapped type, "consulta" shows a saved Pedido passed as "contenido",
 * and any other value builds a new order. In both order modes a tap starts ActividadPedido for
 * request 1111, and onActivityResult merges the returned selection into the shared pedido list,
 * which guardarPedidoTotal later saves through an AsyncTask. idPedido stays -1 until an order is
 * loaded or saved, and the preview, email, delete, copy and arrival actions refuse to run while it
 * is negative. All storage goes through the static MainActivity.basedatos.
 */
package com.example.hellsbells;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.hellsbells.beans.Pedido;
import com.example.hellsbells.beans.TipoProducto;
import com.example.hellsbells.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ListadoTipoProductos extends ListActivity {

	/**
	 * Stays -1 until onCreate loads a consulted order or onPostExecute parses the id returned by a
	 * save; every order action checks idPedido < 0 before touching the database.
	 */
	private int idPedido = -1;
	/**
	 * Only "almacen" and "consulta" are tested; any other value, including null, falls through to
	 * the new-order branches of each method.
	 */
	private String opcion;
	private SharedPreferences pref;
	/**
	 * Product types with their chosen products for the order on screen. In consulta mode it is
	 * replaced by the stored order content. onActivityResult updates it, onListItemClick reads it
	 * to send an earlier selection back to the child screen, and the save task reads it.
	 */
	private List<TipoProducto> pedido = new ArrayList<TipoProducto>();

	/**
	 * A fixed id means a new over-limit notification replaces the previous one instead of adding
	 * another.
	 */
	private static final int ID_NOTIFICACION_PRECIO = 2;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The launching intent must carry extras with an "opcion" string, because getExtras() is
		// dereferenced directly.
		opcion = getIntent().getExtras().getString("opcion");
		pref = getSharedPreferences("com.example.hellsbells_preferences",
				Context.MODE_PRIVATE);
		// Both order modes share one layout; the later findViewById calls for the name and
		// observation fields depend on that layout.
		if ("almacen".equals(opcion)) {
			setContentView(R.layout.listadotipoproductos);
		} else {
			setContentView(R.layout.listadotipoproductos_pedido);
		}
		// The EditTexts are filled from the serialized order, but the visible list comes from the
		// database query for this order id, not from the serialized content kept in pedido.
		if ("consulta".equals(opcion)) {
			Pedido pedidoConsulta = (Pedido) getIntent().getSerializableExtra(
					"contenido");
			pedido = pedidoConsulta.getContenidoPedido();
			EditText nombrePedido = (EditText) findViewById(R.id.editTextNombrePedido);
			nombrePedido.setText(pedidoConsulta.getNombrePedido());
			EditText obsPedido = (EditText) findViewById(R.id.editTextObservacionesPedido);
			obsPedido.setText(pedidoConsulta.getObservaciones());
			idPedido = pedidoConsulta.getIdPedido();
			setListAdapter(new MiAdaptador(this, MainActivity.basedatos
					.listaTipoProductosPedido(idPedido)));
			// An email flag of 1 adds the same marker that MiAdaptadorListaPedidos shows in the
			// order list.
			if (pedidoConsulta.getEmail() == 1) {
				TextView titulo = (TextView) findViewById(R.id.textViewNombrePedido);
				titulo.setText(getString(R.string.nombrePedido) + " [EMAIL ENVIADO]");
			}
		} else {
			// Outside consulta mode every product type from the database is listed.
			setListAdapter(new MiAdaptador(this,
					MainActivity.basedatos.listaTipoProductos()));
		}
		ListView lv = getListView();
		// A long click on an item offers to delete its product type
		lv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The adapter items are TipoProducto objects. Returning true consumes the long
				// press, so onListItemClick does not also fire for it.
				TipoProducto prod = (TipoProducto) getListAdapter().getItem(
						position);
				lanzarBorrarTipo(view, parent.getContext(), prod.getId());
				return true;
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1111 is the request code that onListItemClick uses in both order modes.
		if (requestCode == 1111) {

			if (resultCode == RESULT_OK) {
				// The returned list covers one product type, and the name of its first entry
				// identifies which. Every existing entry with that name is dropped and the
				// returned entries are appended, so picking a type again replaces its old
				// selection. Example: pedido [A, B] and result [A'] named like A give [B, A'].
				List<TipoProducto> res = (List<TipoProducto>) data.getExtras()
						.get("pedidoParcial");
				// Matches are collected first and removed afterwards, because removing from pedido
				// inside its own for-each loop would throw ConcurrentModificationException.
				List<TipoProducto> tpToremove = new ArrayList<TipoProducto>();
				for (TipoProducto tipoProducto : pedido) {
					if (res.get(0).getNombre().equals(tipoProducto.getNombre())) {
						tpToremove.add(tipoProducto);
					}
				}
				for (TipoProducto tipoP : tpToremove) {
					pedido.remove(tipoP);
				}pedido.addAll(res);
			}
		}
	}

	protected void onListItemClick(ListView l, View v,
			int position, long id) {
		super.onListItemClick(l, v, position, id);

		TipoProducto tp = (TipoProducto) getListAdapter().getItem(position);
		Intent i;
		// Stock mode starts Almacen without waiting for a result, so nothing from it is merged
		// into pedido.
		if ("almacen".equals(opcion)) {
			i = new Intent(this, Almacen.class);
			// Para almacen
			i.putExtra("tipoProducto", tp);
			i.putExtra("tipo", "almacen");
			i.putExtra("idPedido", idPedido);
			startActivity(i);

		} else if ("consulta".equals(opcion)) {
			// Consulta mode also passes idPedido so the child screen knows which stored order it
			// edits.
			i = new Intent(this, ActividadPedido.class);
			i.putExtra("tipoProducto", tp);
			i.putExtra("tipo", "consulta");
			i.putExtra("idPedido", idPedido);
			// An earlier selection for the same type id, if any, is sent as "hayPedidoPrevio" so
			// the child can preset it. The loop stops at the first match, and no extra is added
			// when none matches.
			for (TipoProducto tprod : pedido) {
				if (tprod.getId().equals(tp.getId())) {
					i.putExtra("hayPedidoPrevio",
							(ArrayList<?>) tprod.getProductos());
					break;
				}
			}
			startActivityForResult(i, 1111);
		} else {
			// New-order mode sends the same extras except idPedido.
			i = new Intent(this, ActividadPedido.class);
			i.putExtra("tipoProducto", tp);
			i.putExtra("tipo", "pedido");
			for (TipoProducto tprod : pedido) {
				if (tprod.getId().equals(tp.getId())) {
					i.putExtra("hayPedidoPrevio",
							(ArrayList<?>) tprod.getProductos());
					break;
				}
			}
			startActivityForResult(i, 1111);
		}

	}

	/**
	 * Checks that the order name is filled and pedido is not empty, then passes name and
	 * observations to the save task. The task reads them by position: index 0 is the name, index 1
	 * the observations.
	 */
	public void guardarPedidoTotal(View view) {
		EditText nombrePedido = (EditText) findViewById(R.id.editTextNombrePedido);
		EditText observaciones = (EditText) findViewById(R.id.editTextObservacionesPedido);
		// A null field, meaning the current layout lacks it, is reported the same way as an empty
		// name.
		if (nombrePedido != null && !nombrePedido.getText().toString().equals("")) {

			if (pedido.isEmpty()) {
				Toast.makeText(this, getString(R.string.errornopedido),
						Toast.LENGTH_LONG).show();
			} else {

				ArrayList<String> passing = new ArrayList<String>();
				passing.add(nombrePedido.getText().toString());
				passing.add(observaciones.getText().toString());

				try {
					// get() makes this method wait for doInBackground to return. The status it
					// returns is handled in onPostExecute, and only InterruptedException or
					// ExecutionException reach the catch.
					new guardarPedidoTotalAsync().execute(passing).get();
				} catch (InterruptedException | ExecutionException e) {
					Toast.makeText(this, getString(R.string.errorpedido),
							Toast.LENGTH_LONG).show();
				}
			}
		} else {
			Toast.makeText(this, getString(R.string.errornombrepedido),
					Toast.LENGTH_LONG).show();
		}
	}

	public void vistaPrevia(View view) {
		// Preview needs a stored order. The order is reloaded from the database, so the preview
		// shows saved data rather than unsaved changes in pedido.
		if (idPedido < 0) {
			Toast.makeText(this, getString(R.string.previaerror),
					Toast.LENGTH_SHORT).show();
		} else {
			Pedido pedido = MainActivity.basedatos.getPedido(idPedido);

			// Only element 0 of the generated array, the message body, is passed to Previa.
			String[] data = Util.generateEmail(pedido,
					getString(R.string.contenidopedido),
					getString(R.string.preciounitario),
					getString(R.string.preciototalpedido));

			Intent i = new Intent(this, Previa.class);
			i.putExtra("previa", data[0]);
			startActivity(i);
		}
	}

	public void enviarMail(View view) {
		EditText text = (EditText) findViewById(R.id.editTextNombrePedido);
		if (idPedido < 0) {
			Toast.makeText(this, getString(R.string.emailerror),
					Toast.LENGTH_SHORT).show();
		} else {
			Pedido pedido = MainActivity.basedatos.getPedido(idPedido);

			Intent itSend = new Intent(Intent.ACTION_SEND, Uri.parse("mailto:"));
			itSend.setType("text/plain");

			// The "mail" preference may hold several recipients separated by ";". split turns it
			// into the String array that EXTRA_EMAIL takes.
			itSend.putExtra(
					Intent.EXTRA_EMAIL,
					pref.getString("mail", "pedidos@tienda.example").split(
							";"));
			itSend.putExtra(Intent.EXTRA_SUBJECT, "Envio pedido");

			// Element 0 is the body text and element 1 is the order total as a string, which is
			// parsed just below.
			String[] mail = Util.generateTxtEmail(pedido,
					getString(R.string.contenidopedido),
					getString(R.string.preciounitario),
					getString(R.string.preciototalpedido));

			// The limit defaults to "0", so while the preference is unset any positive total
			// raises the notification. The comparison is strict: with a limit of "50", a total of
			// 62.5 notifies and a total of exactly 50 does not. A non-numeric stored value makes
			// parseDouble throw NumberFormatException.
			String prefPrecio = pref.getString("maximoImporte", "0");
			double total = Double.parseDouble(mail[1]);

			
			if(total > Double.parseDouble(prefPrecio)){
				NotificationManager nm 		= (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
				NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this);
				mBuilder.setContentTitle(getString(R.string.notificacionhellsbells));
				mBuilder.setContentText(getString(R.string.superaprecio) + prefPrecio + " €");
				mBuilder.setSmallIcon(R.drawable.block);
				mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.block));
				mBuilder.setWhen(System.currentTimeMillis());
				mBuilder.setAutoCancel(true);
				Notification note = mBuilder.build();
				// The flags are OR-ed into the built Notification so vibration and sound are added
				// without clearing other default bits.
				note.defaults |= Notification.DEFAULT_VIBRATE;
				note.defaults |= Notification.DEFAULT_SOUND;
				nm.notify(ID_NOTIFICACION_PRECIO, note); 
			}
			// This later setType overrides the earlier "text/plain".
			itSend.setType("message/rfc822");
			itSend.putExtra(Intent.EXTRA_TEXT, mail[0]);
			// The order is flagged as emailed and the toast shown before the chooser opens;
			// nothing here checks whether a message is actually sent.
			MainActivity.basedatos.setEmail(true, idPedido);
			Toast.makeText(this, getString(R.string.mailok), Toast.LENGTH_LONG)
					.show();
			startActivity(Intent.createChooser(itSend, "Email:"));
		}
	}

	/**
	 * Asks for confirmation with the delete_producto layout. OK deletes the stored order and opens
	 * ConsultaPedido, and cancel only closes the dialog. setCancelable(false) makes the user pick
	 * one of the two buttons.
	 */
	public void eliminarPedido(View view) {
		if (idPedido < 0) {
			Toast.makeText(this, getString(R.string.erroreliminarpedido),
					Toast.LENGTH_SHORT).show();
		} else {
			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.delete_producto, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setView(promptsView);

			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									MainActivity.basedatos
											.deletePedido(idPedido);
									Intent i = new Intent(
											ListadoTipoProductos.this,
											ConsultaPedido.class);
									startActivity(i);
								}
							})
					.setNegativeButton(getString(R.string.cancelar),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
		}
	}

	/**
	 * A dialog collects a name and observations for a copy of the stored order. An empty name only
	 * shows a toast, and a "DUPLICADO" reply from copiarPedido shows a duplicate warning.
	 */
	public void copiarPedido(View view) {
		if (idPedido < 0) {
			Toast.makeText(this, getString(R.string.errorcopiarpedido),
					Toast.LENGTH_SHORT).show();
		} else {
			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.copia_pedido, null);

			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setView(promptsView);

			final EditText nombre = (EditText) promptsView
					.findViewById(R.id.editTextNombre);
			final EditText observaciones = (EditText) promptsView
					.findViewById(R.id.editTextDescripcion);

			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									if (nombre.getText().toString().equals("")) {
										Toast.makeText(
												ListadoTipoProductos.this,
												getString(R.string.nombreobligatorio),
												Toast.LENGTH_LONG).show();
									} else {
										String ins = MainActivity.basedatos
												.copiarPedido(idPedido, nombre
														.getText().toString(),
														observaciones.getText()
																.toString());
										if ("DUPLICADO".equals(ins)) {
											Toast.makeText(
													ListadoTipoProductos.this,
													getString(R.string.pedidoduplicado),
													Toast.LENGTH_LONG).show();
										}
									}
									// Reached after every OK outcome, including an empty name or a
									// duplicate, so the user always returns to MainActivity.
									Intent i = new Intent(
											ListadoTipoProductos.this,
											MainActivity.class);
									startActivity(i);

								}
							})
					.setNegativeButton(getString(R.string.cancelar),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Cancel restarts this activity with its own intent, which
									// rebuilds the screen from the database.
									Intent intent = getIntent();
									finish();
									startActivity(intent);
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
		}
	}

	/**
	 * The confirmation text switches to confirmactualizar2 when getActualizar() returns 1. OK
	 * passes the content of the order, read when the dialog was built, to updateProductosPedido
	 * and then opens ConsultaPedido.
	 */
	public void llegadaPedido(View view) {
		if (idPedido < 0) {
			Toast.makeText(this, getString(R.string.erroractualizarpedido),
					Toast.LENGTH_SHORT).show();
		} else {
			LayoutInflater li = LayoutInflater.from(this);
			View promptsView = li.inflate(R.layout.actualizar_pedido, null);
			final Pedido p = MainActivity.basedatos.getPedido(idPedido);
			String message = getString(R.string.confirmactualizar);
			if(p.getActualizar() == 1){
				message = getString(R.string.confirmactualizar2);
			}
			
			TextView mensaje =  (TextView) promptsView
					.findViewById(R.id.textViewNombrePed);
			mensaje.setText(message);
			
			AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
					this);

			alertDialogBuilder.setView(promptsView);

			alertDialogBuilder
					.setCancelable(false)
					.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									MainActivity.basedatos
											.updateProductosPedido(idPedido,
													p.getContenidoPedido());
									Intent i = new Intent(
											ListadoTipoProductos.this,
											ConsultaPedido.class);
									startActivity(i);
								}
							})
					.setNegativeButton(getString(R.string.cancelar),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.dismiss();
								}
							});

			AlertDialog alertDialog = alertDialogBuilder.create();

			alertDialog.show();
		}
	}

	/**
	 * Creates a product type with id 0, the entered name and description, and null as its fourth
	 * argument. guardarTipoProducto answers "DUPLICADO" for a repeated entry. The view argument is
	 * unused, so the menu passes null.
	 */
	public void lanzarNuevoTipo(View view) {
		LayoutInflater li = LayoutInflater.from(this);
		View promptsView = li.inflate(R.layout.nuevo_tipo, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		alertDialogBuilder.setView(promptsView);

		final EditText tipoInput = (EditText) promptsView
				.findViewById(R.id.editTextNombre);
		final EditText descInput = (EditText) promptsView
				.findViewById(R.id.editTextDescripcion);

		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (tipoInput.getText().toString().equals("")) {
							Toast.makeText(ListadoTipoProductos.this,
									getString(R.string.nombreobligatorio),
									Toast.LENGTH_LONG).show();
						} else {
							String ins = MainActivity.basedatos
									.guardarTipoProducto(new TipoProducto(0,
											tipoInput.getText().toString(),
											descInput.getText().toString(),
											null));
							if ("DUPLICADO".equals(ins)) {
								Toast.makeText(ListadoTipoProductos.this,
										getString(R.string.tipoduplicado),
										Toast.LENGTH_LONG).show();
							}
						}
						// The restart also runs after an empty name or a duplicate, so the list is
						// reloaded from the database on every OK.
						Intent intent = getIntent();
						finish();
						startActivity(intent);
					}
				})
				.setNegativeButton(getString(R.string.cancelar),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = getIntent();
								finish();
								startActivity(intent);
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	/**
	 * ctx is the list's context from the long-click handler. After eliminarTipoProducto the
	 * activity restarts so the removed type disappears, and cancel restarts it as well.
	 */
	public void lanzarBorrarTipo(View view, final Context ctx,
			final int idTipoProducto) {
		LayoutInflater li = LayoutInflater.from(ctx);
		View promptsView = li.inflate(R.layout.delete_producto, null);

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);

		alertDialogBuilder.setView(promptsView);

		alertDialogBuilder
				.setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						MainActivity.basedatos
								.eliminarTipoProducto(idTipoProducto);
						Toast.makeText(ctx,
								getString(R.string.tipoeliminado),
								Toast.LENGTH_SHORT).show();
						Intent intent = getIntent();
						finish();
						startActivity(intent);
					}
				})
				.setNegativeButton(getString(R.string.cancelar),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								Intent intent = getIntent();
								finish();
								startActivity(intent);
							}
						});

		AlertDialog alertDialog = alertDialogBuilder.create();

		alertDialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The options menu depends on the mode; both branches return true so the menu is shown.
		if ("almacen".equals(opcion)) {
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(R.menu.menutipoproducto, menu);
		} else {
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(R.menu.menupedidotipoproducto, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Se recoge la pulsación sobre el botón correspondiente
		if ("almacen".equals(opcion)) {
			// In stock mode nuevoTipo creates a product type in the database; in the order modes
			// it adds an existing type to the current order. true is returned for every item,
			// including ones this switch ignores.
			switch (item.getItemId()) {
			case R.id.nuevoTipo:
				lanzarNuevoTipo(null);
				break;
			default:
				break;
			}
		} else {
			switch (item.getItemId()) {
			case R.id.nuevoTipo:
				lanzarNuevoTipoParaPedido(null);
				break;
			default:
				break;
			}
		}
		return true;
	}

	/**
	 * The dialog lists the labels that getTipoProductoToAdd returns for idPedido. The chosen label
	 * and idPedido go to addTipoProductoApedido, and the activity is relaunched with its own
	 * intent so the list shows the added type.
	 */
	public void lanzarNuevoTipoParaPedido(View view) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.addtipo));
		builder.setItems(
				MainActivity.basedatos.getTipoProductoToAdd(idPedido),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped row, and the dialog's list adapter maps
						// it back to the label string.
						ListView lw = ((AlertDialog) dialog).getListView();
						String tp = (String) lw.getAdapter().getItem(which);
						MainActivity.basedatos.addTipoProductoApedido(tp,
								idPedido);
						Intent i = getIntent();
						startActivity(i);
						finish();
					}
				});

		builder.show();
	}

	/**
	 * Builds a Pedido from the name, the observations, today's date and the pedido list, and
	 * stores it through guardarPedido. The returned string is a status code or the new order id.
	 */
	private class guardarPedidoTotalAsync extends
			AsyncTask<ArrayList<String>, Integer, String> {

		@Override
		protected String doInBackground(ArrayList<String>... params) {
			// Two-digit day and month followed by a four-digit year, in the default locale.
			String patron = "dd/MM/yyyy";
			SimpleDateFormat formato = new SimpleDateFormat(patron);

			ArrayList<String> passed = params[0];
			Pedido p = new Pedido(0, passed.get(0), formato.format(new Date()),
					pedido, 0, passed.get(1));
			// The mode is passed along with the order.
			return MainActivity.basedatos.guardarPedido(p, opcion);
		}

		/**
		 * "DUPLICADO", "ERROR" and "NOTFOUND" each show a toast and leave the screen open. Any
		 * other reply is taken as the new order id: "17" sets idPedido to 17 and opens
		 * MainActivity. A reply that is none of these and not numeric makes parseInt throw
		 * NumberFormatException.
		 */
		protected void onPostExecute(String result) {
			if (result.equals("DUPLICADO")) {
				Toast.makeText(ListadoTipoProductos.this,
						getString(R.string.pedidoduplicado), Toast.LENGTH_LONG)
						.show();
			} else if (result.equals("ERROR")) {
				Toast.makeText(ListadoTipoProductos.this,
						getString(R.string.errorpedido), Toast.LENGTH_LONG)
						.show();
			} else if (result.equals("NOTFOUND")) {
				Toast.makeText(ListadoTipoProductos.this,
						getString(R.string.pedidonoencontrado),
						Toast.LENGTH_LONG).show();
			} else {
				idPedido = Integer.parseInt(result);
				Toast.makeText(ListadoTipoProductos.this,
						getString(R.string.pedidook), Toast.LENGTH_LONG).show();
				Intent i = new Intent(ListadoTipoProductos.this,
						MainActivity.class);
				startActivity(i);
			}

		}
	}
}

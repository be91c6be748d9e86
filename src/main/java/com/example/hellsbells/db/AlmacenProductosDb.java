/*
 * Keeps a shop's product catalogue and its orders in a local SQLite database managed through
 * SQLiteOpenHelper. The catalogue lives in tipoProducto and producto. Each order is one pedido row
 * plus copies of its types and products in tipoProductoPedido and productoPedido; those copies
 * keep the catalogue ids (tpp_id, prp_id) and are tied to the order by their pedido column. Most
 * public methods open a handle from the helper, read rows into bean objects or run SQL, and close
 * the handle before returning, and the order loaders nest (listaPedidos and getPedido call
 * listaTipoProductosPedido, which calls listaProductosPedido). Writes that touch several order
 * tables run in one transaction and share guardadoTipoProd, which inserts an order's contents and
 * then rewrites its total price.
 */
package com.example.hellsbells.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.example.hellsbells.beans.Pedido;
import com.example.hellsbells.beans.Producto;
import com.example.hellsbells.beans.TipoProducto;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every read or write goes through the SQLiteDatabase handed out by this helper; the class holds
 * no fields of its own, so all state lives in the database file.
 */
public class AlmacenProductosDb extends SQLiteOpenHelper implements AlmacenDb {


    public AlmacenProductosDb(Context contexto) {
        // Opens the database file "hellsbells" with the default cursor factory (null) at schema
        // version 11; when an installed database carries a lower stored version, the helper calls
        // onUpgrade, which discards every table and reseeds the catalogue.
        super(contexto, "hellsbells", null, 11);
    }

    /**
     * Runs only when the database file does not exist yet, and it creates the five tables empty:
     * unlike onUpgrade it inserts no seed types or products, so a fresh install starts with an
     * empty catalogue.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String sqlTipoProd = "CREATE TABLE tipoProducto (tp_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "nombre TEXT, descripcion TEXT)";
        String sqlProd = "CREATE TABLE producto (pr_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "nombre TEXT, cantidad INTEGER, precio FLOAT NOT NULL, tipo INTEGER, FOREIGN KEY (tipo) REFERENCES tipoProducto (tp_id))";
        String sqlPedido = "CREATE TABLE pedido (pd_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "nombre TEXT, precioTotal FLOAT NOT NULL, fecha TEXT, email INTEGER, actualizar INTEGER DEFAULT 0, observaciones TEXT )";
        // tpp_id and prp_id are plain INTEGER columns with no key, so the same catalogue id can
        // appear once per order; a row is identified by its id together with its pedido column.
        String sqlTipoProdPedido = "CREATE TABLE tipoProductoPedido (tpp_id INTEGER, "
                + "nombre TEXT, descripcion TEXT,pedido INTEGER, FOREIGN KEY (pedido) REFERENCES pedido (pd_id))";
        String sqlProdPedido = "CREATE TABLE productoPedido (prp_id INTEGER, "
                + "nombre TEXT, cantidad INTEGER, precio FLOAT NOT NULL, tipo INTEGER, pedido INTEGER, FOREIGN KEY (tipo) REFERENCES tipoProductoPedido (tpp_id),"
                + " FOREIGN KEY (pedido) REFERENCES pedido (pd_id))";

        db.execSQL(sqlTipoProd);
        db.execSQL(sqlProd);
        db.execSQL(sqlPedido);
        db.execSQL(sqlTipoProdPedido);
        db.execSQL(sqlProdPedido);

    }

    /**
     * Any version increase drops all five tables, orders included, and rebuilds them with the same
     * statements as onCreate, so a schema change has to be made in both places and existing orders
     * and stock counts are lost on every upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The helper invokes onUpgrade only when the stored version is lower than the requested
        // one, so this test holds on every call it receives.
        if (newVersion > oldVersion) {
            // Dropping happens before any CREATE so the new statements never meet an existing
            // table of the same name.
            db.execSQL("DROP TABLE IF EXISTS tipoProducto");
            db.execSQL("DROP TABLE IF EXISTS producto");
            db.execSQL("DROP TABLE IF EXISTS pedido");
            db.execSQL("DROP TABLE IF EXISTS tipoProductoPedido");
            db.execSQL("DROP TABLE IF EXISTS productoPedido");
            String sqlTipoProd = "CREATE TABLE tipoProducto (tp_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "nombre TEXT, descripcion TEXT)";
            String sqlProd = "CREATE TABLE producto (pr_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "nombre TEXT, cantidad INTEGER, precio FLOAT NOT NULL, tipo INTEGER, FOREIGN KEY (tipo) REFERENCES tipoProducto (tp_id))";
            String sqlPedido = "CREATE TABLE pedido (pd_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "nombre TEXT, precioTotal FLOAT NOT NULL, fecha TEXT, email INTEGER, actualizar INTEGER DEFAULT 0 , observaciones TEXT )";
            String sqlTipoProdPedido = "CREATE TABLE tipoProductoPedido (tpp_id INTEGER, "
                    + "nombre TEXT, descripcion TEXT,pedido INTEGER, FOREIGN KEY (pedido) REFERENCES pedido (pd_id))";
            String sqlProdPedido = "CREATE TABLE productoPedido (prp_id INTEGER, "
                    + "nombre TEXT, cantidad INTEGER, precio FLOAT NOT NULL, tipo INTEGER, pedido INTEGER, FOREIGN KEY (tipo) REFERENCES tipoProductoPedido (tpp_id),"
                    + " FOREIGN KEY (pedido) REFERENCES pedido (pd_id))";

            db.execSQL(sqlTipoProd);
            db.execSQL(sqlProd);
            db.execSQL(sqlPedido);
            db.execSQL(sqlTipoProdPedido);
            db.execSQL(sqlProdPedido);

            // Types are inserted with a null id so AUTOINCREMENT numbers them in insertion order;
            // the product inserts below find these ids by name, so the types must exist first.
            String insertTipoProdIlumina = "INSERT INTO tipoProducto VALUES ( null, 'Ilumina', 'Productos ilumina')";
            String insertTipoProdKoleston = "INSERT INTO tipoProducto VALUES ( null, 'Koleston', 'Productos kolestone')";
            String insertTipoProdSebastian = "INSERT INTO tipoProducto VALUES ( null, 'Sebastian', 'Productos sebastian')";
            String insertTipoProdComercial = "INSERT INTO tipoProducto VALUES ( null, 'Comercial', 'Productos comercio')";
            String insertTipoProdOtros = "INSERT INTO tipoProducto VALUES ( null, 'Otros', 'Productos varios')";
            db.execSQL(insertTipoProdIlumina);
            db.execSQL(insertTipoProdKoleston);
            db.execSQL(insertTipoProdSebastian);
            db.execSQL(insertTipoProdComercial);
            db.execSQL(insertTipoProdOtros);

            // Each seed product gets its type through a subquery on the type name rather than a
            // fixed id, and starts with a stock of '0', which the INTEGER column stores as the
            // number 0.
            String insertProductoIlu1 = "INSERT INTO producto VALUES (null, '4/', '0', '5,00', (select tp_id from tipoProducto where nombre='Ilumina'))";
            String insertProductoIlu2 = "INSERT INTO producto VALUES (null, '5/', '0', '5,00', (select tp_id from tipoProducto where nombre='Ilumina'))";
            String insertProductoIlu3 = "INSERT INTO producto VALUES (null, '5/35', '0', '5,00', (select tp_id from tipoProducto where nombre='Ilumina'))";
            String insertProductoIlu4 = "INSERT INTO producto VALUES (null, '5/7', '0', '5,00', (select tp_id from tipoProducto where nombre='Ilumina'))";
            String insertProductoIlu5 = "INSERT INTO producto VALUES (null, '6/', '0', '5,00', (select tp_id from tipoProducto where nombre='Ilumina'))";
            String insertProductoIlu6 = "INSERT INTO producto VALUES (null, '6/19', '0', '5,00', (select tp_id from tipoProducto where nombre='Ilumina'))";
            db.execSQL(insertProductoIlu1);
            db.execSQL(insertProductoIlu2);
            db.execSQL(insertProductoIlu3);
            db.execSQL(insertProductoIlu4);
            db.execSQL(insertProductoIlu5);
            db.execSQL(insertProductoIlu6);

            String insertProductoKo1 = "INSERT INTO producto VALUES (null, '4.0', '0', '5,00', (select tp_id from tipoProducto where nombre='Koleston'))";
            String insertProductoKo2 = "INSERT INTO producto VALUES (null, '5.0', '0', '5,00', (select tp_id from tipoProducto where nombre='Koleston'))";
            String insertProductoKo3 = "INSERT INTO producto VALUES (null, '5.55', '0', '5,00', (select tp_id from tipoProducto where nombre='Koleston'))";
            String insertProductoKo4 = "INSERT INTO producto VALUES (null, '5.65', '0', '5,00', (select tp_id from tipoProducto where nombre='Koleston'))";
            db.execSQL(insertProductoKo1);
            db.execSQL(insertProductoKo2);
            db.execSQL(insertProductoKo3);
            db.execSQL(insertProductoKo4);

            String insertProductoSe1 = "INSERT INTO producto VALUES (null, 'Pack penetrait', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            String insertProductoSe2 = "INSERT INTO producto VALUES (null, 'Champu volupt', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            String insertProductoSe3 = "INSERT INTO producto VALUES (null, 'Acondicionador volupt', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            String insertProductoSe4 = "INSERT INTO producto VALUES (null, 'Champu trillance', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            String insertProductoSe5 = "INSERT INTO producto VALUES (null, 'Acondicionador trillance', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            String insertProductoSe6 = "INSERT INTO producto VALUES (null, 'Champu hydre', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            String insertProductoSe7 = "INSERT INTO producto VALUES (null, 'Tratamiento hydre', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            String insertProductoSe8 = "INSERT INTO producto VALUES (null, 'Potiun 9 crema', '0', '5,00', (select tp_id from tipoProducto where nombre='Sebastian'))";
            db.execSQL(insertProductoSe1);
            db.execSQL(insertProductoSe2);
            db.execSQL(insertProductoSe3);
            db.execSQL(insertProductoSe4);
            db.execSQL(insertProductoSe5);
            db.execSQL(insertProductoSe6);
            db.execSQL(insertProductoSe7);
            db.execSQL(insertProductoSe8);

            String insertProductoOt1 = "INSERT INTO producto VALUES (null, 'Deco', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            String insertProductoOt2 = "INSERT INTO producto VALUES (null, 'Lacas', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            String insertProductoOt3 = "INSERT INTO producto VALUES (null, 'Emulsion color touch', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            String insertProductoOt4 = "INSERT INTO producto VALUES (null, 'Emulsion 4 vol touch', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            String insertProductoOt5 = "INSERT INTO producto VALUES (null, 'Espumas', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            String insertProductoOt6 = "INSERT INTO producto VALUES (null, 'Agua 20 vol', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            String insertProductoOt7 = "INSERT INTO producto VALUES (null, 'Agua 30 vol', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            String insertProductoOt8 = "INSERT INTO producto VALUES (null, 'Tintes nuevos pack', '0', '5,00', (select tp_id from tipoProducto where nombre='Otros'))";
            db.execSQL(insertProductoOt1);
            db.execSQL(insertProductoOt2);
            db.execSQL(insertProductoOt3);
            db.execSQL(insertProductoOt4);
            db.execSQL(insertProductoOt5);
            db.execSQL(insertProductoOt6);
            db.execSQL(insertProductoOt7);
            db.execSQL(insertProductoOt8);

            // The products of this type are seeded with a price of 0, so they add nothing to an
            // order's total in guardadoTipoProd.
            String insertProductoCom1 = "INSERT INTO producto VALUES (null, 'Toallas', '0', '0', (select tp_id from tipoProducto where nombre='Comercial'))";
            String insertProductoCom2 = "INSERT INTO producto VALUES (null, 'Muestras', '0', '0', (select tp_id from tipoProducto where nombre='Comercial'))";
            String insertProductoCom3 = "INSERT INTO producto VALUES (null, 'Regalos', '0', '0', (select tp_id from tipoProducto where nombre='Comercial'))";
            String insertProductoCom4 = "INSERT INTO producto VALUES (null, 'Bolsas venta', '0', '0', (select tp_id from tipoProducto where nombre='Comercial'))";
            String insertProductoCom5 = "INSERT INTO producto VALUES (null, 'Catálogos', '0', '0', (select tp_id from tipoProducto where nombre='Comercial'))";
            db.execSQL(insertProductoCom1);
            db.execSQL(insertProductoCom2);
            db.execSQL(insertProductoCom3);
            db.execSQL(insertProductoCom4);
            db.execSQL(insertProductoCom5);
        }

    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#clean()
     */
    @Override
    public void clean() {
        // Clears every order together with its copied types and products while leaving the
        // catalogue and its stock untouched; the three deletes run without a transaction, so each
        // one commits on its own.
        SQLiteDatabase db = getWritableDatabase();
        db.execSQL("DELETE FROM pedido");
        db.execSQL("DELETE FROM tipoProductoPedido");
        db.execSQL("DELETE FROM productoPedido");
        db.close();
    }


    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#guardarTipoProducto(com.example.hellsbells.beans.TipoProducto)
     */
    @Override
    public String guardarTipoProducto(TipoProducto tipoProducto) {
        // Returns "DUPLICADO" when a type of the same name already exists and "OK" after inserting
        // a new one; the name and description are bound as parameters and the id is left to
        // AUTOINCREMENT.
        SQLiteDatabase db = getWritableDatabase();
        String insertTipoProd = "";
        //Pongo a upper para que no haya duplicados con mayúsculas
        Cursor c = db.rawQuery("SELECT nombre FROM tipoProducto where upper(nombre)=upper(?)", new String[]{String.valueOf(tipoProducto.getNombre())});
        String ret = "OK";
        // Example: with a stored type "Otros", saving "OTROS" finds one row through the upper()
        // comparison, so nothing is inserted and "DUPLICADO" is returned.
        if (c.getCount() > 0) {
            c.close();
            db.close();
            ret = "DUPLICADO";
        } else {
            // The cursor is closed before the insert in this branch and before returning in the
            // other, so neither path leaves it open.
            c.close();
            insertTipoProd = "INSERT INTO tipoProducto VALUES ( null, ?, ?)";
            db.execSQL(insertTipoProd, new Object[]{tipoProducto.getNombre(), tipoProducto.getDescripcion()});
            db.close();
        }

        return ret;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#guardarProducto(com.example.hellsbells.beans.Producto)
     */
    @Override
    public void guardarProducto(Producto producto) {
        // Adds one catalogue product: the name is bound as a parameter, while stock, price and
        // type id are written as quoted literals that the column affinity turns back into numbers,
        // for example a price of 5.5 becomes '5.5' and is stored as the real 5.5.
        SQLiteDatabase db = getWritableDatabase();

        String insertProd = "INSERT INTO producto VALUES ( null, ?, '"
                + producto.getCantidadStock() + "','" + producto.getPrecio() + "', '" + producto.getIdTipoProducto() + "')";
        db.execSQL(insertProd, new Object[]{producto.getNombre()});
        db.close();
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#updateProducto(java.lang.String, java.lang.String, java.lang.String, int)
     */
    @Override
    public void updateProducto(String nombre, String cantidad, String precio, int id) {
        // Rewrites name, stock and price of one product by pr_id and leaves its type unchanged;
        // the three strings are bound as given, so a cantidad of "7" lands in the INTEGER column
        // as the number 7.
        SQLiteDatabase db = getWritableDatabase();
        String updateQuery = "UPDATE producto set nombre = ? , cantidad = ? , precio = ? where pr_id = '" + id + "'";
        db.execSQL(updateQuery, new Object[]{nombre, cantidad, precio});
        db.close();
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#updateProductosPedido(int, java.util.List)
     */
    @Override
    public void updateProductosPedido(int idPedido, List<TipoProducto> contenido) {
        // Receives an order's contents, flags the order with actualizar = 1 and adds each ordered
        // quantity onto the product's stock, all in one transaction: any SQLException skips
        // setTransactionSuccessful, so endTransaction rolls back every update, and the error is
        // only printed.
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            db.execSQL("UPDATE pedido set actualizar = '1' where pd_id = '" + idPedido + "'");
            for (TipoProducto tipoProducto : contenido) {
                for (Producto producto : tipoProducto.getProductos()) {
                    // The new stock is computed from the stock value carried in the bean, not
                    // re-read from the table; for example a bean with stock 3 and an ordered
                    // quantity of 5 writes 8. The flag is written but not read here, so each call
                    // adds the quantities again.
                    int sum = producto.getCantidadStock() + producto.getCantidad();
                    db.execSQL("UPDATE producto set cantidad = '" + sum + "' where pr_id = '" + producto.getId() + "'");
                }
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#guardarPedido(com.example.hellsbells.beans.Pedido, java.lang.String)
     */
    @Override
    public String guardarPedido(Pedido pedido, String opcion) {
        // The string "consulta" selects updatePedido, which rewrites an existing order found by
        // name; any other value, null included, creates a new order through insertPedido. The
        // result is whatever string the chosen method returns.
        String ret;
        if ("consulta".equals(opcion)) {
            ret = updatePedido(pedido);
        } else {
            ret = insertPedido(pedido);
        }
        return ret;
    }

    /**
     * Returns the same rows and bean layout as listaProductos, except that the type id is written
     * into the SQL text instead of being bound; the fourth Producto argument is always 0.
     */
    public List<Producto> listaProductosPorTipo(int idTipo) {
        List<Producto> result = new ArrayList<Producto>();
        SQLiteDatabase db = getReadableDatabase();
        String orden = " ORDER BY nombre";
        Cursor cursor = db.rawQuery("SELECT pr_id, nombre, cantidad, precio FROM producto where tipo='" + idTipo + "'" + orden, null);
        while (cursor.moveToNext()) {
            result.add(new Producto(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), 0, cursor.getDouble(3), idTipo));
        }
        cursor.close();
        db.close();

        return result;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#listaTipoProductos()
     */
    @Override
    public List<TipoProducto> listaTipoProductos() {
        // Reads all types ordered by name into the list first and only then fills each one's
        // products through listaProductos, one query per type; the product lists are attached to
        // the beans already in the result.
        List<TipoProducto> result = new ArrayList<TipoProducto>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT tp_id, nombre, descripcion FROM tipoProducto ORDER BY nombre", null);
        // The last constructor argument is null here; the product list is set in the following
        // loop.
        while (cursor.moveToNext()) {
            result.add(new TipoProducto(cursor.getInt(0), cursor.getString(1), cursor.getString(2), null));
        }
        for (TipoProducto tipoProducto : result) {
            List<Producto> prod = listaProductos(tipoProducto.getId());
            tipoProducto.setProductos(prod);
        }
        cursor.close();
        db.close();
        return result;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#eliminarTipoProducto(int)
     */
    @Override
    public void eliminarTipoProducto(int idTipoProducto) {
        // Removes a type and all its catalogue products in one transaction, so a failure leaves
        // both tables as they were; copies of that type already stored in orders are not touched.
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.beginTransaction();
            String deleteQuery = "DELETE FROM tipoProducto where tp_id=" + idTipoProducto;
            db.execSQL(deleteQuery);
            deleteQuery = "DELETE FROM producto where tipo=" + idTipoProducto;
            db.execSQL(deleteQuery);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#deleteProducto(int)
     */
    @Override
    public void deleteProducto(int idProducto) {
        // Deletes one catalogue product by id only; order rows that copied it keep their prp_id,
        // and listaProductosPedido then reports a stock of 0 for them.
        SQLiteDatabase db = getWritableDatabase();
        String deleteQuery = "DELETE FROM producto where pr_id=" + idProducto;
        db.execSQL(deleteQuery);
        db.close();
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#deletePedido(int)
     */
    @Override
    public void deletePedido(int idPedido) {
        // Removes an order and then its copied types and products; the three deletes run without a
        // transaction, so a failure part way can leave content rows whose order is gone.
        SQLiteDatabase db = getWritableDatabase();
        String deleteQuery = "DELETE FROM pedido where pd_id=" + idPedido;
        db.execSQL(deleteQuery);
        deleteQuery = "DELETE FROM tipoProductoPedido where pedido=" + idPedido;
        db.execSQL(deleteQuery);
        deleteQuery = "DELETE FROM productoPedido where pedido=" + idPedido;
        db.execSQL(deleteQuery);
        db.close();
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#listaProductos(int)
     */
    @Override
    public List<Producto> listaProductos(int tipoProducto) {
        // Each Producto gets the stock column as its third argument and a fixed 0 as its fourth;
        // the type id passed in is copied into every bean rather than read from the row.
        List<Producto> result = new ArrayList<Producto>();
        SQLiteDatabase db = getReadableDatabase();
        String[] param = {Integer.toString(tipoProducto)};
        //Los ? se sustituyen por el array de String que le pasamos como parametro (queryParams)
        Cursor cursor = db.rawQuery("SELECT pr_id, nombre, cantidad, precio FROM producto where tipo = ? ORDER BY nombre", param);
        while (cursor.moveToNext()) {
            result.add(new Producto(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), 0, cursor.getDouble(3), tipoProducto));
        }
        cursor.close();
        db.close();
        return result;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#listaProductosPedido(int, int)
     */
    @Override
    public List<Producto> listaProductosPedido(int tipoProducto, int pedido) {
        // Builds the products of one type inside one order, pairing each order row with the live
        // catalogue stock: prp_id is the catalogue pr_id, so it is looked up in producto.
        List<Producto> result = new ArrayList<Producto>();
        SQLiteDatabase db = getReadableDatabase();
        String[] param = {Integer.toString(tipoProducto), Integer.toString(pedido)};
        //Los ? se sustituyen por el array de String que le pasamos como parametro (queryParams)
        Cursor cursor = db.rawQuery("SELECT prp_id, nombre, cantidad, precio FROM productoPedido where tipo = ? and pedido = ? ORDER BY nombre", param);
        while (cursor.moveToNext()) {
            // A second cursor is opened for every order row while the outer cursor is still being
            // read, and it is closed at the end of each pass.
            Cursor cursor1 = db.rawQuery("SELECT cantidad FROM producto where pr_id = " + cursor.getInt(0), null);
            // Example: an order row (prp_id 7, cantidad 4) whose catalogue product 7 holds 10 in
            // stock yields Producto(7, name, 10, 4, price, type); if product 7 was deleted, the
            // stock argument becomes 0.
            if (cursor1.getCount() > 0) {
                cursor1.moveToNext();
                result.add(new Producto(cursor.getInt(0), cursor.getString(1), cursor1.getInt(0), cursor.getInt(2), cursor.getDouble(3), tipoProducto));
            } else {
                result.add(new Producto(cursor.getInt(0), cursor.getString(1), 0, cursor.getInt(2), cursor.getDouble(3), tipoProducto));
            }
            cursor1.close();
        }
        cursor.close();
        db.close();
        return result;

    }

    /**
     * Reads the same order rows as listaProductosPedido but places the ordered quantity in the
     * third argument and 0 in the fourth, with no stock lookup; getProductoToAdd reads only the
     * names from this list.
     */
    public List<Producto> listaProductosPorTipoPedido(int idPedido, int idTipo) {
        List<Producto> result = new ArrayList<Producto>();
        SQLiteDatabase db = getReadableDatabase();
        String orden = " ORDER BY nombre";
        Cursor cursor = db.rawQuery("SELECT prp_id, nombre, cantidad, precio FROM productoPedido where pedido = '" + idPedido + "' and tipo ='" + idTipo + "'" + orden, null);
        while (cursor.moveToNext()) {
            result.add(new Producto(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), 0, cursor.getDouble(3), idTipo));
        }
        cursor.close();
        db.close();

        return result;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#listaTipoProductosPedido(int)
     */
    @Override
    public List<TipoProducto> listaTipoProductosPedido(int idPedido) {
        // Loads the types copied into one order, ordered by name, and fills each with its order
        // products from listaProductosPedido, which reads those rows for the pair (type id, order
        // id).
        List<TipoProducto> result = new ArrayList<TipoProducto>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT tpp_id, nombre, descripcion FROM tipoProductoPedido where pedido = '" + idPedido + "' " + "ORDER BY nombre", null);
        while (cursor.moveToNext()) {
            result.add(new TipoProducto(cursor.getInt(0), cursor.getString(1), cursor.getString(2), null));
        }
        for (TipoProducto tipoProducto : result) {
            List<Producto> prod = listaProductosPedido(tipoProducto.getId(), idPedido);
            tipoProducto.setProductos(prod);
        }
        cursor.close();
        db.close();
        return result;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#listaPedidos(java.lang.String, java.lang.String)
     */
    @Override
    public List<Pedido> listaPedidos(String nombrePedido, String fechaPedido) {
        // Builds the WHERE clause from whichever filters are non-empty and returns every matching
        // order with its full contents; with neither filter set, no clause is added and all orders
        // are returned.
        Pedido p;
        List<Pedido> result = new ArrayList<Pedido>();
        SQLiteDatabase db = getReadableDatabase();
        try {
            StringBuilder selectQuery = new StringBuilder();
            selectQuery.append("SELECT pd_id, nombre, fecha, precioTotal, email, actualizar, observaciones FROM pedido ");
            List<String> queryParams = new ArrayList<String>();

            // The three conditions exclude one another, so at most one WHERE is appended: name
            // only, date only, or both.
            if (nombrePedido != null && !nombrePedido.equals("") && (fechaPedido == null || fechaPedido.equals(""))) {
                selectQuery.append("where nombre like ?");
                // The name acts as a prefix: "Ped" becomes "Ped%" and matches "Pedido1" as well as
                // "Pedido2", while the date must match the stored text exactly.
                queryParams.add(nombrePedido + "%");
            }
            if (fechaPedido != null && !fechaPedido.equals("") && (nombrePedido == null || nombrePedido.equals(""))) {
                selectQuery.append("where fecha = ?");
                queryParams.add(fechaPedido);
            }
            if (fechaPedido != null && !fechaPedido.equals("") && nombrePedido != null && !nombrePedido.equals("")) {
                selectQuery.append("where nombre like ?");
                selectQuery.append(" and fecha = ?");
                queryParams.add(nombrePedido + "%");
                queryParams.add(fechaPedido);
            }
            //Los ? se sustituyen por el array de String que le pasamos como parametro (queryParams)
            Cursor cursor1 = db.rawQuery(selectQuery.toString(), queryParams.toArray(new String[0]));
            // The three branches cover zero, several and exactly one row; the last two build each
            // Pedido the same way, with null contents in the constructor and the lists filled
            // afterwards.
            if (cursor1.getCount() == 0) {
                cursor1.close();
                return result;
            } else if (cursor1.getCount() > 1) {
                while (cursor1.moveToNext()) {
                    int idPedido = cursor1.getInt(0);
                    // Column indexes follow the SELECT list: 0 pd_id, 1 nombre, 2 fecha, 3
                    // precioTotal, 4 email, 5 actualizar, 6 observaciones.
                    p = new Pedido(cursor1.getInt(0), cursor1.getString(1), cursor1.getString(2), null, cursor1.getInt(4), cursor1.getString(6));
                    p.setPrecioTotal(cursor1.getDouble(3));
                    p.setActualizar(cursor1.getInt(5));
                    // Each order's contents are loaded by a nested call while this cursor is still
                    // open.
                    List<TipoProducto> contenidoPedido = listaTipoProductosPedido(idPedido);
                    p.setContenidoPedido(contenidoPedido);
                    result.add(p);
                }
                cursor1.close();
                // The early returns still pass through the finally block, which closes the handle.
                return result;
            } else {
                cursor1.moveToFirst();
                int idPedido = cursor1.getInt(0);
                p = new Pedido(cursor1.getInt(0), cursor1.getString(1), cursor1.getString(2), null, cursor1.getInt(4), cursor1.getString(6));
                p.setPrecioTotal(cursor1.getDouble(3));
                p.setActualizar(cursor1.getInt(5));
                List<TipoProducto> contenidoPedido = listaTipoProductosPedido(idPedido);
                p.setContenidoPedido(contenidoPedido);
                result.add(p);
            }
            cursor1.close();
        } catch (Exception e) {
            db.close();
            e.printStackTrace();
        } finally {
            db.close();
        }
        db.close();
        return result;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#getPedido(int)
     */
    @Override
    public Pedido getPedido(int idPedido) {
        // Returns null when no order has this id; pd_id is the primary key, so at most one row
        // matches and the loop keeps that row as the result.
        Pedido p;
        Pedido result = null;
        SQLiteDatabase db = getReadableDatabase();
        try {
            StringBuilder selectQuery = new StringBuilder();
            selectQuery.append("where pd_id = '" + idPedido + "'");

            Cursor cursor1 = db.rawQuery("SELECT pd_id, nombre, fecha, precioTotal, email, actualizar, observaciones FROM pedido " + selectQuery.toString(), null);
            if (cursor1.getCount() == 0) {
                cursor1.close();
                return result;
            } else if (cursor1.getCount() > 0) {
                while (cursor1.moveToNext()) {
                    p = new Pedido(cursor1.getInt(0), cursor1.getString(1), cursor1.getString(2), null, cursor1.getInt(4), cursor1.getString(6));
                    p.setPrecioTotal(cursor1.getDouble(3));
                    p.setActualizar(cursor1.getInt(5));
                    // Contents are loaded with the requested id, which equals the row's pd_id
                    // because the query filtered on it.
                    List<TipoProducto> contenidoPedido = listaTipoProductosPedido(idPedido);
                    p.setContenidoPedido(contenidoPedido);
                    result = p;
                }
            }
            cursor1.close();
        } catch (Exception e) {
            db.close();
            e.printStackTrace();
        } finally {
            db.close();
        }
        db.close();
        return result;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#getProductosMinimo(int)
     */
    @Override
    public List<String> getProductosMinimo(int minimoNotificacion) {
        // Lists the products whose stock is strictly below the threshold, grouped by type, as
        // display lines: a type's name in upper case appears before its first product, and every
        // product follows as its own line.
        List<String> resultado = new ArrayList<String>();
        SQLiteDatabase db = getReadableDatabase();
        String[] param = {Integer.toString(minimoNotificacion)};
        //Los ? se sustituyen por el array de String que le pasamos como parametro (queryParams)
        Cursor cursor = db.rawQuery("select t.nombre, p.nombre, p.cantidad from producto p, tipoProducto t where p.tipo =  t.tp_id and p.cantidad < ? ORDER BY t.nombre, p.nombre", param);
        String oldTipo = "";
        while (cursor.moveToNext()) {
            String tipo = cursor.getString(0);
            String prod = cursor.getString(1);
            String cant = cursor.getInt(2) + "";
            // Example with threshold 3 and rows (Otros, Deco, 1) and (Otros, Lacas, 2): the result
            // is "OTROS" followed by one line for Deco with stock 1 and one for Lacas with stock
            // 2.
            if (!oldTipo.equals(tipo)) {
                resultado.add(tipo.toUpperCase());
            }
            oldTipo = tipo;
            resultado.add("     -     Producto: " + prod + ";Cantidad actual stock: " + cant);
        }
        cursor.close();
        db.close();
        return resultado;
    }

    /**
     * Returns the new order's id as a string, "DUPLICADO" when an order with the same name exists
     * regardless of case, or "ERROR" after an SQLException; the row starts with total 0 and email
     * 0, and guardadoTipoProd then writes the contents and the real total.
     */
    private String insertPedido(Pedido pedido) {
        SQLiteDatabase db = getWritableDatabase();

        try {
            db.beginTransaction();
            ContentValues ins = new ContentValues();
            ins.put("nombre", pedido.getNombrePedido());
            ins.put("fecha", pedido.getFechaPedido());
            ins.put("precioTotal", 0);
            ins.put("email", 0);
            ins.put("observaciones", pedido.getObservaciones());
            Cursor c = db.rawQuery("SELECT nombre FROM pedido where upper(nombre)=upper(?)", new String[]{String.valueOf(pedido.getNombrePedido())});
            // Returning from inside the try still runs the finally block; setTransactionSuccessful
            // was never called, so endTransaction rolls back, and nothing has been written yet at
            // this point.
            if (c.getCount() > 0) {
                c.close();
                return "DUPLICADO";
            }
            c.close();

            // insert returns the new row id, or -1 when it fails, in which case guardadoTipoProd
            // writes no contents and "-1" is returned.
            int id_pedido = (int) db.insert("pedido", null, ins);

            guardadoTipoProd(pedido, db, id_pedido);

            db.setTransactionSuccessful();
            return String.valueOf(id_pedido);
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return "ERROR";
    }

    /**
     * Rewrites an existing order's contents and observations in one transaction and returns its id
     * as a string, "NOTFOUND" when no order matched, or "ERROR" after an SQLException; name, date,
     * email and actualizar are left as they were.
     */
    private String updatePedido(Pedido pedido) {
        SQLiteDatabase db = getWritableDatabase();
        int id_pedido = -1;
        String ret;
        try {
            db.beginTransaction();
            // Looks the order up by exact, case-sensitive name, unlike the check in insertPedido.
            // If nothing matches, no change is made and "NOTFOUND" is returned.
            String selectQuery = "SELECT pd_id, nombre FROM pedido where nombre=?";
            Cursor cP = db.rawQuery(selectQuery, new String[]{String.valueOf(pedido.getNombrePedido())});
            if (cP.getCount() > 0) {
                cP.moveToFirst();
                id_pedido = cP.getInt(0);
                // Old contents are deleted before guardadoTipoProd inserts the bean's contents, so
                // the order ends up holding exactly what the bean carries and its total is
                // recomputed from that.
                String deleteQuery = "DELETE FROM tipoProductoPedido where pedido=" + id_pedido;
                db.execSQL(deleteQuery);
                deleteQuery = "DELETE FROM productoPedido where pedido=" + id_pedido;
                db.execSQL(deleteQuery);

                db.execSQL("UPDATE pedido set observaciones=? where pd_id = " + id_pedido, new Object[]{pedido.getObservaciones()});

                guardadoTipoProd(pedido, db, id_pedido);
                cP.close();
            } else {
                cP.close();
            }
            ret = id_pedido < 0 ? "NOTFOUND" : String.valueOf(id_pedido);
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
            // Returning from the catch skips setTransactionSuccessful, so the finally block rolls
            // back the deletes and inserts made before the failure.
            return "ERROR";
        } finally {
            db.endTransaction();
            db.close();
        }
        return ret;
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#setEmail(boolean, int)
     */
    @Override
    public void setEmail(boolean enviado, int idPedido) {
        // Sets the order's email column to 1 with a single statement outside any transaction; an
        // SQLException is printed and not passed on to the caller.
        SQLiteDatabase db = getWritableDatabase();
        try {
            db.execSQL("UPDATE pedido set email=1 where pd_id = " + idPedido);
        } catch (SQLException e) {
            db.close();
            e.printStackTrace();
        } finally {
            db.close();
        }
    }

    /**
     * Must run on the caller's open handle, inside its transaction, so the contents commit or roll
     * back together with the order row. It writes one tipoProductoPedido row per type in the bean
     * and, for types with an id above 0, one productoPedido row per product.
     */
    private void guardadoTipoProd(Pedido pedido, SQLiteDatabase db, int id_pedido) {
        double precioPedidoTotal = 0;
        // For an id of 0 or below no content is written and the total stays 0; the final UPDATE
        // still runs.
        if (id_pedido > 0) {
            List<TipoProducto> contenido = pedido.getContenidoPedido();
            for (TipoProducto tipoProducto : contenido) {
                int id_tipo_producto = tipoProducto.getId();
                ContentValues insTipoProd = new ContentValues();
                insTipoProd.put("tpp_id", id_tipo_producto);
                insTipoProd.put("nombre", tipoProducto.getNombre());
                insTipoProd.put("descripcion", tipoProducto.getDescripcion());
                insTipoProd.put("pedido", id_pedido);
                db.insert("tipoProductoPedido", null, insTipoProd);
                if (id_tipo_producto > 0) {
                    List<Producto> productos = tipoProducto.getProductos();
                    for (Producto producto : productos) {
                        db.execSQL("INSERT INTO productoPedido VALUES ('" + producto.getId() + "', ?"
                                + ", '" + producto.getCantidad() + "','" + producto.getPrecio() + "', '" + id_tipo_producto + "', '" + id_pedido + "')",
                                new Object[]{producto.getNombre()});
                        // The total uses the ordered quantity, not the stock: two products at 5.0
                        // times 3 and 2.5 times 2 give 15.0 plus 5.0, so precioTotal becomes 20.0.
                        precioPedidoTotal += producto.getPrecio() * producto.getCantidad();
                    }
                }
            }
        }
        // The total is written as Java's text for the double, such as 20.0, and replaces whatever
        // value the order held before.
        db.execSQL("UPDATE pedido set precioTotal=" + precioPedidoTotal + " where pd_id = " + id_pedido);
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#getProductoToAdd(int, int)
     */
    @Override
    public String[] getProductoToAdd(int idPedido, int tipoProducto) {
        // Offers the catalogue products of one type that the order does not already contain,
        // compared by exact name; the result is built as a semicolon-joined string and split back
        // into an array.
        List<Producto> prodPed = listaProductosPorTipoPedido(idPedido, tipoProducto);
        List<Producto> prod = listaProductosPorTipo(tipoProducto);
        List<String> tpp = new ArrayList<String>();
        for (Producto producto : prodPed) {
            tpp.add(producto.getNombre());
        }
        String resultado = "";
        // Example: catalogue names A, B and C with B already in the order build "A;C;", and split
        // drops the trailing empty piece, giving the array A, C in catalogue name order.
        for (Producto producto : prod) {
            if (!tpp.contains(producto.getNombre())) {
                resultado += producto.getNombre() + ";";
            }
        }
        return resultado.split(";");
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#getTipoProductoToAdd(int)
     */
    @Override
    public String[] getTipoProductoToAdd(int idPedido) {
        // Does the same for whole types: every catalogue type whose exact name is not already
        // among the order's types, in name order. Both lists come from full loads, so each type's
        // products are also read even though only names are compared.
        List<TipoProducto> tipoProdPed = listaTipoProductosPedido(idPedido);
        List<TipoProducto> tipoProd = listaTipoProductos();
        List<String> tpp = new ArrayList<String>();
        for (TipoProducto tipoProducto : tipoProdPed) {
            tpp.add(tipoProducto.getNombre());
        }
        String resultado = "";
        for (TipoProducto tipoProducto : tipoProd) {
            if (!tpp.contains(tipoProducto.getNombre()))
                resultado += tipoProducto.getNombre() + ";";
        }
        return resultado.split(";");
    }

    /* (non-Javadoc)
     * @see com.example.hellsbells.db.AlmacenDb#addProductoApedido(java.lang.String, int, int)
     */
    @Override
    public void addProductoApedido(String prod, int idPedido, int idTipoProducto) {
        // Copies one catalogue product, found by exact name within the given type, into the order;
        // when several rows match, the last one read is used, and when none match nothing is
        // inserted.
        SQLiteDatabase db = getReadableDatabase();
        Producto p = null;
        try {
            String selectQuery = "SELECT pr_id, nombre, cantidad, precio FROM producto where nombre = ? and tipo = '" + idTipoProducto + "'";
            db.beginTransaction();
            //Los ? se sustituyen por el array de String que le pasamos como parametro (queryParams)
            Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(prod)});
            while (cursor.moveToNext()) {
                p = new Producto(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), 0, cursor.getDouble(3), idTipoProducto);
            }
            cursor.close();
            if (p != null) {
                // The ordered quantity written is p.getCantidad() of a bean built with 0 as its
                // fourth argument, and the order's precioTotal is not recomputed here.
                db.execSQL("INSERT INTO productoPedido VALUES ('" + p.getId() + "', ?"
                        + ", '" + p.getCantidad() + "','" + p.getPrecio() + "', '" + idTipoProducto + "', '" + idPedido + "')",
                        new Object[]{p.getNombre()});
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.example.hellsbells.db.AlmacenDb#addTipoProductoApedido(java .lang.String, int)
     */
    @Override
    public void addTipoProductoApedido(String tp, int idPedido) {
        // Copies a catalogue type, found by exact name, into the order together with every product
        // it currently has; the lookups and inserts share one handle and one transaction, so a
        // failure leaves the order unchanged.
        SQLiteDatabase db = getReadableDatabase();
        TipoProducto tipoProducto = null;
        try {
            String selectQuery = "SELECT tp_id, nombre, descripcion FROM tipoProducto where nombre = ?";
            db.beginTransaction();
            //Los ? se sustituyen por el array de String que le pasamos como parametro (queryParams)
            Cursor cursor1 = db.rawQuery(selectQuery, new String[]{String.valueOf(tp)});
            while (cursor1.moveToNext()) {
                tipoProducto = new TipoProducto(cursor1.getInt(0), cursor1.getString(1), cursor1.getString(2), null);
            }
            cursor1.close();
            if (tipoProducto != null) {
                List<Producto> listaProd = new ArrayList<Producto>();
                String[] param = {Integer.toString(tipoProducto.getId())};
                //Los ? se sustituyen por el array de String que le pasamos como parametro (queryParams)
                Cursor cursor = db.rawQuery("SELECT pr_id, nombre, cantidad, precio FROM producto where tipo = ? ORDER BY nombre", param);
                while (cursor.moveToNext()) {
                    listaProd.add(new Producto(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), 0, cursor.getDouble(3), tipoProducto.getId()));
                }
                cursor.close();
                tipoProducto.setProductos(listaProd);
                ContentValues insTipoProd = new ContentValues();
                insTipoProd.put("tpp_id", tipoProducto.getId());
                insTipoProd.put("nombre", tipoProducto.getNombre());
                insTipoProd.put("descripcion", tipoProducto.getDescripcion());
                insTipoProd.put("pedido", idPedido);
                db.insert("tipoProductoPedido", null, insTipoProd);
                for (Producto producto : listaProd) {
                    // Each product enters the order with the quantity from a bean built with 0 as
                    // its fourth argument, and the order's total is not updated here.
                    db.execSQL("INSERT INTO productoPedido VALUES ('" + producto.getId() + "', ?"
                            + ", '" + producto.getCantidad() + "','" + producto.getPrecio() + "', '" + tipoProducto.getId() + "', '" + idPedido + "')",
                            new Object[]{producto.getNombre()});
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see com.example.hellsbells.db.AlmacenDb#copiarPedido(int, java.lang.String, java.lang.String)
     */
    @Override
    public String copiarPedido(int idPedido, String nombre, String observaciones) {
        // Creates a new order named nombre with today's date as day/month/four-digit year and
        // copies the contents of order idPedido into it; returns the new id as a string or
        // "DUPLICADO" when the name is taken regardless of case. After an SQLException the error
        // is printed and ret keeps its initial value.
        SQLiteDatabase db = getReadableDatabase();
        String ret = "";
        try {
            db.beginTransaction();
            String patron = "dd/MM/yyyy";
            SimpleDateFormat formato = new SimpleDateFormat(patron);
            String fecha = formato.format(new Date());
            Cursor cursor = db.rawQuery("SELECT nombre FROM pedido where upper(nombre)=upper(?)", new String[]{String.valueOf(nombre)});
            if (cursor.getCount() > 0) {
                cursor.close();
                ret = "DUPLICADO";
            } else {
                cursor.close();
                ContentValues ins = new ContentValues();
                ins.put("nombre", nombre);
                ins.put("fecha", fecha);
                ins.put("observaciones", observaciones);
                ins.put("precioTotal", 0);
                ins.put("email", 0);
                // The new row starts with total 0; guardadoTipoProd below writes the total
                // computed from the copied contents.
                int id_pedido = (int) db.insert("pedido", null, ins);

                // The source contents are read with the same queries as listaTipoProductosPedido
                // and listaProductosPedido, but inline on this handle so every read stays inside
                // the transaction.
                String selectQuery = "SELECT tpp_id, nombre, descripcion FROM tipoProductoPedido where pedido = '" + idPedido + "' " + "ORDER BY nombre";
                Cursor cursor1 = db.rawQuery(selectQuery, null);
                List<TipoProducto> result = new ArrayList<TipoProducto>();
                while (cursor1.moveToNext()) {
                    result.add(new TipoProducto(cursor1.getInt(0), cursor1.getString(1), cursor1.getString(2), null));
                }
                cursor1.close();
                for (TipoProducto tipoProducto : result) {
                    String[] param = new String[2];
                    param[0] = Integer.toString(tipoProducto.getId());
                    param[1] = Integer.toString(idPedido);
                    Cursor cursor2 = db.rawQuery("SELECT prp_id, nombre, cantidad, precio FROM productoPedido where tipo = ? and pedido = ? ORDER BY nombre", param);
                    List<Producto> result1 = new ArrayList<Producto>();
                    while (cursor2.moveToNext()) {
                        Cursor cursor3 = db.rawQuery("SELECT cantidad FROM producto where pr_id = " + cursor2.getInt(0), null);
                        // El producto puede haberse borrado del almacén
                        int cantidadStock = cursor3.moveToNext() ? cursor3.getInt(0) : 0;
                        cursor3.close();
                        // The bean carries the ordered quantity from the source order, so
                        // guardadoTipoProd copies quantities and prices unchanged; for example a
                        // source line of 3 at 5.0 adds 15.0 to the new order's total.
                        result1.add(new Producto(cursor2.getInt(0), cursor2.getString(1), cantidadStock, cursor2.getInt(2), cursor2.getDouble(3), tipoProducto.getId()));

                    }
                    cursor2.close();
                    tipoProducto.setProductos(result1);
                }

                // The copy is built with email 0, and guardadoTipoProd stores its contents under
                // the new id in the same transaction as the order row.
                Pedido p = new Pedido(id_pedido, nombre, fecha, result, 0, observaciones);

                guardadoTipoProd(p, db, id_pedido);

                ret = String.valueOf(id_pedido);
            }

            db.setTransactionSuccessful();
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
        return ret;
    }

}

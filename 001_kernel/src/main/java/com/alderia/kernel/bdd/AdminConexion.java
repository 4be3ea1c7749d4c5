package com.alderia.kernel.bdd;

import com.alderia.kernel.archivo.excel.Columna;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Clase para consultas sobre la conexión a la base de datos
 * 
 */
public class AdminConexion {

	/**
	 * Devuelve la columna de la tabla en la posición dada, con el valor enviado,
	 * el tipo de dato (nombre de la clase Java) y el nombre de la columna en la bdd
	 * 
	 * @param con
	 *            conexion a bdd (no se cierra)
	 * @param nombreTabla
	 *            Nombre de la tabla
	 * @param posCol
	 *            posición de la columna en la tabla, desde 1
	 * @param val
	 *            valor de la columna
	 * @return <code>Columna</code> con valor, tipo de dato y nombre en bdd
	 * @throws SQLException
	 *             Error al leer los metadatos de la tabla
	 */
	public static Columna devolverTipoDatoColumna(Connection con, String nombreTabla, int posCol, String val)
			throws SQLException {
		try (Statement st = con.createStatement();
				ResultSet rs = st.executeQuery("SELECT * FROM " + nombreTabla + " WHERE 1 = 0")) {
			ResultSetMetaData metaDatos = rs.getMetaData();
			Columna columna = new Columna(val, metaDatos.getColumnClassName(posCol));
			columna.setNombreBdd(metaDatos.getColumnName(posCol));
			return columna;
		}
	}

}

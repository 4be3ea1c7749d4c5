package com.alderia.kernel.archivo.excel;

import com.alderia.kernel.exception.ArchivoException;
import com.alderia.kernel.exception.BddException;
import com.alderia.kernel.util.ConstanteTipoDato;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.poi.hssf.usermodel.HSSFDateUtil;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.usermodel.WorkbookFactory;

/**
 * @category Clase que permite mapear un archivo excel de MS a un formato
 *           personalizado a este FW, para luego ser almacenado en una base de
 *           datos
 */
public final class AdminExcel {

	/**
	 * Método para importar los datos del archivo Excel.
	 * 
	 * @param todasPaginas
	 *            booleano que determina si se va a procesar todas páginas del
	 *            libro (<code>true</code>) o sólo una(<code>false</code>)
	 * @param numeroHoja
	 *            Número de hoja a procesar (aplica para <code>false</code> en
	 *            parámetro todasPaginas)
	 * @param archivo
	 *            Documento Excel MS válido para mapear.
	 * @param cabecera
	 *            Fila con los alias y nombres en bdd de las columnas
	 * @return hojasExcel lista de hojas con los datos mapeados
	 * @throws Exception
	 */
	public static List<Hoja> importarDatos(boolean todasPaginas,
			int numeroHoja, File archivo, Fila cabecera)
			throws Exception {
		List<Hoja> hojasExcel = new ArrayList<Hoja>();
		// Read-only, so closing the book never writes the cell type changes back to the file.
		Workbook libro = WorkbookFactory.create(archivo, null, true);
		try {
			if (todasPaginas) {
				for (int i = 0; i < libro.getNumberOfSheets(); i++) {
					leerFilas(libro.getSheetAt(i), cabecera.getColumnas().size(), hojasExcel,
							cabecera);
				}
			} else {
				Sheet hoja = libro.getSheetAt(numeroHoja);
				leerFilas(hoja, cabecera.getColumnas().size(), hojasExcel,
						cabecera);
			}
		} finally {
			libro.close();
		}
		return hojasExcel;
	}

	/**
	 * Método que lee las filas del libro Excel enviado; la primera fila se
	 * guarda como cabecera de la hoja.
	 * 
	 * @param hoja
	 *            Hoja del Excel.
	 * @param numeroColumnas
	 *            Cantidad de columnas que se van a procesar
	 * @param hojasExcel
	 *            Objeto con hoja y filas para exportar los valores.
	 */
	private static void leerFilas(Sheet hoja, int numeroColumnas,
			List<Hoja> hojasExcel, Fila aliasCabecera) throws ArchivoException {

		Hoja hojaExcel = new Hoja();
		int i, j;

		for (i = 0; i <= hoja.getLastRowNum(); i++) {
			// leo fila actual
			Row filaExcel = hoja.getRow(i);

			Fila fila = new Fila();
			List<Columna> columnas = new ArrayList<Columna>();

			// itero la cantidad de columnas
			for (j = 0; j < numeroColumnas; j++) {

				// Leo la celda j actual
				// A blank row is missing from the sheet, so all its cells count as null.
				Cell celda = filaExcel == null ? null : filaExcel.getCell(j);
				if(celda == null){
					throw new ArchivoException("La fila Nro:" + i + " tiene columnas nulas. Revisar y volver a procesar");
				}
				Columna columna = new Columna();
				
				//Especificando tipo de dato
				columna.setTipoDato(devolverConstanteTipoDato(celda.getCellType()));
				columna.setAlias(aliasCabecera.getColumnas().get(j).getAlias());
				// // Tipo de celda
				if (celda.getCellType()==Cell.CELL_TYPE_NUMERIC && HSSFDateUtil.isCellDateFormatted(celda)) {
					columna.setValor(celda == null ? "" : celda.toString());
				} else {
					celda.setCellType(Cell.CELL_TYPE_STRING);
					columna.setValor(celda == null ? "" :celda.getStringCellValue());
				}
				columna.setNombreBdd(aliasCabecera.getColumnas().get(j).getNombreBdd());
				columnas.add(columna);
			}
			fila.setColumnas(columnas);
			// Posición de la fila
			fila.setPosicion(i);
			if (i == 0) {
				hojaExcel.setCabecera(fila);
			} else {
				hojaExcel.getFilas().add(fila);
			}
		}
		hojasExcel.add(hojaExcel);
	}

	/**
	 * Este devuelve la representación de una celda (columna) en texto, enviando
	 * 
	 * @param tipoDatoCelda
	 *            variable numérica con el tipo de dato (}Cell.CELL_TYPE_****}}
	 * @return <code>Constante tipoDato</code>
	 */
	private static String devolverConstanteTipoDato(int tipoDatoCelda) {
		String tipoDato;
		if (tipoDatoCelda == Cell.CELL_TYPE_STRING) {
			tipoDato = ConstanteTipoDato.CADENA.getTipoDato();
		} else if (tipoDatoCelda == Cell.CELL_TYPE_NUMERIC) {
			tipoDato = ConstanteTipoDato.FLOAT.getTipoDato();
		} else if (tipoDatoCelda == Cell.CELL_TYPE_BOOLEAN) {
			tipoDato = ConstanteTipoDato.BOOLEAN.getTipoDato();
		} else {
			tipoDato = ConstanteTipoDato.CADENA.getTipoDato();
		}
		return tipoDato;
	}

	/**
	 * Método que guarda en la bdd, en la tabla indicada, TODOS los registros
	 * del excel importado.
	 * 
	 * @param filas
	 *            Lista con todas las filas para guardar
	 * @param con
	 *            Conexion a la bdd (se cierra al terminar)
	 * @param tabla
	 *            Nombre de la tabla donde se insertan los registros
	 * @return <code>String</code> : Mensaje con el resultado de la inserción
	 */
	public static String guardarDatosImportados(
			List<Fila> filas, Connection con,
			String tabla) throws BddException {
		String mensaje = "Registrados guardados correctamente";
		PreparedStatement stIns = null;

		try {
			con.setAutoCommit(false);
			for (Fila fila : filas) {
				// Ejecutar insert sentencia sql
				if (stIns != null) {
					stIns.close();
					stIns = null;
				}
				try{
					stIns = prepararInsert(con, tabla, generarParametrosTipoDato(fila.getColumnas()));
					stIns.executeUpdate();
				}catch (Exception e) {
					System.err.println("Problema inserción:" + e.getMessage());
					e.printStackTrace();
					// Stops the import, so no row is committed and the caller gets the error.
					throw new SQLException(e.getMessage(), e);
				}
			}
			con.commit();
		} catch (SQLException e) {
			mensaje = "Error inserción:" + e.getMessage();
			try {
				con.rollback();
			} catch (SQLException ex) {
				ex.printStackTrace();
			}
		} finally {
			try {
				if (stIns != null) {
					stIns.close();
				}
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return mensaje;
	}

	private static PreparedStatement prepararInsert(Connection con, String tabla,
			Map<String, Object> parametros) throws SQLException {
		StringBuilder columnas = new StringBuilder();
		StringBuilder marcadores = new StringBuilder();
		List<Object> valores = new ArrayList<Object>();
		for (Map.Entry<String, Object> entrada : parametros.entrySet()) {
			if (columnas.length() > 0) {
				columnas.append(", ");
				marcadores.append(", ");
			}
			columnas.append(entrada.getKey());
			marcadores.append("?");
			valores.add(entrada.getValue());
		}
		PreparedStatement ps = con.prepareStatement("INSERT INTO " + tabla
				+ " (" + columnas + ") VALUES (" + marcadores + ")");
		for (int i = 0; i < valores.size(); i++) {
			ps.setObject(i + 1, valores.get(i));
		}
		return ps;
	}

	private static Map<String, Object> generarParametrosTipoDato(List<Columna> columnas) {
		// Instanciar el mapa con los tipo de datos
		Map<String, Object> parametros = new HashMap<String, Object>();

		for (Columna columna : columnas) {
			parametros.put(columna.getNombreBdd(), columna.getValor());
		}
		return parametros;
	}

	/**
	 * Método que genera un archivo excel válido con nombre:
	 * <code>nombreArchivo</code> y todas las filas con sus valores enviados en
	 * la Lista
	 * 
	 * @param archivoGenerar
	 *            File excel a generar
	 * @param nombreArchivo
	 *            Nombre del archivo a generar.
	 * @param filas
	 *            Lista de filas a exportar
	 * @throws ArchivoException
	 *             Error de archivo no válido.
	 */
	public static void exportarDatosExcel(File archivoGenerar,
			String nombreArchivo, List<Fila> filas) throws ArchivoException {
		HSSFWorkbook libroExcel = new HSSFWorkbook();
		HSSFSheet hojaExcel = libroExcel.createSheet(nombreArchivo);
		int indiceFila = 0;
		int indiceColumna = 0;
		for (Fila fila : filas) {
			HSSFRow row = hojaExcel.createRow(indiceFila);
			indiceColumna = 0;
			for (Columna colTmp : fila.getColumnas()) {
				Cell columnaExcel = row.createCell(indiceColumna);
				Object colVal = colTmp.getValor();
				if (colVal instanceof Date) {
					columnaExcel.setCellValue((Date) colVal);
				} else if (colVal instanceof Boolean) {
					columnaExcel.setCellValue((Boolean) colVal);
				} else if (colVal instanceof String) {
					columnaExcel.setCellValue((String) colVal);
				} else if (colVal instanceof Double) {
					columnaExcel.setCellValue((Double) colVal);
				}
				indiceColumna++;
			}
			indiceFila++;
		}
		try {
			FileOutputStream escritor = new FileOutputStream(archivoGenerar);
			libroExcel.write(escritor);
			escritor.close();
		} catch (FileNotFoundException e) {
			throw new ArchivoException("Archivo no encontrado:"
					+ archivoGenerar.getAbsolutePath());
		} catch (IOException e) {
			throw new ArchivoException("Error I/O:" + e.getMessage());
		}
	}
}

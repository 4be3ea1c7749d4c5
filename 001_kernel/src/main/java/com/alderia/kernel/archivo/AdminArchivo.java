package com.alderia.kernel.archivo;

import com.alderia.kernel.archivo.excel.AdminExcel;
import com.alderia.kernel.archivo.excel.Columna;
import com.alderia.kernel.archivo.excel.Fila;
import com.alderia.kernel.bdd.AdminConexion;
import com.alderia.kernel.core.negocio.ConstanteNegocio;
import com.alderia.kernel.exception.ArchivoException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Clase para archivos (escritura, lectura, etc.)
 * 
 */
public class AdminArchivo {
	/**
	 * Permite crear un directorio con el nombre dado. El Nombre partirá de la
	 * ruta especificada
	 * 
	 * @param nombreDirectorio
	 *            Nombre del directorio a crear
	 * @param path
	 *            Ruta a la que se antepone el nombre del directorio
	 * @throws SecurityException
	 *             Incidente de seguridad del S.O
	 */
	public static File crearDirectorio(String nombreDirectorio, String path)
			throws SecurityException {
		File directorio = new File(path + nombreDirectorio);
		if (!directorio.exists()) {			
			directorio.mkdir();
			directorio.setWritable(true);
		}
		return directorio;
	}

	/**
	 * Permite copiar contenido (caracteres) desde un archivo a otro
	 * 
	 * @param archivoOrigen
	 *            <code>java.io.File</code> : Archivo ORIGEN de texto (xml, html,
	 *            etc.)
	 * @param archivoDestino
	 *            <code>java.io.File</code> : Archivo al que se le guardará el texto
	 * @throws FileNotFoundException
	 *             Archivo no encontrado
	 * @throws IOException
	 *             Error de escritura o lectura
	 * @throws ClassNotFoundException
	 *             Clase no encontrada
	 */
	public static boolean copiarContenidoArchivo(File archivoOrigen,
			File archivoDestino) throws FileNotFoundException, IOException,
			ClassNotFoundException {
		boolean banderaCopiar = false;

    	FileReader lectorArchivoOrigen = new FileReader(archivoOrigen); // Stream lector en archivo origen
		BufferedReader lectorCompuesto = new BufferedReader(lectorArchivoOrigen); // Stream lector compuesto
		FileWriter escritorArchivoDestino = new FileWriter(archivoDestino); // Stream escritor en archivo destino
		BufferedWriter escritorCompuesto = new BufferedWriter(escritorArchivoDestino); // Stream escritor compuesto

		// leer archivoOrigen
		String lineaTmp = null;
		while ((lineaTmp = lectorCompuesto.readLine()) != null) {
			escritorCompuesto.write(lineaTmp);
			escritorCompuesto.newLine();
		}
		// cerrar todos los streams abiertos
		lectorCompuesto.close();
		escritorCompuesto.close();
		banderaCopiar = true;
		return banderaCopiar;
	}

	/**
	 * Método que permite eliminar cualquier archivo/carpeta(ojo)/directorio
	 * 
	 * @param archivoDirectorioEliminar
	 *            <code>String</code>Dirección completa del archivo o directorio a
	 *            eliminar
	 * @return <code>boolean</code>
	 */
	public static boolean eliminarArchivoDirectorio(
			String archivoDirectorioEliminar) throws SecurityException {
		boolean banBor = false;
		File archivo = new File(archivoDirectorioEliminar);
		if(archivo.exists()){
			banBor = archivo.delete();
		}
		return banBor;
	}

	/**
	 * Recupera una lista con todos los archivos contenidos en el directorio pasado como argumento
	 * @param directorio <code>File</code> : Directorio a listar en busca de archivos
	 * @return File[] :  Array de archivos contenidos en el directorio dado
	 * @throws IOException Excepción I/O
	 */
	public static File[] recuperarArchivosDirectorio(File directorio)throws IOException{
		File[] archivos = null;
		if(directorio.exists() && directorio.isDirectory()){
			archivos = directorio.listFiles();
		}
		return archivos;
	}
	
	/**
	 * Permite escribir información en un archivo en base a la lista de información pasada
	 * Este contenido podrá sobreescribirse o no al archivo enviado (fichero enviado)
	 * @param contenido Lista cuyos elementos se escriben, uno por línea
	 * @param actualizar <code>true</code> añade al contenido del archivo, <code>false</code> lo sobreescribe
	 * @param directorio Directorio del archivo
	 * @param nombre Nombre del archivo
	 * @return File Archivo escrito
	 * @throws IOException Error de escritura
	 */
	public File escribirArchivo(List<?> contenido, boolean actualizar, String directorio, String nombre)
			throws IOException {
		File archivo = new File(directorio + File.separatorChar + nombre);
		BufferedWriter escritor = new BufferedWriter(new FileWriter(archivo, actualizar));
		for (Object linea : contenido) {
			escritor.write(linea.toString());
			escritor.newLine();
		}
		escritor.close();
		return archivo;
	}
	
	/**
	 * Se permitirá copiar o cortar un archivo (dependiendo del segundo argumento)
	 * @param archivo Archivo a copiar o cortar
	 * @param cortar <code>true</code> elimina el archivo original luego de copiarlo
	 * @param directorio Directorio destino, el archivo conserva su nombre
	 * @return <code>true</code> si se copió (y eliminó, al cortar) el archivo
	 * @throws IOException Error de lectura o escritura
	 */
	public boolean moverArchivo(File archivo, boolean cortar, String directorio) throws IOException {
		File destino = new File(directorio + File.separatorChar + archivo.getName());
		Files.copy(archivo.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
		if (cortar) {
			return archivo.delete();
		}
		return true;
	}
	
	/**
	 * Método para leer un archivo y devolverlo como una cadena (String)
	 * @param archivoLeer Archivo a leer
	 * @return contenido el archivo como un String de múltiples líneas
	 * @throws FileNotFoundException El sistema no encuentra el archivo indicado el archivo
	 * @throws IOException Error I/O
	 */
	public static String leerArchivo(File archivoLeer)throws FileNotFoundException, IOException{
		StringBuilder reporte = new StringBuilder();
		if(archivoLeer.exists()){
			BufferedReader lector = new BufferedReader(new FileReader(archivoLeer));
			String linea = null;
			while((linea = lector.readLine()) != null){
				reporte.append(linea);
				reporte.append("\n");
			}
			lector.close();
		}
		return reporte.toString();
	}
	
	/**
	 * Devuelve la extensión de un archivo
	 * @param file
	 * @return cadena con la extension del archivo.
	 * @throws Exception 
	 */
	public static String obtenerExtensionArchivo(File file) throws Exception{
		if(file != null){
			if(!file.isDirectory()){
				int indPunto = file.getName().lastIndexOf(".");//En el peor de los casos no habrá extensión
				if (indPunto < 0) {
					return "";
				}
				return file.getName().substring(indPunto, file.getName().length());
			}else{
				throw new Exception("El archivo es un directorio");
			}
		}else{
			throw new Exception("El archivo no existe");
		}
	}
	
	/**
	 * Este método admite como argumento, la ruta completa del del archivo CSV, 
	 * el delimitador de valores y el nombre de la tabla sobre la cual se realizará el mapeo
	 * @param archivoImportacion File CSV con los datos a importar
	 * @param separador String donde se encuentra el separador de columnas por registro
	 * @param nombreTabla Nombre de la tabla donde se van a importar los datos
	 * @param con conexion a bdd
	 * @return <code>Lista de filas</code>
	 * @throws Exception excepción
	 */
	public static List<Fila> importarDatosCSV(File archivoImportacion, String separador, String nombreTabla, Connection con)
			throws Exception {
		List<Fila> filas = new ArrayList<Fila>();
    	BufferedReader lectorMultilinea = new BufferedReader(new FileReader(archivoImportacion)); 
    	String linea = null;
    	while ((linea = lectorMultilinea.readLine()) != null) {
    		String[] lineaSegmentada = linea.split(Pattern.quote(separador));
    		Fila fila = new Fila();
    		List<Columna> columnas = new ArrayList<Columna>();
    		int posCol = 1;
    		for(String val : lineaSegmentada){
    			Columna col = AdminConexion.devolverTipoDatoColumna(con, nombreTabla, posCol, val);
    			columnas.add(col);
    			posCol++;
    		}
    		fila.setColumnas(columnas);
    		filas.add(fila);
    	}
    	lectorMultilinea.close();
		return filas;
	}

	/**
	 * Este método recibe como parámetros la lista de filas a exportar, el nombre del archivo, el 
	 * directorio donde se generará el archivo exportado, el separador de columnas y retorna el archivo generado
	 * @param filas Lista de registros para exportar
	 * @param nombreArchivo Nombre que llevará el archivo generado
	 * @param path ruta donde se generará el archivo
	 * @param tipoExportacion CSV( 0 , para nomenclatura VALOR1,VALOR2) o EXCEL (1)
	 * @param separador separador de columnas
	 * @return File Archivo generado previamente
	 * @throws IOException
	 * @throws ArchivoException Error generado
	 */
	public static File exportarDatos(List<Fila> filas, String nombreArchivo,
			String path, int tipoExportacion, String separador)
			throws IOException, ArchivoException {
		String pathCompleto = path + File.separatorChar
				+ nombreArchivo;
		File archivoGenerar = new File(pathCompleto);
		if (!archivoGenerar.exists()) {
			archivoGenerar.createNewFile();
		}
		// EXCEL
		if (tipoExportacion == ConstanteNegocio.EXCEL_VALOR.getValorNumerico()) {
			AdminExcel.exportarDatosExcel(archivoGenerar, nombreArchivo, filas);
		} else {// CSV
			FileWriter escritorSimple = new FileWriter(archivoGenerar); // Stream escritor en archivo destino
			BufferedWriter escritorLinea = new BufferedWriter(escritorSimple); // Stream escritor
			for (Fila fila : filas) {
				StringBuilder lineaTmp = new StringBuilder();
				for (Columna colTmp : fila.getColumnas()) {
					lineaTmp.append(colTmp.getValor()).append(separador);
				}
				lineaTmp.delete(lineaTmp.length() - separador.length(),
						lineaTmp.length());// eliminar el separador de más
				lineaTmp.append("\n");
				escritorLinea.write(lineaTmp.toString());
			}
			escritorLinea.close();
			escritorSimple.close();
		}
		return archivoGenerar;
	}

	public static File guardaBlobEnFicheroTemporal(InputStream stream, String path)
			throws IOException {
		File f = new File(path);
			FileOutputStream out = new FileOutputStream(f.getAbsolutePath());		
			int c = 0;			
			while ((c = stream.read()) >= 0) {				
				out.write(c);
			}			
			out.flush();
			out.close();			
		return f;
	}


}

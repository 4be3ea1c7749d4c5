/*
 * Exercises the file helpers in AdminArchivo and the spreadsheet import and export in AdminExcel.
 * They run against real files in a per-test temporary folder and, for the CSV-to-table path,
 * against an in-memory H2 database. Rows are built with the fila helper, which also serves as the
 * column template passed to imports. After each read, abiertos checks on Linux that no descriptor
 * of the process still points at the file. So these tests also assert that every stream the
 * helpers open gets closed, including on the error path.
 */
package com.alderia.kernel.archivo;

import com.alderia.kernel.archivo.excel.AdminExcel;
import com.alderia.kernel.archivo.excel.Columna;
import com.alderia.kernel.archivo.excel.Fila;
import com.alderia.kernel.archivo.excel.Hoja;
import com.alderia.kernel.exception.ArchivoException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestAdminArchivo {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Builds a row whose columns hold the given values in order, with database names COL0, COL1
	 * and so on. The import tests pass such a row as the template and expect those names back on
	 * the imported columns.
	 */
	private static Fila fila(Object... valores) {
		Fila fila = new Fila();
		Columna[] columnas = new Columna[valores.length];
		for (int i = 0; i < valores.length; i++) {
			columnas[i] = new Columna(valores[i], null, "COL" + i, "alias" + i, false);
		}
		fila.setColumnas(Arrays.asList(columnas));
		return fila;
	}

	/** Cuenta los descriptores de este proceso (Linux) que siguen abiertos sobre el archivo. */
	private static long abiertos(File archivo) throws Exception {
		// Each entry under /proc/self/fd is a symbolic link to whatever that descriptor has open.
		// A link that cannot be read, for example one closed during the listing, counts as no
		// match. The comparison uses the absolute path, so a relative File still matches.
		try (Stream<Path> fds = Files.list(Paths.get("/proc/self/fd"))) {
			return fds.filter(fd -> {
				try {
					return Files.readSymbolicLink(fd).equals(archivo.toPath().toAbsolutePath());
				} catch (Exception e) {
					return false;
				}
			}).count();
		}
	}

	@Test
	public void testAyudantesArchivo() throws Exception {
		String raiz = carpeta.getRoot().getPath() + File.separator;
		File dir = AdminArchivo.crearDirectorio("datos", raiz);
		Assert.assertTrue(dir.isDirectory());
		File origen = new File(dir, "origen.txt");
		// Files.write ends every line with the platform separator, which on Linux gives the
		// newline-terminated text expected back from leerArchivo below.
		Files.write(origen.toPath(), Arrays.asList("uno", "dos", "tres"));
		File copia = new File(dir, "copia.txt");
		Assert.assertTrue(AdminArchivo.copiarContenidoArchivo(origen, copia));
		Assert.assertEquals("uno\ndos\ntres\n", AdminArchivo.leerArchivo(copia));
		Assert.assertEquals(0, abiertos(copia));
		// The directory holds exactly the source and the copy, hence 2. On a plain file the
		// listing is expected to be null rather than empty.
		Assert.assertEquals(2, AdminArchivo.recuperarArchivosDirectorio(dir).length);
		Assert.assertNull(AdminArchivo.recuperarArchivosDirectorio(copia));
		Assert.assertEquals(".txt", AdminArchivo.obtenerExtensionArchivo(copia));
		// A name without a dot yields an empty extension, while a directory or null is expected to
		// raise an exception.
		Assert.assertEquals("", AdminArchivo.obtenerExtensionArchivo(new File(dir, "sinExtension")));
		Assert.assertThrows(Exception.class, () -> AdminArchivo.obtenerExtensionArchivo(dir));
		Assert.assertThrows(Exception.class, () -> AdminArchivo.obtenerExtensionArchivo(null));
		File blob = AdminArchivo.guardaBlobEnFicheroTemporal(new ByteArrayInputStream(new byte[] { 1, 2, 3 }),
				raiz + "blob.bin");
		Assert.assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(blob.toPath()));
		Assert.assertTrue(AdminArchivo.eliminarArchivoDirectorio(copia.getPath()));
		// The second delete finds nothing and reports false, and reading the now missing file is
		// expected to give an empty string instead of failing.
		Assert.assertFalse(AdminArchivo.eliminarArchivoDirectorio(copia.getPath()));
		Assert.assertEquals("", AdminArchivo.leerArchivo(copia));
	}

	@Test
	public void testEscribirYMoverArchivo() throws Exception {
		AdminArchivo admin = new AdminArchivo();
		String dir = carpeta.getRoot().getPath();
		// Each list element is written on its own line through its string form, so the Integer 1
		// becomes "1". The boolean selects append (true) or overwrite (false), as the next three
		// calls show.
		File archivo = admin.escribirArchivo(Arrays.asList("a", 1), false, dir, "lista.txt");
		admin.escribirArchivo(Arrays.asList("b"), true, dir, "lista.txt");
		Assert.assertEquals("a\n1\nb\n", AdminArchivo.leerArchivo(archivo));
		admin.escribirArchivo(Arrays.asList("c"), false, dir, "lista.txt");
		Assert.assertEquals("c\n", AdminArchivo.leerArchivo(archivo));
		File destino = carpeta.newFolder("destino");
		// Moving with false leaves the source in place, acting as a copy. With true the source is
		// removed, and both destinations end with the same content.
		Assert.assertTrue(admin.moverArchivo(archivo, false, destino.getPath()));
		Assert.assertTrue(archivo.exists());
		File otro = carpeta.newFolder("otro");
		Assert.assertTrue(admin.moverArchivo(archivo, true, otro.getPath()));
		Assert.assertFalse(archivo.exists());
		Assert.assertEquals("c\n", AdminArchivo.leerArchivo(new File(destino, "lista.txt")));
		Assert.assertEquals("c\n", AdminArchivo.leerArchivo(new File(otro, "lista.txt")));
	}

	@Test
	public void testExportarEImportarExcel() throws Exception {
		// The first row becomes the header line or first sheet row. The numbers are Doubles, which
		// the CSV writer renders as 30.0 and 41.0.
		List<Fila> filas = Arrays.asList(fila("nombre", "edad"), fila("Ana", 30d), fila("Luis", 41d));
		String dir = carpeta.getRoot().getPath();
		// Format 0 writes delimited text with the given separator. Format 1 below writes an .xls
		// workbook whose sheet is named after the file.
		File csv = AdminArchivo.exportarDatos(filas, "personas.csv", dir, 0, ";");
		Assert.assertEquals("nombre;edad\nAna;30.0\nLuis;41.0\n", AdminArchivo.leerArchivo(csv));
		File xls = AdminArchivo.exportarDatos(filas, "personas.xls", dir, 1, ";");
		File conBlanco = new File(dir, "blanco.xls");
		try (HSSFWorkbook libro = new HSSFWorkbook(new FileInputStream(xls))) {
			Sheet hoja = libro.getSheet("personas.xls");
			Assert.assertEquals("Luis", hoja.getRow(2).getCell(0).getStringCellValue());
			Assert.assertEquals(41d, hoja.getRow(2).getCell(1).getNumericCellValue(), 0);
			// una fila en blanco entre los datos
			hoja.shiftRows(2, 2, 1);
			try (FileOutputStream salida = new FileOutputStream(conBlanco)) {
				libro.write(salida);
			}
		}
		ArchivoException error = Assert.assertThrows(ArchivoException.class,
				() -> AdminExcel.importarDatos(false, 0, conBlanco, fila("", "")));
		Assert.assertEquals("La fila Nro:2 tiene columnas nulas. Revisar y volver a procesar", error.getMessage());
		// The failed import must still have closed the workbook file.
		Assert.assertEquals(0, abiertos(conBlanco));
		List<Hoja> hojas = AdminExcel.importarDatos(false, 0, xls, fila("", ""));
		List<Fila> importadas = hojas.get(0).getFilas();
		// Imported rows exclude the header, so two data rows remain.
		Assert.assertEquals(2, importadas.size());
		Assert.assertEquals("Ana", importadas.get(0).getColumnas().get(0).getValor());
		Assert.assertEquals("Luis", importadas.get(1).getColumnas().get(0).getValor());
		Assert.assertEquals("COL1", importadas.get(1).getColumnas().get(1).getNombreBdd());
		// With the first flag set to true, the call is still expected to return a one-element
		// list.
		Assert.assertEquals(1, AdminExcel.importarDatos(true, 0, xls, fila("", "")).size());
		Assert.assertEquals(0, abiertos(xls));
	}

	@Test
	public void testImportarCSVYGuardar() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive after its last connection closes,
		// so the table created here is still there for later connections.
		String url = "jdbc:h2:mem:importar;DB_CLOSE_DELAY=-1";
		try (Connection con = DriverManager.getConnection(url)) {
			con.createStatement().execute("CREATE TABLE persona (nombre VARCHAR(20), edad INT)");
		}
		File csv = carpeta.newFile("personas.csv");
		Files.write(csv.toPath(), Arrays.asList("Ana|30", "Luis|41"));
		Connection con = DriverManager.getConnection(url);
		List<Fila> filas = AdminArchivo.importarDatosCSV(csv, "|", "persona", con);
		Assert.assertEquals(0, abiertos(csv));
		Columna edad = filas.get(1).getColumnas().get(1);
		Assert.assertEquals("41", edad.getValor());
		// The column name comes from the table metadata, and H2 stores unquoted identifiers in
		// upper case, hence EDAD. The type is the Java class name for INT.
		Assert.assertEquals("EDAD", edad.getNombreBdd());
		Assert.assertEquals("java.lang.Integer", edad.getTipoDato());
		Assert.assertEquals("java.lang.String", filas.get(0).getColumnas().get(0).getTipoDato());
		Assert.assertEquals("Registrados guardados correctamente", AdminExcel.guardarDatosImportados(filas, con, "persona"));
		// Saving is expected to close the connection it was given, which is why a new one is
		// opened for the second run.
		Assert.assertTrue(con.isClosed());
		// una fila que no se puede insertar deja la tabla como estaba y se informa el error
		Files.write(csv.toPath(), Arrays.asList("Rosa|25", "Pedro|edad"));
		con = DriverManager.getConnection(url);
		filas = AdminArchivo.importarDatosCSV(csv, "|", "persona", con);
		// The text edad cannot be stored in an INT column, so the insert fails. The query below
		// proves that no row of this run was kept: the new row's age 25 would sort first, yet only
		// the two earlier rows come back.
		Assert.assertTrue(AdminExcel.guardarDatosImportados(filas, con, "persona").startsWith("Error inserción:"));
		try (Connection otra = DriverManager.getConnection(url);
				ResultSet rs = otra.createStatement().executeQuery("SELECT nombre, edad FROM persona ORDER BY edad")) {
			Assert.assertTrue(rs.next());
			Assert.assertEquals("Ana", rs.getString(1));
			Assert.assertEquals(30, rs.getInt(2));
			Assert.assertTrue(rs.next());
			Assert.assertEquals("Luis", rs.getString(1));
			Assert.assertFalse(rs.next());
		}
	}

}

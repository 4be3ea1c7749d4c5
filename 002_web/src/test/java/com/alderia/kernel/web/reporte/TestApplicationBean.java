/*
 * Exercises ApplicationBean's report generation from an H2 data source, from a list of beans, as
 * bytes and as a mail attachment. It also covers a dynamic report built from field definitions and
 * the reordering of those fields. The Jasper template is compiled once, and every request for its
 * path on the mocked external context returns it. The mocked response collects each report's bytes
 * so that verificarFormato can check the output format.
 */
package com.alderia.kernel.web.reporte;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.alderia.kernel.reporte.ConfiguracionReporte;
import com.alderia.kernel.reporte.dinamico.CampoReporte;
import com.alderia.kernel.reporte.dinamico.TablaReporte;
import com.alderia.kernel.web.ContextoFaces;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.faces.context.FacesContext;
import javax.mail.internet.MimeMultipart;

import net.sf.jasperreports.engine.JasperCompileManager;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class TestApplicationBean {

	/**
	 * A plain bean whose getters supply the report fields; the scheduled report test also uses it.
	 */
	public static class Persona {
		private String ciudad, nombre;
		private Integer edad;

		public Persona(String ciudad, String nombre, Integer edad) {
			this.ciudad = ciudad;
			this.nombre = nombre;
			this.edad = edad;
		}

		public String getCiudad() {
			return ciudad;
		}

		public String getNombre() {
			return nombre;
		}

		public Integer getEdad() {
			return edad;
		}
	}

	private static byte[] reporte;
	private static JdbcDataSource ds = new JdbcDataSource();
	private FacesContext contexto;
	private ApplicationBean bean = new ApplicationBean();

	@BeforeClass
	public static void compilar() throws Exception {
		ByteArrayOutputStream compilado = new ByteArrayOutputStream();
		JasperCompileManager.compileReportToStream(
				TestApplicationBean.class.getResourceAsStream("/reporte/personas.jrxml"), compilado);
		reporte = compilado.toByteArray();
		// DB_CLOSE_DELAY=-1 keeps the in-memory database and its rows after this connection
		// closes.
		ds.setURL("jdbc:h2:mem:reportes;DB_CLOSE_DELAY=-1");
		try (Connection con = ds.getConnection()) {
			con.createStatement().execute("CREATE TABLE persona (nombre VARCHAR(20), edad INT)");
			con.createStatement().execute("INSERT INTO persona VALUES ('Ana', 30), ('Luis', 41)");
		}
	}

	@Before
	public void instalar() {
		contexto = ContextoFaces.instalar();
		// thenAnswer builds a new stream on each call. A single stream returned by thenReturn
		// would already be consumed after the first report read it.
		when(contexto.getExternalContext().getResourceAsStream("/reportes/personas.jasper"))
				.thenAnswer(i -> new ByteArrayInputStream(reporte));
	}

	@After
	public void quitar() {
		ContextoFaces.quitar();
	}

	private static ConfiguracionReporte configuracion(String formato) {
		// The directory and file name match the path stubbed in instalar; the sixth argument is
		// the output MIME type.
		return new ConfiguracionReporte("/reportes/", null, "personas.jasper", null, null, formato,
				new HashMap<String, Object>());
	}

	/**
	 * Checks only a signature per format: the text header for PDF and RTF, the first four bytes
	 * against a fixed value for Excel, and otherwise the presence of a name and an age from the
	 * data.
	 */
	private static void verificarFormato(String formato, byte[] cuerpo) {
		String texto = new String(cuerpo);
		if (formato.equals("application/pdf")) {
			Assert.assertTrue(texto.startsWith("%PDF"));
		} else if (formato.equals("application/vnd.ms-excel")) {
			Assert.assertEquals(0xD0CF11E0, java.nio.ByteBuffer.wrap(cuerpo).getInt());
		} else if (formato.equals("application/rtf")) {
			Assert.assertTrue(texto.startsWith("{\\rtf"));
		} else {
			Assert.assertTrue(texto, texto.contains("Luis") && texto.contains("41"));
		}
	}

	@Test
	public void testGenerarReporteDesdeBdd() throws Exception {
		for (String formato : new String[] { "application/pdf", "text/html", "application/vnd.ms-excel" }) {
			// A fresh buffer per format, so each check sees only that report's output.
			ByteArrayOutputStream cuerpo = ContextoFaces.respuesta(contexto);
			bean.generarReporte(ds, configuracion(formato), "personas");
			verificarFormato(formato, cuerpo.toByteArray());
		}
		// A default configuration is expected to fail with ClassNotFoundException.
		Assert.assertThrows(ClassNotFoundException.class,
				() -> bean.generarReporte(ds, new ConfiguracionReporte(), "personas"));
	}

	@Test
	public void testGenerarReporteBean() throws Exception {
		ByteArrayOutputStream cuerpo = ContextoFaces.respuesta(contexto);
		List<Object> personas = Arrays.asList(new Persona("Quito", "Luis", 41));
		// The report is filled from the bean getters instead of the database.
		bean.generarReporteBean("text/html", personas, configuracion("text/html"), "personas");
		verificarFormato("text/html", cuerpo.toByteArray());
	}

	@Test
	public void testGenerarReporteBytesYCorreo() throws Exception {
		verificarFormato("application/pdf",
				bean.generarReporteBytes(ds, new HashMap<String, Object>(), "/reportes/personas.jasper").toByteArray());
		GreenMail servidor = new GreenMail(ServerSetup.dynamicPort(new ServerSetup[] { ServerSetupTest.SMTP }));
		servidor.start();
		try {
			servidor.setUser("usuario@localhost", "clave");
			Map<String, String> parametros = new HashMap<String, String>();
			parametros.put("Mail.usuario.valor", "usuario@localhost");
			parametros.put("Mail.clave.valor", "clave");
			parametros.put("Mail.protocolo.valor", "NO");
			parametros.put("Mail.smtpHost.valor", "127.0.0.1");
			parametros.put("Mail.smtpPort.valor", String.valueOf(servidor.getSmtp().getPort()));
			// Only SMTP is started in this test; the POP port entries are set to zero.
			parametros.put("Mail.popPort.valor", "0");
			parametros.put("Mail.potPortSocket.valor", "0");
			bean.generarReporteEnvioCorreo(ds, configuracion("application/pdf"), "Reporte", "Adjunto el reporte", true,
					parametros, "destino@localhost");
			// la página sigue su curso: no hay reporte escrito en la respuesta
			verify(contexto, never()).responseComplete();
			// The message holds the text body first and the PDF attachment second.
			MimeMultipart partes = (MimeMultipart) servidor.getReceivedMessages()[0].getContent();
			Assert.assertEquals("Adjunto el reporte", partes.getBodyPart(0).getContent());
			InputStream pdf = partes.getBodyPart(1).getInputStream();
			verificarFormato("application/pdf", pdf.readAllBytes());
		} finally {
			servidor.stop();
		}
	}

	@Test
	public void testReporteDinamico() throws Exception {
		List<CampoReporte> campos = new ArrayList<CampoReporte>();
		// The three fields share one table definition, and the integers give their initial order.
		TablaReporte tabla = new TablaReporte("persona", "p", "persona", campos);
		campos.add(new CampoReporte("ciudad", "java.lang.String", 0, true, true, tabla));
		campos.add(new CampoReporte("nombre", "java.lang.String", 1, false, true, tabla));
		campos.add(new CampoReporte("edad", "java.lang.Integer", 2, false, true, tabla));
		List<Object> datos = Arrays.asList(new Persona("Guayaquil", "Ana", 30), new Persona("Quito", "Luis", 41),
				new Persona("Quito", "Rosa", 25));
		for (String formato : new String[] { "application/pdf", "text/html", "application/vnd.ms-excel",
				"application/rtf" }) {
			ByteArrayOutputStream cuerpo = ContextoFaces.respuesta(contexto);
			// A null result with no FacesMessage added means each format rendered without error.
			Assert.assertNull(bean.generar(configuracion(formato), campos, datos));
			verificarFormato(formato, cuerpo.toByteArray());
		}
		verify(contexto, never()).addMessage(any(), any());
		Map<String, String> parametros = new HashMap<String, String>();
		// Reordering reads the position to move from the request parameters, so a real map is
		// stubbed and then changed between calls.
		when(contexto.getExternalContext().getRequestParameterMap()).thenReturn(parametros);
		parametros.put("posicionActualUp", "1");
		// Moving index 1 up swaps it with index 0 and renumbers orden to match the new positions,
		// giving nombre, ciudad, edad.
		bean.reordenarArriba(campos);
		Assert.assertEquals("nombre", campos.get(0).getNombreCampo());
		Assert.assertEquals("ciudad", campos.get(1).getNombreCampo());
		Assert.assertEquals(Integer.valueOf(0), campos.get(0).getOrden());
		Assert.assertEquals(Integer.valueOf(1), campos.get(1).getOrden());
		parametros.put("posicionActualDown", "2");
		// Moving the last field down leaves the list unchanged.
		bean.reordenarAbajo(campos);
		Assert.assertEquals("edad", campos.get(2).getNombreCampo());
		parametros.put("posicionActualDown", "1");
		// Moving index 1 down swaps ciudad and edad, giving nombre, edad, ciudad, with ciudad now
		// at order 2.
		bean.reordenarAbajo(campos);
		Assert.assertEquals("edad", campos.get(1).getNombreCampo());
		Assert.assertEquals(Integer.valueOf(2), campos.get(2).getOrden());
	}

}

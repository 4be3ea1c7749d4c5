/*
 * Runs ReporteCalendarizadoJob once through a real Quartz scheduler and checks the mail it sends.
 * The report definition, with its fields and sorted rows, reaches the job through the JobDataMap.
 * The job is expected to render a PDF and mail it through the JVM's default mail session, which
 * this test points at a local GreenMail SMTP server. The assertions then unpack the message, the
 * PDF attachment and its compressed page content.
 */
package com.alderia.kernel.web.quartz;

import com.alderia.kernel.reporte.dinamico.CampoReporte;
import com.alderia.kernel.web.reporte.TestApplicationBean.Persona;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.zip.InflaterInputStream;

import javax.mail.Session;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.junit.Assert;
import org.junit.Test;
import org.quartz.JobBuilder;
import org.quartz.JobDataMap;
import org.quartz.Scheduler;
import org.quartz.TriggerBuilder;
import org.quartz.impl.StdSchedulerFactory;

public class TestReporteCalendarizadoJob {

	@Test
	public void testEnviarReporteCalendarizado() throws Exception {
		GreenMail servidor = new GreenMail(ServerSetup.dynamicPort(new ServerSetup[] { ServerSetupTest.SMTP }));
		servidor.start();
		Properties propiedades = new Properties();
		propiedades.setProperty("org.quartz.scheduler.instanceName", "pruebaReportes");
		// A single worker thread and an in-memory job store keep the scheduler self-contained, so
		// nothing persists after shutdown.
		propiedades.setProperty("org.quartz.threadPool.threadCount", "1");
		propiedades.setProperty("org.quartz.jobStore.class", "org.quartz.simpl.RAMJobStore");
		Scheduler scheduler = new StdSchedulerFactory(propiedades).getScheduler();
		try {
			// The SMTP account is registered with the credentials the job is expected to log in
			// with.
			servidor.setUser("info@ejemplosoft.example", "SMTP_PASSWORD");
			// la sesión por defecto apunta el job al servidor de esta máquina
			Properties correo = new Properties();
			correo.setProperty("mail.smtp.host", "127.0.0.1");
			correo.setProperty("mail.smtp.port", String.valueOf(servidor.getSmtp().getPort()));
			// getDefaultInstance keeps the properties of its first call for the whole JVM. This
			// redirect therefore takes effect only when no earlier code in the JVM created the
			// default session.
			Session.getDefaultInstance(correo);
			ReporteCalendarizado<Persona> reporte = new ReporteCalendarizado<Persona>();
			reporte.setListaCampos(Arrays.asList(new CampoReporte("nombre", "java.lang.String", 0, false, true, null),
					new CampoReporte("edad", "java.lang.Integer", 1, false, true, null)));
			reporte.setDatosOrdenados(Arrays.asList(new Persona("Quito", "Luis", 41), new Persona("Quito", "Ana", 30)));
			JobDataMap datos = new JobDataMap();
			// The job reads the report under this key.
			datos.put("reporteCalendarizado", reporte);
			scheduler.scheduleJob(JobBuilder.newJob(ReporteCalendarizadoJob.class).usingJobData(datos).build(),
					TriggerBuilder.newTrigger().startNow().build());
			scheduler.start();
			// Waits at most 20 seconds for one message to arrive.
			Assert.assertTrue(servidor.waitForIncomingEmail(20000, 1));
			MimeMessage mensaje = servidor.getReceivedMessages()[0];
			Assert.assertEquals("destinatario@correo.example", mensaje.getAllRecipients()[0].toString());
			MimeMultipart partes = (MimeMultipart) mensaje.getContent();
			Assert.assertEquals("Reporte Atenciones Semestrales", partes.getBodyPart(0).getContent());
			byte[] pdf = partes.getBodyPart(1).getInputStream().readAllBytes();
			String texto = new String(pdf, "ISO-8859-1");
			Assert.assertTrue(texto.startsWith("%PDF"));
			// el contenido de la página va comprimido (Flate) tras la palabra stream
			byte[] pagina = new InflaterInputStream(new ByteArrayInputStream(pdf, texto.indexOf("stream") + 7,
					pdf.length)).readAllBytes();
			String contenido = new String(pagina, "ISO-8859-1");
			// PDF text operators draw strings as parenthesised literals, so a name and an age from
			// the rows appear in that form.
			Assert.assertTrue(contenido, contenido.contains("(Luis)") && contenido.contains("(30)"));
		} finally {
			// shutdown(true) waits for a running job to finish before the mail server stops.
			scheduler.shutdown(true);
			servidor.stop();
		}
	}

}

/*
 * Sends and receives mail through the Mail helper against an in-process GreenMail server with SMTP
 * and POP3 on free ports. Each test gets a fresh server and a fresh parameter map holding the
 * configuration keys Mail reads: credentials, the protocol choice, hosts and ports. The tests
 * cover a multipart message with an attachment, delivery followed by retrieval from the inbox, and
 * an unencrypted send after an SMTPS attempt fails.
 */
package com.alderia.kernel.mail;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.util.HashMap;
import java.util.Map;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class TestMail {

	private GreenMail servidor;
	private Map<String, String> parametros = new HashMap<String, String>();

	@Before
	public void iniciar() {
		servidor = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3));
		servidor.start();
		// Registering the account lets the POP3 side log in with the same credentials given in the
		// parameters.
		servidor.setUser("usuario@localhost", "clave");
		parametros.put("Mail.usuario.valor", "usuario@localhost");
		parametros.put("Mail.clave.valor", "clave");
		// The value NO selects a plain, unencrypted connection; the last test shows that SMTPS
		// fails against this server.
		parametros.put("Mail.protocolo.valor", "NO");
		parametros.put("Mail.smtpHost.valor", "127.0.0.1");
		parametros.put("Mail.smtpPort.valor", String.valueOf(servidor.getSmtp().getPort()));
		parametros.put("Mail.popHost.valor", "127.0.0.1");
		parametros.put("Mail.popPort.valor", String.valueOf(servidor.getPop3().getPort()));
		// The POP3 port is given again under the potPortSocket key.
		parametros.put("Mail.potPortSocket.valor", String.valueOf(servidor.getPop3().getPort()));
	}

	@After
	public void detener() {
		servidor.stop();
	}

	@Test
	public void testEnviarConAdjunto() throws Exception {
		Mail.enviarCorreoDestinatarios("Con adjunto", "Cuerpo con adjunto", true,
				new ByteArrayDataSource("contenido".getBytes(), "text/plain"), "a.txt", true, parametros,
				"destino@localhost");
		MimeMessage recibido = servidor.getReceivedMessages()[0];
		Assert.assertEquals("Con adjunto", recibido.getSubject());
		MimeMultipart partes = (MimeMultipart) recibido.getContent();
		// With an attachment the message is multipart: the text body first, then the data source
		// under the given file name.
		Assert.assertEquals(2, partes.getCount());
		Assert.assertEquals("Cuerpo con adjunto", GreenMailUtil.getBody(partes.getBodyPart(0)));
		Assert.assertEquals("a.txt", partes.getBodyPart(1).getFileName());
		Assert.assertEquals("contenido", GreenMailUtil.getBody(partes.getBodyPart(1)));
	}

	@Test
	public void testEnviarYRecibir() throws Exception {
		Mail.enviarCorreoDestinatarios("Primero", "Texto uno", false, null, null, true, parametros, "usuario@localhost");
		Mail.enviarCorreoDestinatarios("Segundo", "Texto dos", false, null, null, false, parametros, "usuario@localhost");
		// Both messages went to the registered account, so the inbox holds exactly two, in sending
		// order.
		Message[] mensajes = Mail.recibirCorreos("INBOX", true, parametros);
		Assert.assertEquals(2, mensajes.length);
		Assert.assertEquals("Primero", mensajes[0].getSubject());
		Assert.assertEquals("Texto dos", mensajes[1].getContent().toString().trim());
	}

	@Test
	public void testEnviarSinCifrarTrasSMTPS() throws Exception {
		// el servidor de prueba no tiene SSL, así que el envío con SMTPS falla
		parametros.put("Mail.protocolo.valor", "SMTPS");
		Assert.assertThrows(Exception.class, () -> Mail.enviarCorreoDestinatarios("SSL", "Texto", false, null, null, true,
				parametros, "usuario@localhost"));
		parametros.put("Mail.protocolo.valor", "NO");
		// The map is read again on this call, so switching back to NO is enough. The first
		// received message is this one, which shows the failed SMTPS attempt delivered nothing.
		Mail.enviarCorreoDestinatarios("Sin cifrar", "Texto", false, null, null, true, parametros, "usuario@localhost");
		Assert.assertEquals("Sin cifrar", servidor.getReceivedMessages()[0].getSubject());
	}

}

package com.alderia.kernel.mail;

import java.util.Map;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Address;
import javax.mail.Authenticator;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Clase final con métodos para el envió de correos electrónicos
 * 
 */
public final class Mail {

	/**
	 * These are written by every initialisation and then read by the send and receive methods that
	 * follow it. The public methods are synchronized, so one call's account is never replaced by
	 * another's halfway through.
	 */
	private static String usuarioCuenta;
	private static String contraseniaCuenta;
	private static String protocolo;

	/**
	 * Inicializa datos para el servicio de envío de correo.
	 * 
	 * @param parametrosMail:
	 *            son datos necesarios para la autenticación del correo
	 * @param autentifica:
	 *            true solicita datos de autentificación, false no es necesario
	 *            autentificar
	 * @return Session
	 */
	private static Session inicializarServicioEmail(Map<String, String> parametrosMail, boolean autentifica) {

		usuarioCuenta = parametrosMail.get("Mail.usuario.valor");
		contraseniaCuenta = parametrosMail.get("Mail.clave.valor");
		// A missing protocol entry makes the switch below throw NullPointerException.
		protocolo = parametrosMail.get("Mail.protocolo.valor");

		// instancia un objeto de tipo propiedad, propio de esta sesión: las propiedades del sistema
		// solo sirven de valores por defecto y no guardan lo que se pone aquí
		Properties propiedadesMail = new Properties(System.getProperties());

		// Properties rejects null values, so a missing host or port entry throws
		// NullPointerException here.
		propiedadesMail.put("mail.smtp.host", parametrosMail.get("Mail.smtpHost.valor"));
		propiedadesMail.put("mail.smtp.port", parametrosMail.get("Mail.smtpPort.valor"));

		// SMTPS turns on SSL from the start and TLS upgrades with STARTTLS. "NO" or any unknown
		// value connects without encryption.
		switch (protocolo) {
		case "SMTPS":
			propiedadesMail.put("mail.smtp.ssl.enable", true);
			break;
		case "TLS":
			propiedadesMail.put("mail.smtp.starttls.enable", true);
			break;
		case "SSL":
			// SSL only swaps in the SSL socket factory class; it sets no separate socket factory
			// port for SMTP.
			propiedadesMail.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
			break;
		case "NO":
		default:
			break;
		}

		// These POP3 ports are only used by recibirCorreos; they are not needed for sending.
		propiedadesMail.put("mail.pop3.port", parametrosMail.get("Mail.popPort.valor"));
		propiedadesMail.put("mail.pop3.socketFactory.port", parametrosMail.get("Mail.potPortSocket.valor"));

		// With a null authenticator the session sends no credentials unless connect is given them
		// explicitly.
		Authenticator authenticator = null;
		if (autentifica) {
			propiedadesMail.put("mail.smtp.auth", true);
			// se crea al autentificador
			authenticator = new Authenticator() {
				// The credentials are captured when the authenticator is created, from the account
				// values just read.
				private PasswordAuthentication pa = new PasswordAuthentication(usuarioCuenta, contraseniaCuenta);

				@Override
				public PasswordAuthentication getPasswordAuthentication() {
					return pa;
				}
			};
		}

		// Se crea la sesión con las variables de configuración y autentificación
		Session session = Session.getInstance(propiedadesMail, authenticator);
		// Debugeo para log en consola
		session.setDebug(true);
		return session;
	}

	/**
	 * Método para enviar un correo normal
	 * 
	 * @param session,
	 *            sesión que se cargo previamente la prouiedades
	 * @param mensaje
	 * 
	 * @throws MessagingException
	 */
	private static void enviarCorreo(Session session, MimeMessage mensaje) throws MessagingException {
		Transport traMes = session.getTransport("smtp");
		// The transport authenticates with the account read from the parameters, whatever value
		// autentifica has.
		traMes.connect(usuarioCuenta, contraseniaCuenta);

		try {
			traMes.sendMessage(mensaje, mensaje.getAllRecipients());
		} finally {
			traMes.close();
		}
	}

	/**
	 * Método para enviar un correo con un archivo adjunto
	 * 
	 * @param session,
	 *            sesión que se cargo previamente la prouiedades
	 * @param mensaje
	 * @param adjunto
	 * @param nombreArchivo,
	 *            nombre del archivo adjunto
	 * @param messageCont
	 *            el contenido del mensaje
	 * @throws MessagingException
	 */
	private static void enviarCorreoAdjunto(Session session, MimeMessage mensaje, DataSource adjunto,
			String nombreArchivo, String messageCont) throws MessagingException {

		MimeBodyPart messageBodyPart = new MimeBodyPart();
		Multipart multipart = new MimeMultipart();

		// The multipart holds the text part and then the attachment part, because setContent
		// replaces the text body set earlier.
		MimeBodyPart textoBodyPart = new MimeBodyPart();
		textoBodyPart.setText(messageCont);
		multipart.addBodyPart(textoBodyPart);
		messageBodyPart.setDataHandler(new DataHandler(adjunto));
		messageBodyPart.setFileName(nombreArchivo);

		multipart.addBodyPart(messageBodyPart);
		// Se agrega el adjunto al mensaje
		mensaje.setContent(multipart);

		Transport traMes = session.getTransport("smtp");
		traMes.connect(usuarioCuenta, contraseniaCuenta);

		try {
			traMes.sendMessage(mensaje, mensaje.getAllRecipients());
		} finally {
			traMes.close();
		}
	}

	/**
	 * Metodo envió de correo
	 * 
	 * @param tituloMensaje
	 *            El tema del mensaje
	 * @param messageCont
	 *            el contenido del mensaje
	 * @param esAdjunto
	 *            true si lleva un adjunto.
	 * @param adjunto
	 *            en formato DataSource
	 * @param nombreArchivo
	 *            el nombre del archivo adjunto
	 * @param autentifica:
	 *            true solicita datos de autentificación, false no es necesario
	 *            autentificar
	 * @param parametrosMail:
	 *            tiene la información de como se debe conectar, el host como se
	 *            autentifica, el puerto entre otros
	 * @param addresses
	 * 
	 * @throws AddressException
	 * @throws MessagingException
	 */
	public static synchronized void enviarCorreoDestinatarios(String tituloMensaje, String messageCont, boolean esAdjunto,
			DataSource adjunto, String nombreArchivo, boolean autentifica, Map<String, String> parametrosMail,
			String... addresses) throws AddressException, MessagingException {

		// This must run first because it fills the account fields used for the From address and
		// for connect.
		Session session = inicializarServicioEmail(parametrosMail, autentifica);
		MimeMessage message = new MimeMessage(session);

		// The sender is always the account user name, so that value must be a valid e-mail
		// address.
		message.setFrom(new InternetAddress(usuarioCuenta));
		// Se obtiene un par de direciones válidas
		message.addRecipients(Message.RecipientType.TO, construirDireccionCorreo(addresses));
		message.setSubject(tituloMensaje);
		message.setText(messageCont);

		// When esAdjunto is true, adjunto and nombreArchivo must be provided.
		if (esAdjunto) {
			enviarCorreoAdjunto(session, message, adjunto, nombreArchivo, messageCont);
		} else {
			enviarCorreo(session, message);
		}
	}

	/**
	 * Este metodo transforma en un array de InternetAddress al array de cadenas
	 * enviado por parametro.
	 * 
	 * @param correos
	 *            el array de cadenas que contiene las direciones de correo.
	 * @return inertnetAddress, que son las direciones reconocidas por la libreria
	 *         de correo.
	 * 
	 * @throws AddressException
	 */
	private static Address[] construirDireccionCorreo(String... correos) throws AddressException {
		// Each string is parsed on its own. One malformed address throws AddressException and
		// nothing is sent.
		InternetAddress[] correosFormateados = new InternetAddress[correos.length];
		int i = 0;
		for (String mail : correos) {
			correosFormateados[i] = new InternetAddress(mail);
			i++;
		}
		return correosFormateados;
	}

	/**
	 * Recibe los mensajes por parte de JavaMail.
	 * 
	 * @param nombreCarpeta,
	 *            puede ser la BaserFolder, INBOX, SENT, etc, carpeta de correos que se puede traer
	 * @param autentifica:
	 *            true solicita datos de autentificación, false no es necesario
	 *            autentificar
	 * 
	 * @param parametrosMail:
	 *            tiene la información de como se debe conectar, el host como se
	 *            autentifica, el puerto entre otros
	 *
	 * @return Un vector con los mensajes recibidos.
	 * 
	 * @throws MessagingException
	 */
	public static synchronized Message[] recibirCorreos(String nombreCarpeta, boolean autentifica, Map<String, String> parametrosMail)
			throws MessagingException {
		Session sesion = inicializarServicioEmail(parametrosMail, autentifica);

		Store store = sesion.getStore("pop3");
		// POP3 uses its own host entry, separate from the SMTP host.
		store.connect(parametrosMail.get("Mail.popHost.valor"), usuarioCuenta, contraseniaCuenta);

		Folder folder = store.getFolder(nombreCarpeta);
		// se abre la carpeta en modo solo lectura
		folder.open(Folder.READ_ONLY);

		// The folder and store stay open here; the returned messages are read through them.
		return folder.getMessages();
	}

}

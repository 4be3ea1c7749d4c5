package com.alderia.kernel.util;

import java.sql.SQLException;

public final class UtilError {

	/**
	 * M&eacute;todo est&aacute;tico para recuperar y entregar mensajes de errores que se generan en el sistema.
	 * */
	public static String recuperarMensaje(Throwable causa) {
		StringBuilder mensaje = new StringBuilder("Error ");
		// A null causa takes the General branch, and getMessage then throws NullPointerException.
		if (causa instanceof SQLException) {
			mensaje.append(" SQL: ").append(causa.getMessage());
		} else  {
			mensaje.append("General: ").append(causa.getMessage());
		}
		return mensaje.toString();
	}

}

package com.alderia.kernel.exception;

/**
 * Clase para obtener detalladamente las excepciones para mostrarlas en la vista
 *
 */
public class AdminException {

	/**
	 * Método para validar la excepción y obtener su detalle. Se hace un recursividad
	 * para obtener la causa principal de la excepción
	 * 
	 * @param trw:
	 *            la excepción causante
	 * @param detalleAnterior:
	 *            si es recursivo concatena al detalle anterior
	 * @return String
	 */
	public static String validarException(Throwable trw, String detalleAnterior) {
		// The result starts from detalleAnterior, and only the root cause adds text to it.
		// Intermediate causes in the chain add nothing.
		String codigoDetalles = detalleAnterior;

		try {
			if (trw.getCause() != null) {
				codigoDetalles = validarException(trw.getCause(), codigoDetalles);
			} else {
				// se valida el mensaje de la causa principal
				codigoDetalles += validarMensajeMySQL(trw);
			}
		} catch (Exception e) {
			// Any failure while reading the chain is appended, not rethrown. A null trw or a root
			// cause with a null message ends up here.
			codigoDetalles += "Error validación error:" + e.getMessage();
		}
		return codigoDetalles;
	}

	/**
	 * Método para validar los mensajes recibidos desde MySQL
	 * 
	 * @param trw
	 * @return String
	 */
	private static String validarMensajeMySQL(Throwable trw) {
		// Any root cause other than that class name returns an empty string, so nothing is
		// appended.
		String mensaje = "";

		// solo se traducen las violaciones de restricciones de integridad de MySQL
		if (trw.getClass().getSimpleName().equals("MySQLIntegrityConstraintViolationException")) {
			// Example: "Duplicate entry 'x' for key 'y'" becomes "Registro duplicado 'x' para la
			// clave 'y'".
			mensaje = trw.getMessage().replace("Duplicate entry", "Registro duplicado").replace("for key",
					"para la clave");
		}

		return mensaje;
	}

}

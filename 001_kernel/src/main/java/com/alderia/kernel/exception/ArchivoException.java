package com.alderia.kernel.exception;

/**
 * Excepción para el manejo de errores de archivos
 * 
 */
public class ArchivoException extends Exception {

	private static final long serialVersionUID = 1L;

	public ArchivoException(String message) {
		super(message);
	}

}

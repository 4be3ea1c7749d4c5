package com.alderia.kernel.exception;

/**
 * Excepción para el manejo de errores de base de datos
 * 
 */
public class BddException extends Exception {
	/**
	 * This is a checked exception, so callers must catch or declare it. The constructors mirror
	 * those of Exception.
	 */
	private static final long serialVersionUID = 1L;

	public BddException() {
		super();
	}

	public BddException(String message, Throwable cause) {
		super(message, cause);
	}

	public BddException(String message) {
		super(message);
	}

	public BddException(Throwable cause) {
		super(cause);
	}

}

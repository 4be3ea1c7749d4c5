/*
 * Fixed list of report output formats, each pairing a short name with a MIME type string; for
 * example FORMATO_PDF gives getNombre "PDF" and getValor "application/pdf".
 */
package com.alderia.kernel.reporte;

/**
 * Formatos usados para la generación de reportes
 * 
 */

public enum ConstanteReporte {

	FORMATO_PDF("PDF", "application/pdf"), FORMATO_EXCEL("EXCEL", "application/vnd.ms-excel"),
	FORMATO_TEXTO_HTML("TXT", "text/html"), FORMATO_WORD("WORD", "application/msword"),
	FORMATO_RTF("RTF", "application/rtf");

	private String nombre;
	private String valor;

	private ConstanteReporte(String nombre, String valor) {
		this.nombre = nombre;
		this.valor = valor;
	}

	public String getNombre() {
		return nombre;
	}

	public String getValor() {
		return valor;
	}

}

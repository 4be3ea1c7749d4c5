package com.alderia.kernel.core.negocio;

/**
 * Enumeraci&oacute;n que define las constantes relacionadas con el negocio.
 *
 */
public enum ConstanteNegocio {

	EAN8_TAMANIO(8),
	EAN13_TAMANIO(13),
	EXCEL_VALOR(1);

	private int valorNumerico;

	private ConstanteNegocio(int valorNumerico) {
		this.valorNumerico = valorNumerico;
	}

	public int getValorNumerico() {
		return valorNumerico;
	}

}

/*
 * Names a Java class for each data-type constant.
 */
package com.alderia.kernel.util;

/**
 * Enumeraci&oacute;n de constantes a utilizar en el sistema. 
 *
 */
public enum ConstanteTipoDato {

	ENTERO("java.lang.Integer"),
	CADENA("java.lang.String"),
	DECIMAL("java.math.BigDecimal"),
	FLOAT("java.lang.Float"),
	BOOLEAN("java.lang.Boolean"),
	FECHA("java.util.Date");
	
	private String tipoDato;
	
	
	private ConstanteTipoDato(String tipoDato) {
		this.tipoDato = tipoDato;
	}
	
	public String getTipoDato() {
		return tipoDato;
	}

	/**
	 * Changes the shared enum constant, so every later caller sees the new name.
	 */
	public void setTipoDato(String tipoDato) {
		this.tipoDato = tipoDato;
	}
}

/*
 * Security constants with text values; two hold key sizes as digit strings.
 */
package com.alderia.kernel.seguridad;

/**
 * Enumeraci&oacute;n que defines las constantes relacionadas con Seguridad. 
 *
 */
public enum ConstanteSeguridad {

	AES("AES"),
	MD5("MD5"),
	SHA("SHA"),
	AES_128("128"),
	AES_256("256");
	
	private String valor;
	
	private ConstanteSeguridad(String valor){
		this.valor = valor;
	}

	public String getValor() {
		return valor;
	}
	   
	/**
	 * Non-numeric values give 0, so SHA gives 0 and AES_256 gives 256.
	 */
	public int getValorNumerico() {
		int valorNum = 0;
		try {
			valorNum = Integer.parseInt(valor);
		}
		catch(NumberFormatException exp) {
			valorNum = 0;
		}
		return valorNum;
	}
	
}

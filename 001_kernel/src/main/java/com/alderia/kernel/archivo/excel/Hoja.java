package com.alderia.kernel.archivo.excel;

import java.util.ArrayList;
import java.util.List;

/**
 * Clase para hojas procesadas: la primera fila como cabecera y las demás filas.
 * 
 */
public final class Hoja {

	/**
	 * Primera fila de la hoja
	 */
	private Fila cabecera;
	/**
	 * Filas de la hoja, sin la cabecera
	 */
	private List<Fila> filas = new ArrayList<Fila>();

	public void setCabecera(Fila cabecera) {
		this.cabecera = cabecera;
	}

	public List<Fila> getFilas() {
		return filas;
	}

}

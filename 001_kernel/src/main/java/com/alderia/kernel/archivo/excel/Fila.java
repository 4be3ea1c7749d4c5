package com.alderia.kernel.archivo.excel;

import java.util.List;

/**
 * Clase para filas procesadas, con sus columnas y su posición en la hoja.
 * 
 */
public final class Fila {

	/**
	 * Columnas de la fila
	 */
	private List<Columna> columnas;
	/**
	 * Posición de la fila en la hoja
	 */
	private int posicion;

	public List<Columna> getColumnas() {
		return columnas;
	}

	public void setColumnas(List<Columna> columnas) {
		this.columnas = columnas;
	}

	public void setPosicion(int posicion) {
		this.posicion = posicion;
	}

}

/*
 * Describes one column that a dynamic report can show: its name, a data type given as text, a
 * position, whether it groups rows, whether it is chosen, and the table it belongs to.
 */
package com.alderia.kernel.reporte.dinamico;

/**
 * Esta clase representa un campo, puede estar seleccionado o no estarlo, tiene
 * una representación con la tabla a la que pertenece
 * 
 */
public class CampoReporte {

	private String nombreCampo;
	private String tipoDato;
	/**
	 * An Integer, so it can be null, as it is after the empty constructor.
	 */
	private Integer orden;
	private boolean agrupa;
	private boolean seleccionado;
	/**
	 * Setting this does not add the field to the table's campos list; the two sides of the link
	 * are kept in step only by the caller.
	 */
	private TablaReporte tabla;

	public CampoReporte(String nombreCampo, String tipoDato, Integer orden, boolean agrupa, boolean seleccionado,
			TablaReporte tabla) {
		this.nombreCampo = nombreCampo;
		this.tipoDato = tipoDato;
		this.orden = orden;
		this.agrupa = agrupa;
		this.seleccionado = seleccionado;
		this.tabla = tabla;
	}

	public CampoReporte() {
	}

	public String getNombreCampo() {
		return nombreCampo;
	}

	public void setNombreCampo(String nombreCampo) {
		this.nombreCampo = nombreCampo;
	}

	public String getTipoDato() {
		return tipoDato;
	}

	public void setTipoDato(String tipoDato) {
		this.tipoDato = tipoDato;
	}

	public Integer getOrden() {
		return orden;
	}

	public void setOrden(Integer orden) {
		this.orden = orden;
	}

	public boolean isAgrupa() {
		return agrupa;
	}

	public void setAgrupa(boolean agrupa) {
		this.agrupa = agrupa;
	}

	public boolean isSeleccionado() {
		return seleccionado;
	}

	public void setSeleccionado(boolean seleccionado) {
		this.seleccionado = seleccionado;
	}

	public TablaReporte getTabla() {
		return tabla;
	}

	public void setTabla(TablaReporte tabla) {
		this.tabla = tabla;
	}

}

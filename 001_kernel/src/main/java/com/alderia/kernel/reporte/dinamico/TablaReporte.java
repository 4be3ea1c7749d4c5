/*
 * Describes a table a dynamic report can search: its name, alias, database name and its list of
 * fields, each of which may point back to this table.
 */
package com.alderia.kernel.reporte.dinamico;

import java.util.List;

/**
 * Representación de una tabla con respecto a los atributos necesarios para su búsqueda
 * 
 */
public class TablaReporte {

	//la tabla sola
	private String tabla;
	private String aliasTabla;
	private String nombreBdd;
	/**
	 * Stored as the reference passed in, with no copy or null check; adding a field here does not
	 * set that field's tabla.
	 */
	private List<CampoReporte> campos;

	public TablaReporte(String tabla, String aliasTabla, String nombreBdd, List<CampoReporte> campos) {
		this.tabla = tabla;
		this.aliasTabla = aliasTabla;
		this.nombreBdd = nombreBdd;
		this.campos = campos;
	}

	public String getTabla() {
		return tabla;
	}

	public void setTabla(String tabla) {
		this.tabla = tabla;
	}

	public String getAliasTabla() {
		return aliasTabla;
	}

	public void setAliasTabla(String aliasTabla) {
		this.aliasTabla = aliasTabla;
	}

	public String getNombreBdd() {
		return nombreBdd;
	}

	public void setNombreBdd(String nombreBdd) {
		this.nombreBdd = nombreBdd;
	}

	public List<CampoReporte> getCampos() {
		return campos;
	}

	public void setCampos(List<CampoReporte> campos) {
		this.campos = campos;
	}

}

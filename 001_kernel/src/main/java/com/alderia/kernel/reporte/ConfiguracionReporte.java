/*
 * Mutable holder for the settings of one report built from JRXML templates: where the main and
 * subreport files live, the names of the main, header and footer reports, the export format, and a
 * parameter map. Values are set either all at once through the full constructor or one by one
 * through setters after the empty constructor, and nothing is checked or defaulted.
 */
package com.alderia.kernel.reporte;

import java.util.Map;

/**
 * Clase para almacenar datos necesarios para generación de reportes de tipo
 * presentación tipo JRXML
 * 
 * 
 */
public class ConfiguracionReporte {

	private String pathReportes;
	private String pathSubreportes;
	private String nombreReportePrincipal;
	private String nombreSubreporteCabecera;
	private String nombreSubreportePie;
	private String formatoExportacion;

	/**
	 * The map is kept by reference, so entries the caller adds or removes afterwards are seen
	 * through getParametros, and changes made through the returned map reach the caller's map.
	 */
	private Map<String, Object> parametros;

	public ConfiguracionReporte(String pathReportes, String pathSubreportes, String nombreReportePrincipal,
			String nombreSubreporteCabecera, String nombreSubreportePie, String formatoExportacion,
			Map<String, Object> parametros) {
		super();
		this.pathReportes = pathReportes;
		this.pathSubreportes = pathSubreportes;
		this.nombreReportePrincipal = nombreReportePrincipal;
		this.nombreSubreporteCabecera = nombreSubreporteCabecera;
		this.nombreSubreportePie = nombreSubreportePie;
		this.formatoExportacion = formatoExportacion;
		this.parametros = parametros;
	}

	/**
	 * Leaves every field null, including the parameter map, so callers must set what they need
	 * before use.
	 */
	public ConfiguracionReporte() {
	}

	public String getPathReportes() {
		return pathReportes;
	}

	public void setPathReportes(String pathReportes) {
		this.pathReportes = pathReportes;
	}

	public String getPathSubreportes() {
		return pathSubreportes;
	}

	public void setPathSubreportes(String pathSubreportes) {
		this.pathSubreportes = pathSubreportes;
	}

	public String getNombreReportePrincipal() {
		return nombreReportePrincipal;
	}

	public void setNombreReportePrincipal(String nombreReportePrincipal) {
		this.nombreReportePrincipal = nombreReportePrincipal;
	}

	public String getNombreSubreporteCabecera() {
		return nombreSubreporteCabecera;
	}

	public void setNombreSubreporteCabecera(String nombreSubreporteCabecera) {
		this.nombreSubreporteCabecera = nombreSubreporteCabecera;
	}

	public String getNombreSubreportePie() {
		return nombreSubreportePie;
	}

	public void setNombreSubreportePie(String nombreSubreportePie) {
		this.nombreSubreportePie = nombreSubreportePie;
	}

	public String getFormatoExportacion() {
		return formatoExportacion;
	}

	public void setFormatoExportacion(String formatoExportacion) {
		this.formatoExportacion = formatoExportacion;
	}

	public Map<String, Object> getParametros() {
		return parametros;
	}

	public void setParametros(Map<String, Object> parametros) {
		this.parametros = parametros;
	}

}

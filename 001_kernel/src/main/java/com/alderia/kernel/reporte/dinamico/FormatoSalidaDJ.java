/*
 * Groups what one output format needs, a DynamicJasper layout manager, a JasperReports exporter
 * and the content type string for the result, so they can be chosen and passed together.
 */
package com.alderia.kernel.reporte.dinamico;

import ar.com.fdvs.dj.core.layout.AbstractLayoutManager;

import net.sf.jasperreports.engine.JRAbstractExporter;

/**
 * Clase para almacenar datos de exportación
 * 
 * 
 */
public class FormatoSalidaDJ {

	private AbstractLayoutManager layoutManager;
	private JRAbstractExporter exporter;
	private String contentType;

	/**
	 * The only constructor takes all three values; the objects are stored by reference, not
	 * copied.
	 */
	public FormatoSalidaDJ(AbstractLayoutManager layoutManager, JRAbstractExporter exporter, String contentType) {
		this.layoutManager = layoutManager;
		this.exporter = exporter;
		this.contentType = contentType;
	}

	public AbstractLayoutManager getLayoutManager() {
		return layoutManager;
	}

	public void setLayoutManager(AbstractLayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public JRAbstractExporter getExporter() {
		return exporter;
	}

	public void setExporter(JRAbstractExporter exporter) {
		this.exporter = exporter;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

}

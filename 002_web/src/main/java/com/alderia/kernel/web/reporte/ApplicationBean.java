package com.alderia.kernel.web.reporte;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;
import ar.com.fdvs.dj.domain.Style;
import ar.com.fdvs.dj.domain.builders.ColumnBuilder;
import ar.com.fdvs.dj.domain.builders.ColumnBuilderException;
import ar.com.fdvs.dj.domain.builders.DynamicReportBuilder;
import ar.com.fdvs.dj.domain.builders.GroupBuilder;
import ar.com.fdvs.dj.domain.constants.Font;
import ar.com.fdvs.dj.domain.entities.DJGroup;
import ar.com.fdvs.dj.domain.entities.columns.AbstractColumn;
import ar.com.fdvs.dj.domain.entities.columns.PropertyColumn;

import com.alderia.kernel.mail.Mail;
import com.alderia.kernel.reporte.ConfiguracionReporte;
import com.alderia.kernel.reporte.ConstanteReporte;
import com.alderia.kernel.reporte.dinamico.CampoReporte;
import com.alderia.kernel.reporte.dinamico.FormatoSalidaDJ;
import com.alderia.kernel.web.bean.AbstractManagedBean;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.faces.application.FacesMessage;
import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.mail.util.ByteArrayDataSource;
import javax.servlet.http.HttpServletResponse;
import javax.sql.DataSource;

import net.sf.jasperreports.engine.JRAbstractExporter;
import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRExporter;
import net.sf.jasperreports.engine.JRExporterParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.engine.export.JRHtmlExporter;
import net.sf.jasperreports.engine.export.JRHtmlExporterParameter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.JRXlsExporter;
import net.sf.jasperreports.engine.export.JRXlsExporterParameter;

import org.apache.commons.beanutils.BeanPropertyValueEqualsPredicate;
import org.apache.commons.collections.CollectionUtils;

/**
 * Bean que genera reportes mediante JasperReports y DynamicJasper.
 */
@ManagedBean
@SessionScoped
public class ApplicationBean extends AbstractManagedBean {

	/**
	 * Genera reporte mediante JasperReports.
	 * 
	 * Para generar el reporte, el Commandlink que llame a este método debe
	 * estar el ajax en false (ajax=false)
	 * 
	 * @param ds
	 *            DataSource de la BDD
	 * @param configuracionReporte
	 *            Configuración reporte
	 * @param nombreReporteExp
	 *            Nombre del Reporte a Exportar. Se le agrega la extensión
	 *            según el formato.
	 */
	public void generarReporte(DataSource ds, ConfiguracionReporte configuracionReporte, String nombreReporteExp)
			throws Exception {
		JRExporter exporter = null;
		OutputStream os = null;
		Connection con = null;
		String nombreReporte = configuracionReporte.getPathReportes() + configuracionReporte.getNombreReportePrincipal();
		// The template is loaded before the try, so a missing report reaches the caller as
		// ClassNotFoundException and is not wrapped below.
		InputStream inputStream = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream(nombreReporte);
		if (inputStream == null) {
			throw new ClassNotFoundException("El Reporte no se encontró:" + nombreReporte);
		}
		try {
			HttpServletResponse response = (HttpServletResponse) getExternalContext().getResponse();
			con = ds.getConnection();
			// The report's own query runs on this connection with the configured parameters.
			JasperPrint jasperPrint = JasperFillManager.fillReport(inputStream, configuracionReporte.getParametros(),
					con);
			os = response.getOutputStream();
			// The content type must be set before the exporter writes to os.
			response.setContentType(configuracionReporte.getFormatoExportacion());
			exporter = obtenerConfiguracionExportacion(configuracionReporte.getFormatoExportacion(), jasperPrint, os, response,
					nombreReporteExp);
			if (exporter != null) {
				exporter.exportReport();
			}
		} catch (SQLException e) {
			throw new SQLException("Error SQL:" + e.getMessage());
		} catch (Exception t) {
			// Every other failure is rethrown as a plain Exception that carries only the original
			// message.
			throw new Exception("Error al generar reporte envío correo:" + t.getMessage());
		} finally {
			// The connection is closed first. A failure while closing throws out of finally, and
			// the stream block below then does not run.
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				throw new SQLException("Error al cerrar la conexión:" + e.getMessage());
			} catch (Exception t) {
				throw new Exception("Error al cerrar la conexión:" + t.getMessage());
			}
			try {
				inputStream.close();
				if (os != null) {
					os.flush();
					os.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// This tells JSF to skip rendering a page into a response the exporter has already
		// written. It is reached only when no exception escaped.
		getCurrentContext().responseComplete();
	}

	/**
	 * Genera un Reporte Jasper en PDF y lo envía adjunto por correo
	 * electrónico
	 * 
	 * @param ds
	 *            dataSource
	 * @param configuracionReporte
	 *            configuraciones del reporte
	 * @param tituloMensaje
	 *            título del mensaje
	 * @param contenidoMensaje
	 *            contenido del mensaje
	 * @param autentificaCorreo
	 *            true autentificación, false sin autentificación
	 * @param parametrosMail
	 *            parámetros de mail
	 * @param correosDestinatarios
	 *            correos de los destinatarios
	 * @throws Exception
	 */
	public void generarReporteEnvioCorreo(DataSource ds, ConfiguracionReporte configuracionReporte, String tituloMensaje,
			String contenidoMensaje, boolean autentificaCorreo, Map<String, String> parametrosMail, String... correosDestinatarios)
			throws Exception {
		Connection con = null;
		String nombreReporte = configuracionReporte.getPathReportes() + configuracionReporte.getNombreReportePrincipal();
		InputStream inputStream = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream(nombreReporte);
		if (inputStream == null) {
			throw new ClassNotFoundException("El Reporte no se encontró:" + nombreReporte);
		}
		try {
			con = ds.getConnection();
			JasperPrint jasperPrint = JasperFillManager.fillReport(inputStream, configuracionReporte.getParametros(),
					con);
			// The whole PDF is held in memory, because the mail attachment needs the complete byte
			// array.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			JasperExportManager.exportReportToPdfStream(jasperPrint, baos);
			// The bytes are always PDF, whatever export format is configured.
			javax.activation.DataSource adjunto = new ByteArrayDataSource(baos.toByteArray(),
					ConstanteReporte.FORMATO_PDF.getValor());
			Mail.enviarCorreoDestinatarios(tituloMensaje, contenidoMensaje, true, adjunto, nombreReporte, autentificaCorreo,
					parametrosMail, correosDestinatarios);
		} catch (SQLException e) {
			throw new SQLException("Error SQL:" + e.getMessage());
		} catch (Exception t) {
			throw new Exception("Error al generar reporte envío correo:" + t.getMessage());
		} finally {
			try {
				if (con != null) {
					con.close();
				}
				inputStream.close();
			} catch (SQLException e) {
				throw new SQLException("Error al cerrar la conexión:" + e.getMessage());
			}
		}
		// Nothing is written to the response, so JSF goes on to render the page after the mail is
		// sent.
	}

	/**
	 * Obtiene el método de exportación para generar el reporte.
	 * 
	 * @param formatoExportacion
	 *            Ej. valor de ConstanteReporte.FORMATO_PDF
	 * @param jasperPrint
	 *            Objeto tipo JasperPrint
	 * @param os
	 *            OutputStream
	 * @param response
	 *            HttpServletResponse
	 * @param nombreReporte
	 *            Nombre del report para la exportación
	 * 
	 * @return JRExporter exporter
	 */
	private JRExporter obtenerConfiguracionExportacion(String formatoExportacion, JasperPrint jasperPrint, OutputStream os,
			HttpServletResponse response, String nombreReporte) throws Exception {
		JRExporter exporter = null;
		try {
			// Each comparison starts from the constant, so a null or unknown format returns a null
			// exporter without an exception, and the caller then writes no body.
			if (ConstanteReporte.FORMATO_PDF.getValor().equals(formatoExportacion)) {
				exporter = new JRPdfExporter();
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
				exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
				// If nombreReporte is "ventas", the header is attachment; filename="ventas.pdf";
				response.setHeader("Content-Disposition", "attachment; filename=" + '"' + nombreReporte + ".pdf" + '"' + ";");
			} else if (ConstanteReporte.FORMATO_TEXTO_HTML.getValor().equals(formatoExportacion)) {
				exporter = new JRHtmlExporter();
				exporter.setParameter(JRExporterParameter.JASPER_PRINT, jasperPrint);
				exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
			} else if (ConstanteReporte.FORMATO_EXCEL.getValor().equals(formatoExportacion)) {
				exporter = new JRXlsExporter();
				exporter.setParameter(JRXlsExporterParameter.JASPER_PRINT, jasperPrint);
				exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
				// All pages go to a single sheet.
				exporter.setParameter(JRXlsExporterParameter.IS_ONE_PAGE_PER_SHEET, Boolean.FALSE);
				exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
				// This writes numbers and dates as typed cells instead of text.
				exporter.setParameter(JRXlsExporterParameter.IS_DETECT_CELL_TYPE, Boolean.TRUE);
				exporter.setParameter(JRXlsExporterParameter.IS_IGNORE_CELL_BORDER, Boolean.FALSE);
				exporter.setParameter(JRXlsExporterParameter.IS_FONT_SIZE_FIX_ENABLED, Boolean.TRUE);
				exporter.setParameter(JRXlsExporterParameter.IS_IMAGE_BORDER_FIX_ENABLED, Boolean.FALSE);
				exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_COLUMNS, Boolean.FALSE);
				// Blank rows between bands are dropped, while blank columns are kept.
				exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
				response.setHeader("Content-Disposition", "attachment; filename=" + '"' + nombreReporte + ".xls" + '"' + ";");
			}
			return exporter;
		} catch (Exception e) {
			throw new Exception("Error al obtener configuración exportación:" + e.getMessage());
		}
	}

	/**
	 * Genera un reporte Jasper desde una lista de objetos.
	 * 
	 * @param tipoReporte
	 *            tipo de reporte excel, html, pdf (MediaType)
	 * @param listaValores
	 *            los datos a mostrar en una lista
	 * @param configuracionReporte
	 *            configuración del reporte
	 */
	public void generarReporteBean(String tipoReporte, List<Object> listaValores, ConfiguracionReporte configuracionReporte,
			String nombreReporteExp) throws Exception {
		/** Generar ds de la lista **/
		JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaValores);
		OutputStream os = null;
		JRExporter exporter = null;
		String nombreReporte = configuracionReporte.getPathReportes() + configuracionReporte.getNombreReportePrincipal();
		InputStream inputStream = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream(nombreReporte);
		if (inputStream == null) {
			throw new ClassNotFoundException("El Reporte no se encontró:" + nombreReporte);
		}
		try {
			HttpServletResponse response = (HttpServletResponse) getExternalContext().getResponse();
			JasperPrint jasperPrint = JasperFillManager.fillReport(inputStream, configuracionReporte.getParametros(), ds);
			// The content type comes from tipoReporte while the exporter is chosen by the
			// configured format, so callers must pass matching values.
			response.setContentType(tipoReporte);
			os = response.getOutputStream();
			exporter = obtenerConfiguracionExportacion(configuracionReporte.getFormatoExportacion(), jasperPrint, os, response,
					nombreReporteExp);
			if (exporter != null) {
				exporter.exportReport();
			}
		} catch (Exception e) {
			throw new Exception("Problemas al generar el reporte:" + e.getMessage());
		} finally {
			try {
				inputStream.close();
				if (os != null) {
					os.flush();
					os.close();
				}
			} catch (Exception e) {
				throw new Exception("Problemas al cerrar outputstream:" + e.getMessage());
			}
		}
		getCurrentContext().responseComplete();
	}

	/**
	 * Construye un reporte dinámico con la lista de campos ya elegidos
	 * anteriormente
	 * 
	 * @param report
	 *            configuración de reporte
	 * @param listaCampos
	 *            datos a mostrar en el reporte
	 * @throws Exception
	 */
	public DynamicReport construirReporteDinamico(ConfiguracionReporte report, List<CampoReporte> listaCampos) throws Exception {
		DynamicReportBuilder drb = new DynamicReportBuilder();
		// The same margin of 20 is used on all four sides.
		Integer margin = new Integer(20);
		drb.setHeaderHeight(new Integer(15));
		drb.setLeftMargin(margin);
		drb.setRightMargin(margin);
		drb.setTopMargin(margin);
		drb.setBottomMargin(margin);
		// One column set per page, and with full page width set below the 85-wide columns stretch
		// to fill the page.
		drb.setColumnsPerPage(new Integer(1));
		// Columns are built before groups because anadirGrupos looks up each group's criteria
		// column among the columns returned here.
		List<AbstractColumn> columnsAdded = anadirColumnas(listaCampos, drb);
		List<CampoReporte> camposAgrupar = new ArrayList<CampoReporte>();
		for (CampoReporte campoRep : listaCampos) {
			// Grouping follows the order of listaCampos, so the first grouping field becomes the
			// outermost group.
			if (campoRep.isAgrupa()) {
				camposAgrupar.add(campoRep);
			}
		}
		anadirGrupos(camposAgrupar, columnsAdded, drb);
		drb.setUseFullPageWidth(true);
		DynamicReport dr = drb.build();
		return dr;
	}

	/**
	 * Añade columnas al reporte dinámico
	 * 
	 * @param listaCampos
	 *            lista de campos a añadir
	 * @param drb
	 *            DynamicReportBuilder
	 * @return lista de columnas construidas
	 * @throws ColumnBuilderException
	 */
	private List<AbstractColumn> anadirColumnas(List<CampoReporte> listaCampos, DynamicReportBuilder drb)
			throws ColumnBuilderException {
		List<AbstractColumn> columnasDJ = new ArrayList<AbstractColumn>();
		Style style = new Style();
		// Size 7 Arial, not bold, italic or underlined, shared by every column.
		style.setFont(new Font(7, "Arial", false, false, false));
		for (CampoReporte campo : listaCampos) {
			// The property is the field's name, read from each row bean. The second argument is the
			// value's class name, taken from tipoDato, which DynamicJasper uses to type the field.
			AbstractColumn col = new ColumnBuilder().setColumnProperty(campo.getNombreCampo(),
					campo.getTipoDato().toString()).setTitle(campo.getNombreCampo()).setWidth(new Integer(85)).setStyle(
					style).build();
			columnasDJ.add(col);
			drb.addColumn(col);
		}
		return columnasDJ;
	}

	/**
	 * Construye los grupos
	 * 
	 * @param listaCamposGrupos
	 *            campos para cada grupo
	 * @param columnasDJ
	 *            columnas agregadas al reporte dinámico
	 * @param drb
	 *            DynamicReportBuilder
	 */
	private void anadirGrupos(List<CampoReporte> listaCamposGrupos, List<AbstractColumn> columnasDJ, DynamicReportBuilder drb) {
		for (CampoReporte campoGrupo : listaCamposGrupos) {
			// The match is on each column's property name against getNombreCampo and takes the
			// first hit; CollectionUtils.find returns null when none matches, and that null
			// becomes the group's criteria column.
			BeanPropertyValueEqualsPredicate predicate = new BeanPropertyValueEqualsPredicate("columnProperty.property",
					campoGrupo.getNombreCampo());
			PropertyColumn col = (PropertyColumn) CollectionUtils.find(columnasDJ, predicate);
			DJGroup group = new GroupBuilder().setCriteriaColumn(col).build();
			drb.addGroup(group);
		}
	}

	/**
	 * Reordena el campo seleccionado a una posición hacia arriba en la lista.
	 * 
	 * @param listaCampos
	 *            lista de campos a intercambiar
	 */
	public void reordenarArriba(List<CampoReporte> listaCampos) {
		// The first element cannot move up. For example, 3 swaps indexes 3 and 2 and sets their
		// orden to 2 and 3, and 1 swaps indexes 1 and 0. A non-numeric parameter throws
		// NumberFormatException.
		int posicionActualUp = Integer.parseInt(recuperarParametroRequest("posicionActualUp").toString());
		if ((posicionActualUp - 1) >= 0) {
			CampoReporte campoReporteActual = listaCampos.get(posicionActualUp);
			campoReporteActual.setOrden((posicionActualUp - 1));
			CampoReporte campoAnterior = listaCampos.get(posicionActualUp - 1);
			campoAnterior.setOrden(posicionActualUp);
			listaCampos.set((posicionActualUp - 1), campoReporteActual);
			listaCampos.set(posicionActualUp, campoAnterior);
		}
	}

	/**
	 * Reordena el campo seleccionado a una posición hacia abajo en la lista.
	 * 
	 * @param listaCampos
	 *            lista de campos a intercambiar
	 */
	public void reordenarAbajo(List<CampoReporte> listaCampos) {
		// The last element cannot move down. For example, with 5 fields, 3 swaps indexes 3 and 4
		// and 4 changes nothing. A negative value makes get throw.
		int posicionActualDown = Integer.parseInt(recuperarParametroRequest("posicionActualDown").toString());
		if ((posicionActualDown + 1) < listaCampos.size()) {
			CampoReporte campoReporteActual = listaCampos.get(posicionActualDown);
			campoReporteActual.setOrden((posicionActualDown + 1));
			CampoReporte campoDespues = listaCampos.get(posicionActualDown + 1);
			campoDespues.setOrden(posicionActualDown);
			listaCampos.set((posicionActualDown + 1), campoReporteActual);
			listaCampos.set(posicionActualDown, campoDespues);
		}
	}

	/**
	 * Genera el reporte
	 * 
	 * @param listaCampos
	 *            campos a mostrar en el reporte (ya elegidos)
	 * @param datosOrdenados
	 *            datos en columnas
	 * @return null
	 */
	public String generar(ConfiguracionReporte configuracionReporte, List<CampoReporte> listaCampos, List<Object> datosOrdenados) {
		// Errors are shown as a FacesMessage instead of being thrown. Returning null keeps the
		// current view.
		OutputStream os = null;
		try {
			HttpServletResponse response = (HttpServletResponse) getExternalContext().getResponse();
			DynamicReport dr = this.construirReporteDinamico(configuracionReporte, listaCampos);
			JRDataSource ds = new JRBeanCollectionDataSource(datosOrdenados);
			// An unrecognized format yields null here, and the resulting NullPointerException is
			// reported through the catch below.
			FormatoSalidaDJ formatoSalida = processFormato(configuracionReporte.getFormatoExportacion());
			JasperPrint jp = DynamicJasperHelper.generateJasperPrint(dr, formatoSalida.getLayoutManager(), ds);
			JRAbstractExporter exporter = formatoSalida.getExporter();
			response.setContentType(formatoSalida.getContentType());
			os = response.getOutputStream();
			exporter.setParameter(JRExporterParameter.JASPER_PRINT, jp);
			exporter.setParameter(JRExporterParameter.OUTPUT_STREAM, os);
			// The file name is the main report name as stored, with no extension added.
			response.setHeader("Content-Disposition", "attachment; filename=\"" + configuracionReporte.getNombreReportePrincipal()
					+ "\";");
			exporter.exportReport();
			// Reached only after a successful export, so on error the page can render the message.
			FacesContext.getCurrentInstance().responseComplete();
		} catch (Exception e) {
			FacesContext.getCurrentInstance().addMessage("Error", new FacesMessage(e.getMessage()));
		} finally {
			try {
				if (os != null) {
					os.flush();
					os.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Procesa el formato. Devuelve null si el formato no es reconocido.
	 * 
	 * @param formatoReporte
	 *            formato de salida
	 * @return FormatoSalidaDJ configuración del formato de salida
	 */
	public FormatoSalidaDJ processFormato(String formatoReporte) {
		FormatoSalidaDJ formatoSalida = null;
		// formatoReporte is the receiver of equals, so a null format throws NullPointerException.
		// Each call builds a new exporter because exporters keep the parameters set on them.
		if (formatoReporte.equals(ConstanteReporte.FORMATO_PDF.getValor())) {
			formatoSalida = new FormatoSalidaDJ(new ClassicLayoutManager(), new JRPdfExporter(),
					ConstanteReporte.FORMATO_PDF.getValor());
		} else if (formatoReporte.equals(ConstanteReporte.FORMATO_TEXTO_HTML.getValor())) {
			JRHtmlExporter exporter = new JRHtmlExporter();
			// Disabling image alignment keeps the HTML from referring to spacer images that would
			// need to be served separately.
			exporter.setParameter(JRHtmlExporterParameter.IS_USING_IMAGES_TO_ALIGN, Boolean.FALSE);
			formatoSalida = new FormatoSalidaDJ(new ClassicLayoutManager(), exporter,
					ConstanteReporte.FORMATO_TEXTO_HTML.getValor());
		} else if (formatoReporte.equals(ConstanteReporte.FORMATO_EXCEL.getValor())) {
			JRXlsExporter exporter = new JRXlsExporter();
			exporter.setParameter(JRXlsExporterParameter.IS_WHITE_PAGE_BACKGROUND, Boolean.FALSE);
			exporter.setParameter(JRXlsExporterParameter.IS_REMOVE_EMPTY_SPACE_BETWEEN_ROWS, Boolean.TRUE);
			formatoSalida = new FormatoSalidaDJ(new ClassicLayoutManager(), exporter,
					ConstanteReporte.FORMATO_EXCEL.getValor());
		} else if (formatoReporte.equals(ConstanteReporte.FORMATO_RTF.getValor())) {
			formatoSalida = new FormatoSalidaDJ(new ClassicLayoutManager(), new JRRtfExporter(),
					ConstanteReporte.FORMATO_RTF.getValor());
		}
		return formatoSalida;
	}

	/**
	 * Genera reporte mediante JasperReports. Devuelve el reporte como bytes.
	 * 
	 * @param ds
	 *            DataSource de la BDD
	 * @param parametros
	 *            parámetros de entrada al reporte
	 * @param nombreReporte
	 *            ruta del reporte
	 * @return ByteArrayOutputStream
	 */
	public ByteArrayOutputStream generarReporteBytes(DataSource ds, Map<String, Object> parametros, String nombreReporte)
			throws Exception {
		ByteArrayOutputStream reporteBytes = null;
		// The connection is opened before the try, so a failure to obtain it propagates unwrapped.
		// A missing template throws inside the try and is wrapped.
		Connection con = ds.getConnection();
		try {
			InputStream inputStream = FacesContext.getCurrentInstance().getExternalContext().getResourceAsStream(nombreReporte);
			if (inputStream == null) {
				throw new ClassNotFoundException("El Reporte no se encontró:" + nombreReporte);
			}
			JasperPrint jasperPrint = JasperFillManager.fillReport(inputStream, parametros, con);
			inputStream.close();
			reporteBytes = new ByteArrayOutputStream();
			JasperExportManager.exportReportToPdfStream(jasperPrint, reporteBytes);
		} catch (Exception c) {
			throw new Exception("Error al generar reporte envío correo:" + c.getMessage());
		} finally {
			try {
				if (con != null) {
					con.close();
				}
			} catch (SQLException e) {
				throw new SQLException("Error al cerrar la conexión:" + e.getMessage());
			} catch (Exception t) {
				throw new Exception("Error general" + t.getMessage());
			}
		}
		// The caller reads the PDF with toByteArray. On any failure an exception is thrown
		// instead, so null is never returned.
		return reporteBytes;
	}
}

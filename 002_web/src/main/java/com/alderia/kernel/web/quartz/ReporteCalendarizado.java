/*
 * Holds what one scheduled report needs: the report configuration, the fields to show, the rows
 * already in order and the e-mail recipients. obtenerReporte turns the configuration and fields
 * into a dynamic report through ApplicationBean, fills it with the rows and returns the filled
 * print. The job class reads that print and the recipients from here. The setters must run before
 * obtenerReporte, because each call reads the fields as they stand at that moment.
 */
package com.alderia.kernel.web.quartz;

import ar.com.fdvs.dj.core.DynamicJasperHelper;
import ar.com.fdvs.dj.core.layout.ClassicLayoutManager;
import ar.com.fdvs.dj.domain.DynamicReport;

import com.alderia.kernel.reporte.ConfiguracionReporte;
import com.alderia.kernel.reporte.dinamico.CampoReporte;
import com.alderia.kernel.web.reporte.ApplicationBean;

import java.util.ArrayList;
import java.util.List;

import javax.mail.Address;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

public class ReporteCalendarizado<T> {

    private ConfiguracionReporte configuracion = new ConfiguracionReporte();
    /**
     * Starts null; getMails creates a one-slot array when it is null or empty.
     */
    private Address mails[];
    private List<T> datosOrdenados = new ArrayList<T>();
    private List<CampoReporte> listaCampos = new ArrayList<CampoReporte>();

    public ConfiguracionReporte getConfiguracion() {
        return configuracion;
    }

    public void setConfiguracion(ConfiguracionReporte configuracion) {
        this.configuracion = configuracion;
    }

    public Address[] getMails() {
        if (mails == null || mails.length == 0) {
            mails = new Address[1];
        }
        // Slot 0 is written in place, so an array passed to setMails has its first address
        // replaced and the caller's array sees the change. On AddressException, slot 0 keeps its
        // old value, which is null in a freshly made array.
        try {
            // el primer destinatario es siempre una direccion fija
            mails[0] = new InternetAddress("destinatario@correo.example");
        } catch (AddressException e) {
            System.err.println("Error Mail:" + e.getMessage());
            e.printStackTrace();
        }
        return mails;
    }

    public void setMails(Address mails[]) {

        this.mails = mails;
    }

    public JasperPrint obtenerReporte() {
        JasperPrint jp = null;
        try {
            ApplicationBean appBean = new ApplicationBean();
            DynamicReport dr = appBean.construirReporteDinamico(this.configuracion,
                    this.listaCampos);
            // Each element of datosOrdenados becomes one row, in list order.
            JRDataSource ds = new JRBeanCollectionDataSource(datosOrdenados);
            jp = DynamicJasperHelper.generateJasperPrint(dr,
                    new ClassicLayoutManager(), ds);
        } catch (JRException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jp;

    }

    public List<T> getDatosOrdenados() {
        return datosOrdenados;
    }

    public void setDatosOrdenados(List<T> datosOrdenados) {
        this.datosOrdenados = datosOrdenados;
    }

    public List<CampoReporte> getListaCampos() {
        return listaCampos;
    }

    public void setListaCampos(List<CampoReporte> listaCampos) {
        this.listaCampos = listaCampos;
    }
}

/*
 * Quartz job that, on each run, renders the injected scheduled report to PDF in memory and e-mails
 * it over SMTP. execute asks ReporteCalendarizado for the filled print and the recipients. It
 * builds a two-part message with a short text and the PDF attachment, then opens an authenticated
 * transport, sends the message and closes the transport. The report holder must be set through the
 * setter before Quartz runs the job, or the default holder with empty data is used. A JRException
 * or MessagingException reaching execute is rethrown as JobExecutionException, so Quartz records
 * the run as failed.
 */
package com.alderia.kernel.web.quartz;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.NoSuchProviderException;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.AddressException;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.mail.util.ByteArrayDataSource;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperExportManager;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class ReporteCalendarizadoJob<T> implements Job {

    private ReporteCalendarizado<T> reporteCalendarizado = new ReporteCalendarizado<T>();

    /**
     * Quartz's default job factory calls this with the JobDataMap entry "reporteCalendarizado".
     */
    public void setReporteCalendarizado(ReporteCalendarizado<T> reporteCalendarizado) {
        this.reporteCalendarizado = reporteCalendarizado;
    }

    public void execute(JobExecutionContext contexto) throws JobExecutionException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The PDF bytes stay in memory and are never written to a file.
            JasperExportManager.exportReportToPdfStream(reporteCalendarizado.obtenerReporte(), baos);
            DataSource attachment = new ByteArrayDataSource(baos.toByteArray(), "application/pdf");
            Properties props = new Properties();
            props.setProperty("mail.smtp.host", "mail.ejemplosoft.example");
            props.setProperty("mail.smtp.starttls.enable", "true");
            props.setProperty("mail.smtp.port", "26");
            props.setProperty("mail.smtp.user", "info@ejemplosoft.example");
            props.setProperty("mail.smtp.auth", "true");
            Session session = Session.getDefaultInstance(props);
            // Debug mode makes JavaMail print the SMTP exchange to standard output.
            session.setDebug(true);
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress("info@ejemplosoft.example"));
            // Recipients come from getMails, so the fixed first address is always among them.
            message.addRecipients(Message.RecipientType.TO, reporteCalendarizado.getMails());
            message.setSubject("Reporte Atenciones");
            MimeBodyPart textoBodyPart = new MimeBodyPart();
            textoBodyPart.setText("Reporte Atenciones Semestrales");
            MimeBodyPart messageBodyPart = new MimeBodyPart();
            Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(textoBodyPart);
            messageBodyPart.setDataHandler(new DataHandler(attachment));
            // The date is appended as dd-MM-yyyy, then the PDF extension.
            messageBodyPart.setFileName("reporteAtencion" + new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ".pdf");
            multipart.addBodyPart(messageBodyPart);
            // The message holds the multipart: the text part, then the PDF.
            message.setContent(multipart);
            // connect passes an explicit user and password, which the server needs because
            // mail.smtp.auth is on.
            Transport traMes = session.getTransport("smtp");
            traMes.connect("info@ejemplosoft.example", "SMTP_PASSWORD");
            try {
                // getAllRecipients here is only the TO list added above; the finally block closes
                // the connection even when sending throws.
                traMes.sendMessage(message, message.getAllRecipients());
            } finally {
                traMes.close();
            }
        } catch (AddressException e) {
            e.printStackTrace();
            throw new JobExecutionException(e);
        } catch (NoSuchProviderException e) {
            e.printStackTrace();
            throw new JobExecutionException(e);
        } catch (JRException e) {
            e.printStackTrace();
            throw new JobExecutionException(e);
        } catch (MessagingException e) {
            e.printStackTrace();
            throw new JobExecutionException(e);
        }
    }
}

/*
 * Faces converter registered as conHora that turns HH:mm text into a Timestamp and back again.
 * Parsing keeps only the hour and minute, so the Timestamp falls on the epoch day in the default
 * time zone. Formatting drops the date part again.
 */
package com.alderia.kernel.web.convertidor;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;
import javax.faces.convert.FacesConverter;

@FacesConverter(value = "conHora")
public class ConvertidorHora implements Converter {

    public Object getAsObject(FacesContext contexto, UIComponent componente, String valor) {
        // A new formatter on each call means no SimpleDateFormat, which is not thread-safe, is
        // shared across requests.
        SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm");
        Timestamp horaFin = null;
        try {
            Date horaFormateada = formatoHora.parse(valor);
            // Example: "08:30" gives a Timestamp on the epoch day at 08:30 local time.
            horaFin = new Timestamp(horaFormateada.getTime());
        } catch (ParseException e) {
            // An empty field stays null; any other unparseable input is rejected with a message.
            e.printStackTrace();
            if (valor.trim().length() > 0) {
                throw new ConverterException(new FacesMessage(FacesMessage.SEVERITY_ERROR,
                        "Hora incorrecta, el formato es HH:mm", null));
            }
        }
        return horaFin;
    }

    public String getAsString(FacesContext contexto, UIComponent componente, Object valor) {
        SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm");
        String hora ="";
        // A null model value renders as an empty field; any non-null value must be a Timestamp, or
        // the cast fails.
        if(valor != null){
        Timestamp horaFormateada = (Timestamp) valor;
        Date horaFin = new Date(horaFormateada.getTime());
         hora = formatoHora.format(horaFin);
        }
        return hora;
    }
}

/*
 * Faces converter registered as convMay that upper-cases text in both directions, so the submitted
 * value and the rendered value are both in capitals; null passes through as null.
 */
package com.alderia.kernel.web.convertidor;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.FacesConverter;

@FacesConverter(value = "convMay")
public class ConvertidorMayusculas implements Converter {

    public Object getAsObject(FacesContext contexto, UIComponent componente, String valor) {
        String cadenaUper = null;
        if (valor != null) {
            // Uses the default locale's case rules, so for example "abc" becomes "ABC".
            cadenaUper = valor.toUpperCase();
        }
        return cadenaUper;
    }

    public String getAsString(FacesContext contexto, UIComponent componente, Object valor) {
        String cadenaUper = null;
        if (valor != null) {
            cadenaUper = valor.toString().toUpperCase();
        }
        return cadenaUper;
    }
}

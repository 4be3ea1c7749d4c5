package com.alderia.kernel.web.convertidor;

import javax.faces.application.FacesMessage;

/**
 * Clase que tiene varios metodos para convertir un codigo en su equivalente.
 */
public class ConvertidorMensajes {

    /**
     * Obtiene el tipo de mensaje para mostrar en faces.
     * @param tipoMensaje recibe el tipo de mensaje.
     * @return Saverity.
     */
    public static FacesMessage.Severity mensajeFaces(Integer tipoMensaje) {
        // Switching on a null code unboxes it and throws NullPointerException. Code 0 and any
        // unknown code both give INFO, and 1 is ERROR.
        switch (tipoMensaje) {
            case 0:
                return FacesMessage.SEVERITY_INFO;
            case 1:
                return FacesMessage.SEVERITY_ERROR;
            case 2:
                return FacesMessage.SEVERITY_WARN;
            case 3:
                return FacesMessage.SEVERITY_FATAL;
            default:
                return FacesMessage.SEVERITY_INFO;
        }
    }
}

/*
 * Validates a phone or mobile number field through Validador.validarNumeroTel, registered as
 * valTelefono, and reports any failure as an error message.
 */
package com.alderia.kernel.web.validador;

import com.alderia.kernel.util.Validador;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/** 
 * Validador de Telefono que permite Validar numero telefonicos o celulares
 */
@FacesValidator(value = "valTelefono")
public class ValidadorTelefono implements Validator {

	@Override
	public void validate(FacesContext contexto, UIComponent componente, Object telefono) throws ValidatorException {
		try {
			// Null and empty values pass untouched, so the field is optional; any other value is
			// checked as text.
			if (telefono != null && !telefono.equals("")) {
				Validador.validarNumeroTel(telefono.toString());
			}
		} catch (Exception e) {
			FacesMessage mensaje = new FacesMessage();
			mensaje.setSummary(e.getMessage());
			mensaje.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ValidatorException(mensaje);
		}
	}
}

/*
 * Checks an email field through Validador.validarCorreoElectronico, registered as valCorreo, and
 * reports any exception it raises as an error message on the field.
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
 * Validador de Correo que permite agregar la etiqueta @FacesValidator(value ="valCorreo" ) en los campos que deseamos validar un email
 * 
 */
@FacesValidator(value = "valCorreo")
public class ValidadorCorreo implements Validator {

	@Override
	public void validate(FacesContext contexto, UIComponent componente, Object valor) {
		String correElect = valor.toString();
		try {
			// An empty string skips the check, so the field may be left blank; only non-empty text
			// must pass as an address.
			if (!correElect.equals("")) {
				Validador.validarCorreoElectronico(correElect);
			}
		} catch (Exception e) {
			FacesMessage mensajeCorreo = new FacesMessage(e.getMessage());
			mensajeCorreo.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ValidatorException(mensajeCorreo);
		}
	}
}

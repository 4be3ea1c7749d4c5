/*
 * Checks that a birth date entered in a JSF field meets the adult-age rule in
 * Validador.validarMayorEdad, registered as valMayorEdad.
 */
package com.alderia.kernel.web.validador;

import com.alderia.kernel.util.Validador;

import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/** 
 * Validador de Fecha que permite agregar la etiqueta @FacesValidator(value ="valMayorEdad" ) en los campos que deseamos validar una fecha
 * 
 */
@FacesValidator(value = "valMayorEdad")
public class ValidadorMayorEdad implements Validator {

	@Override
	public void validate(FacesContext contexto, UIComponent componente, Object fechaNacimiento) throws ValidatorException {
		try {
			// A null value passes so the field can stay empty; any other value must be a Date for
			// the cast to succeed.
			if (fechaNacimiento != null && !fechaNacimiento.equals("")) {
				Validador.validarMayorEdad((Date) fechaNacimiento);
			}
		} catch (Exception e) {
			// Any exception from the block above, the cast included, becomes an error message
			// whose summary is the exception text.
			FacesMessage mensaje = new FacesMessage();
			mensaje.setSummary(e.getMessage());
			mensaje.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ValidatorException(mensaje);
		}
	}
}

/*
 * Registers a JSF validator under valCedula that passes the submitted value, as text, to
 * Validador.validarCedula and turns any exception it throws into an error-severity message.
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
 * Valida La cedula en los objetos jsf
 * */
@FacesValidator(value = "valCedula")
public class ValidadorCedula implements Validator {
	
	@Override
	public void validate(FacesContext contexto, UIComponent componente,Object valor) throws ValidatorException {
		String cedula=valor.toString();
		try{
			Validador.validarCedula(cedula);
		}catch(Exception e){
			// The exception's own message is the text the user sees, so the wording comes from
			// Validador.
			FacesMessage mensajeCedula=new FacesMessage(e.getMessage());
			mensajeCedula.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ValidatorException(mensajeCedula);}
	}
}

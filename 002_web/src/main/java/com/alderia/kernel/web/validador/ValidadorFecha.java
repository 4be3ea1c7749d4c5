package com.alderia.kernel.web.validador;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

/** 
 * Validador de Fecha registrado como "valFecha"; actualmente no realiza ninguna validacion
 * 
 */
@FacesValidator(value = "valFecha")
public class ValidadorFecha implements Validator {

	/**
	 * Nothing is thrown here, so every value, null included, is accepted.
	 */
	@Override
	public void validate(FacesContext contexto, UIComponent componente, Object fecha) throws ValidatorException {
	}
}

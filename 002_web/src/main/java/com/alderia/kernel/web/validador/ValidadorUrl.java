/*
 * Registered as valUrl, it passes the submitted text to Validador.validarUrl, and any exception
 * raised there becomes an error-severity message carrying that exception's text, which marks the
 * field invalid.
 */
package com.alderia.kernel.web.validador;

import com.alderia.kernel.util.Validador;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator(value = "valUrl")
public class ValidadorUrl implements Validator {

	@Override
	public void validate(FacesContext contexto, UIComponent componente,Object valor) throws ValidatorException {
		String url=valor.toString();
		try{
			Validador.validarUrl(url);
		}catch(Exception e){
			FacesMessage mensajeUrl=new FacesMessage(e.getMessage());
			mensajeUrl.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ValidatorException(mensajeUrl);}
	}
}

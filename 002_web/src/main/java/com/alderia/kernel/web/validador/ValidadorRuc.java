/*
 * Registered as valRuc, it checks the whole submitted text with Validador.validaRUC and refuses it
 * when that returns false.
 */
package com.alderia.kernel.web.validador;

import com.alderia.kernel.util.Validador;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator(value = "valRuc")
public class ValidadorRuc implements Validator {
	@Override
	public void validate(FacesContext contexto, UIComponent componente,Object valor) {
		String ruc=valor.toString();
		try{
			// A false result is turned into an exception so it shares the catch path with
			// exceptions from validaRUC itself, both ending as a FacesMessage.
			if(!Validador.validaRUC(ruc)) throw new Exception("Número RUC incorrecto");
		}catch(Exception e){
			FacesMessage mensajeRuc=new FacesMessage(e.getMessage());
			throw new ValidatorException(mensajeRuc);}
	}
}

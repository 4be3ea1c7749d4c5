/*
 * Accepts either identity format, chosen by length: 10 characters are checked as a cedula, 13 as a
 * RUC, and any other length is refused with a digit-count message.
 */
package com.alderia.kernel.web.validador;

import com.alderia.kernel.util.Validador;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator(value = "valIden")
public class ValidadorIdentificacion implements Validator {
	@Override
	public void validate(FacesContext contexto, UIComponent componente,Object valor) throws ValidatorException {
		String identificacion=valor.toString();
		try{
			// Exceptions thrown inside this block, including the two created here, land in the
			// same catch, so a 5-character entry yields the digit-count text and a 13-character
			// one that fails validaRUC yields the RUC text.
			if(identificacion.length()==10){
				Validador.validarCedula(identificacion);
			}else if(identificacion.length()==13){
				if(!Validador.validaRUC(identificacion)) throw new Exception("Número RUC incorrecto");
			}
			else throw new Exception("Identificación incorrecta, revisar el número de digitos");
		}catch(Exception e){
			FacesMessage mensajeIden=new FacesMessage(e.getMessage());
			mensajeIden.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ValidatorException(mensajeIden);}
	}
}

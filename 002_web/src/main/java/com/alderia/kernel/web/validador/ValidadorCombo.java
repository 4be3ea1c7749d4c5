/*
 * Rejects the placeholder entry of a select list: a submitted value whose text is exactly 0 fails,
 * and anything else, including null, passes.
 */
package com.alderia.kernel.web.validador;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.validator.FacesValidator;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

@FacesValidator(value = "valCombo")
public class ValidadorCombo implements Validator {
	@Override
	public void validate(FacesContext contexto, UIComponent componente,Object valor) throws ValidatorException {
		if (valor != null && valor.toString().equals("0")) {
			// The message text is read from the validatorMessage attribute on the component in the
			// page, so each combo using valCombo declares its own error text there.
			FacesMessage mensajeVal =new FacesMessage(componente.getAttributes().get("validatorMessage").toString());
			//using the component attribute set in the xhtml page
			mensajeVal.setSeverity(FacesMessage.SEVERITY_ERROR);
			throw new ValidatorException(mensajeVal);
		}
	}
}

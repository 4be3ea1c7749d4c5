/*
 * Runs every validator in this package through one table of cases, each giving a value to accept,
 * a value to reject and, optionally, the exact rejection summary. rechaza asserts the rejection
 * and its severity, and returns the message. Some edge inputs at the end must pass without error.
 */
package com.alderia.kernel.web.validador;

import java.util.Calendar;
import java.util.Date;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIInput;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.junit.Assert;
import org.junit.Test;

public class TestValidadores {

	/**
	 * Dates are counted back from the current time, so the age cases hold whenever the test runs.
	 */
	private static Date haceAnios(int anios) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -anios);
		return cal.getTime();
	}

	private static FacesMessage rechaza(Validator validador, UIInput componente, Object valor, FacesMessage.Severity severidad) {
		ValidatorException exp = Assert.assertThrows(ValidatorException.class,
				() -> validador.validate(null, componente, valor));
		Assert.assertEquals(severidad, exp.getFacesMessage().getSeverity());
		Assert.assertNotNull(exp.getFacesMessage().getSummary());
		return exp.getFacesMessage();
	}

	@Test
	public void testValidadores() {
		UIInput componente = new UIInput();
		// The test at the end expects ValidadorCombo to use this attribute as its rejection
		// summary.
		componente.getAttributes().put("validatorMessage", "Seleccione una opción");
		// Each row holds a validator, an accepted value, a rejected value and an optional expected
		// summary. Some validators appear in several rows, such as ValidadorIdentificacion with
		// both 10-digit and 13-digit input.
		Object[][] casos = {
			{ new ValidadorCedula(), "1710034065", "1710034064" },
			{ new ValidadorIdentificacion(), "1710034065", "17100340651" },
			{ new ValidadorIdentificacion(), "1790000028001", "1790000027001" },
			{ new ValidadorRuc(), "1710034065001", "1770000028001" },
			{ new ValidadorRuc(), "1710034065001", "1710034064001", "Número RUC incorrecto" },
			{ new ValidadorRuc(), "1760001550001", "1760001540001", "Número RUC incorrecto" },
			{ new ValidadorIdentificacion(), "1710034065001", "1710034064001", "Número RUC incorrecto" },
			{ new ValidadorIdentificacion(), "1760001550001", "1760001540001", "Número RUC incorrecto" },
			{ new ValidadorCorreo(), "", "usuario@" },
			{ new ValidadorCorreo(), "usuario@correo.com", "usuario@" },
			{ new ValidadorTelefono(), "022345678", "12345" },
			{ new ValidadorUrl(), "https://www.ejemplo.com", "ejemplo" },
			{ new ValidadorMayorEdad(), haceAnios(30), haceAnios(10) },
			{ new ValidadorCombo(), "1", "0" },
		};
		for (Object[] caso : casos) {
			Validator validador = (Validator) caso[0];
			// An accepted value must not throw; any exception fails the test.
			validador.validate(null, componente, caso[1]);
			// Only ValidadorRuc rejections are expected at INFO severity; every other validator
			// rejects at ERROR.
			FacesMessage mensaje = rechaza(validador, componente, caso[2],
					validador instanceof ValidadorRuc ? FacesMessage.SEVERITY_INFO : FacesMessage.SEVERITY_ERROR);
			// Only four-element rows fix the summary text.
			if (caso.length > 3) {
				Assert.assertEquals(caso[3], mensaje.getSummary());
			}
		}
		// The integer 0, not just the string "0", must also be rejected.
		Assert.assertEquals("Seleccione una opción", Assert.assertThrows(ValidatorException.class,
				() -> new ValidadorCombo().validate(null, componente, 0)).getFacesMessage().getSummary());
		// A null phone, an empty date and text that is not a date must all pass without an
		// exception.
		new ValidadorTelefono().validate(null, componente, null);
		new ValidadorMayorEdad().validate(null, componente, "");
		new ValidadorFecha().validate(null, componente, "no es fecha");
	}

}

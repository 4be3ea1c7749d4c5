/*
 * Checks the JSF converters for times and upper-case text, and the mapping from numeric codes to
 * message severities.
 */
package com.alderia.kernel.web.convertidor;

import java.sql.Timestamp;

import javax.faces.application.FacesMessage;
import javax.faces.convert.ConverterException;

import org.junit.Assert;
import org.junit.Test;

public class TestConvertidores {

	@Test
	public void testConvertidorHora() {
		ConvertidorHora convertidor = new ConvertidorHora();
		Object hora = convertidor.getAsObject(null, null, "08:30");
		Assert.assertTrue(hora instanceof Timestamp);
		// The text 08:30 becomes a Timestamp and formats back to the same text. Text that is not a
		// time raises ConverterException, empty input gives null, and a null value gives an empty
		// string.
		Assert.assertEquals("08:30", convertidor.getAsString(null, null, hora));
		Assert.assertThrows(ConverterException.class, () -> convertidor.getAsObject(null, null, "ocho"));
		Assert.assertNull(convertidor.getAsObject(null, null, ""));
		Assert.assertEquals("", convertidor.getAsString(null, null, null));
	}

	@Test
	public void testConvertidorMayusculasYMensajes() {
		ConvertidorMayusculas convertidor = new ConvertidorMayusculas();
		// Accented letters are upper-cased too, and null passes through both directions unchanged.
		Assert.assertEquals("JUAN PÉREZ", convertidor.getAsObject(null, null, "Juan Pérez"));
		Assert.assertEquals("QUITO", convertidor.getAsString(null, null, "quito"));
		Assert.assertNull(convertidor.getAsObject(null, null, null));
		Assert.assertNull(convertidor.getAsString(null, null, null));
		FacesMessage.Severity[] esperadas = { FacesMessage.SEVERITY_INFO, FacesMessage.SEVERITY_ERROR,
				FacesMessage.SEVERITY_WARN, FacesMessage.SEVERITY_FATAL, FacesMessage.SEVERITY_INFO };
		for (int codigo = 0; codigo < esperadas.length; codigo++) {
			// Codes 0 to 4 map to INFO, ERROR, WARN and FATAL, with INFO again for 4.
			Assert.assertEquals(esperadas[codigo], ConvertidorMensajes.mensajeFaces(codigo));
		}
	}

}

/*
 * Tests Validador's field validators with sample good and bad inputs. Valid input returns true.
 * Most invalid input must throw, but validarHorario returns false, and validaRUC returns false for
 * some bad numbers and throws for others, so callers must handle both outcomes. assertThrows here
 * checks only for some Exception, not its type or message.
 */
package com.alderia.kernel.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lombok.SneakyThrows;

import org.junit.Assert;
import org.junit.Test;

public class TestValidador {

	@Test
	@SneakyThrows
	public void testearValidadorTelefonoCelular() {
		String[] numerosCelular = {
			"0981234567",
			"0991234567",
			"0971234567",
			"0961234567"
		};
		for(String numeroCel : numerosCelular) {
			Assert.assertTrue(Validador.validarNumeroTel(numeroCel));
		}
		// An all-zero number of the same ten-digit length is rejected, so the right length alone
		// does not pass.
		Assert.assertThrows(Exception.class, () -> Validador.validarNumeroTel("0000000000"));
	}

	@Test
	public void testearTelefonoConvencionalYCodigos() throws Exception {
		Assert.assertTrue(Validador.validarNumeroTel("022345678"));
		Assert.assertThrows(Exception.class, () -> Validador.validarNumeroTel("12345"));
		// This has the same nine digits as the accepted number but starts with 01, so the leading
		// digits are checked and not just the count.
		Assert.assertThrows(Exception.class, () -> Validador.validarNumeroTel("012345678"));
		Assert.assertTrue(Validador.validarCodigoArea("02"));
		Assert.assertThrows(Exception.class, () -> Validador.validarCodigoArea("1234"));
		Assert.assertTrue(Validador.validarCodigoPais("593"));
		Assert.assertThrows(Exception.class, () -> Validador.validarCodigoPais("12345"));
	}

	@Test
	public void testearCedula() throws Exception {
		Assert.assertTrue(Validador.validarCedula("1710034065"));
		// Each bad value changes one thing from the valid number: the last digit, the first two
		// digits (00 or 25), the length (nine digits), or a letter in place of a digit.
		for (String cedula : new String[] { "1710034064", "0010034065", "2510034065", "171003406", "17100340a5" }) {
			Assert.assertThrows(cedula, Exception.class, () -> Validador.validarCedula(cedula));
		}
	}

	@Test
	public void testearRuc() throws Exception {
		Assert.assertTrue(Validador.validaRUC("1710034065001"));
		Assert.assertTrue(Validador.validaRUC("1760000150001"));
		Assert.assertTrue(Validador.validaRUC("1790000028001"));
		// A changed digit gives false, not an exception, when the third digit is 1 or 6.
		Assert.assertFalse(Validador.validaRUC("1710034064001"));
		Assert.assertFalse(Validador.validaRUC("1760000160001"));
		// When the third digit is 9, the same kind of change throws instead; third digits 7 and 8
		// also throw.
		Assert.assertThrows(Exception.class, () -> Validador.validaRUC("1790000027001"));
		Assert.assertThrows(Exception.class, () -> Validador.validaRUC("1770000028001"));
		Assert.assertThrows(Exception.class, () -> Validador.validaRUC("1780000028001"));
	}

	@Test
	public void testearCorreoYUrl() throws Exception {
		Assert.assertTrue(Validador.validarCorreoElectronico("usuario.prueba@correo.com"));
		Assert.assertThrows(Exception.class, () -> Validador.validarCorreoElectronico("usuario@"));
		// This address is well formed but 56 characters long, so it fails on length; the accepted
		// address has 25 characters.
		Assert.assertThrows(Exception.class,
				() -> Validador.validarCorreoElectronico("usuariodenombremuylargoparaelcampodeprueba@correo.com.ec"));
		Assert.assertTrue(Validador.validarUrl("http://www.ejemplo.com/pagina"));
		Assert.assertThrows(Exception.class, () -> Validador.validarUrl("htp:/ejemplo"));
	}

	@Test
	public void testearMayorEdad() throws Exception {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.YEAR, -30);
		Assert.assertTrue(Validador.validarMayorEdad(cal.getTime()));
		// Calendar.add adds up, so the birth date moves from 30 years ago to 10 years ago, and
		// then to 10 years ahead at the next step.
		cal.add(Calendar.YEAR, 20);
		Date menor = cal.getTime();
		Assert.assertThrows(Exception.class, () -> Validador.validarMayorEdad(menor));
		cal.add(Calendar.YEAR, 20);
		Date futura = cal.getTime();
		Assert.assertThrows(Exception.class, () -> Validador.validarMayorEdad(futura));
	}

	@Test
	public void testearHorario() throws Exception {
		SimpleDateFormat f = new SimpleDateFormat("HH:mm");
		Date entrada = f.parse("08:30"), salida = f.parse("17:00");
		Assert.assertFalse(Validador.validarHorario(entrada, salida, f.parse("08:10")));
		Assert.assertFalse(Validador.validarHorario(entrada, salida, f.parse("17:45")));
		Assert.assertTrue(Validador.validarHorario(entrada, salida, f.parse("12:00")));
		Date noche = f.parse("22:00"), manana = f.parse("06:00");
		// The start, 22:00, is later than the end, 06:00, so the window wraps past midnight and
		// includes 23:00 and 03:00 but not noon.
		Assert.assertTrue(Validador.validarHorario(noche, manana, f.parse("23:00")));
		Assert.assertTrue(Validador.validarHorario(noche, manana, f.parse("03:00")));
		Assert.assertFalse(Validador.validarHorario(noche, manana, f.parse("12:00")));
	}

	@Test
	public void testearNombresYNumero() throws Exception {
		// Spaces around the name and a tab between the words are accepted.
		Assert.assertTrue(Validador.validarNombresApellidos("  Juan\tPerez "));
		Assert.assertThrows(Exception.class,
				() -> Validador.validarNombresApellidos("Maximiliano Wolfeschlegelsteinhausen"));
		Assert.assertTrue(Validador.validarNombresApellidos("José Muñoz"));
		// A digit, an underscore, or a single word with no separator each make the name invalid.
		for (String nombre : new String[] { "Juan2 Perez", "Juan_ Perez", "JuanPerez" }) {
			Assert.assertThrows(nombre, Exception.class, () -> Validador.validarNombresApellidos(nombre));
		}
		Assert.assertTrue(Validador.validarNumero("-45"));
		Assert.assertThrows(Exception.class, () -> Validador.validarNumero("12a"));
		// Eleven digits throw while a signed two-digit value passes, so the sign is allowed and
		// the length is limited.
		Assert.assertThrows(Exception.class, () -> Validador.validarNumero("12345678901"));
	}

}

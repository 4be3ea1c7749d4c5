/*
 * Tests UtilFecha's date helpers by parsing fixed strings with SimpleDateFormat, passing them
 * through each helper and formatting the result back to text, so each check is exact to the
 * minute. Parsing and formatting both use the default time zone, so the checks do not depend on
 * where the tests run.
 */
package com.alderia.kernel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class TestUtilFecha {

	@Test
	public void testSumarRestarDiasFecha() throws Exception {
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date fecha = formato.parse("2014-01-30 10:00");
		// Three days from 30 January runs past the end of the month to 2 February, and the clock
		// time stays the same.
		Assert.assertEquals("2014-02-02 10:00", formato.format(UtilFecha.sumarRestarDiasFecha(fecha, 3)));
		// Going back 29 days from 30 January reaches 1 January, and one more day gives 31 December
		// of the year before.
		Assert.assertEquals("2013-12-31 10:00", formato.format(UtilFecha.sumarRestarDiasFecha(fecha, -30)));
	}

	@Test
	public void testSumarRestarHorasFecha() throws Exception {
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date fecha = formato.parse("2014-01-31 22:00");
		// Adding three hours to 22:00 crosses midnight and the end of the month, giving 01:00 on 1
		// February.
		Assert.assertEquals("2014-02-01 01:00", formato.format(UtilFecha.sumarRestarHorasFecha(fecha, 3)));
		Assert.assertEquals("2014-01-31 19:00", formato.format(UtilFecha.sumarRestarHorasFecha(fecha, -3)));
	}

	@Test
	public void testRestarFechas() {
		// Only Exceptions are caught here. AssertionError is an Error, so a failed assertion still
		// fails the test.
		try {
			// The pattern has no fraction field. parse(String) stops before the trailing ".0" and
			// ignores it.
			Date fechaInicio = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2014-10-23 09:04:43.0");
			Date fechaFin = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2014-11-10 10:38:36.0"); 
			// fechaInicio comes before fechaFin, so restarFechas returns a value instead of
			// throwing.
			Assert.assertNotNull(UtilFecha.restarFechas(fechaInicio, fechaFin, UtilFecha.DIA));
			Assert.assertNotNull(UtilFecha.restarFechas(fechaInicio, fechaFin, UtilFecha.HORA));
			Assert.assertNotNull(UtilFecha.restarFechas(fechaInicio, fechaFin, UtilFecha.MINUTO));
			Assert.assertNotNull(UtilFecha.restarFechas(fechaInicio, fechaFin, UtilFecha.SEGUNDO));
		} catch (Exception exp) {
			exp.printStackTrace();
			Assert.fail(exp.toString());
		}
	}

	@Test
	public void testRestarFechasInvertidas() throws Exception {
		SimpleDateFormat formato = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date fechaInicio = formato.parse("2014-11-10 10:38:36");
		Date fechaFin = formato.parse("2014-10-23 09:04:43");
		// With the arguments reversed the call must throw, and the message prints the end date
		// first, both in yyyy-MM-dd HH:mm:ss.
		Exception exp = Assert.assertThrows(Exception.class, () -> UtilFecha.restarFechas(fechaInicio, fechaFin, UtilFecha.DIA));
		Assert.assertEquals("La fechaFin:2014-10-23 09:04:43 es menor o igual que la fechaInicio:2014-11-10 10:38:36",
				exp.getMessage());
		// There are 8 days to 31 October plus 10 into November, so 18 days; the extra 1 h 34 min
		// does not count as another day.
		Assert.assertEquals(18, UtilFecha.restarFechas(fechaFin, fechaInicio, UtilFecha.DIA));
		// 10 November 2014 was a Monday, and the name is expected in upper-case Spanish.
		Assert.assertEquals("LUNES", UtilFecha.obtenerDiaSemana(fechaInicio));
	}

	@Test
	public void testFormatearFechaACadena() throws Exception {
		Date fecha = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2014-10-23 09:04:43");
		Assert.assertEquals("23/10/2014 09:04", UtilFecha.formatearFechaACadena("dd/MM/yyyy HH:mm", fecha));
	}

	@Test
	public void testFormatearCadenaAFecha() throws Exception {
		// The pattern comes before the value, and the round trip returns the input unchanged.
		Date fecha = UtilFecha.formatearCadenaAFecha("dd/MM/yyyy HH:mm", "23/10/2014 09:04");
		Assert.assertEquals("23/10/2014 09:04", UtilFecha.formatearFechaACadena("dd/MM/yyyy HH:mm", fecha));
	}

}

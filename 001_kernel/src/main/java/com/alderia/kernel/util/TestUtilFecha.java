package com.alderia.kernel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class TestUtilFecha {

	@Test
	public void testSumarRestarDiasFecha() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testSumarRestarHorasFecha() {
		Assert.fail("Not yet implemented");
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
		}
	}

	@Test
	public void testFormatearFechaACadena() {
		Assert.fail("Not yet implemented");
	}

	@Test
	public void testFormatearCadenaAFecha() {
		Assert.fail("Not yet implemented");
	}

}

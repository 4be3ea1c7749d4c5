/*
 * Date helpers built on GregorianCalendar and SimpleDateFormat in the JVM's default time zone.
 * They shift a date by days or hours, measure the gap between two dates in a chosen unit, convert
 * between dates and text, and name the weekday as an upper-case Spanish word. Calendars and
 * formatters are created inside each call, and the only static fields are constants, so calls
 * share no state. restarFechas reuses formatearFechaACadena to print both dates in its error
 * message.
 */
package com.alderia.kernel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Esta clase se utiliza para manejar toda la logica de las fechas
 * dentro del proyecto.
 *
 */
public final class UtilFecha {
		
	/**
	 * Fixed lengths: a day is always 24 hours, so across a daylight-saving change the day count
	 * from restarFechas can differ from calendar days.
	 */
	private static final long MILISEGUNDOS_POR_DIA = 24 * 60 * 60 * 1000;
	private static final long MILISEGUNDOS_POR_HORA = 60 * 60 * 1000;
	private static final long MILISEGUNDOS_POR_MINUTO = 60 * 1000;
	private static final long MILISEGUNDOS_POR_SEGUNDO = 1000;
	/**
	 * Unit selectors for restarFechas; any other value makes it return raw milliseconds.
	 */
	public static final int DIA = 1;
	public static final int HORA = 2;
	public static final int MINUTO = 3;
	public static final int SEGUNDO = 4;
	private static final String LUNES = "LUNES";
	private static final String MARTES = "MARTES";
	private static final String MIERCOLES = "MIERCOLES";
	private static final String JUEVES = "JUEVES";
	private static final String VIERNES = "VIERNES";
	private static final String SABADO = "SABADO";
	private static final String DOMINGO = "DOMINGO";
	private static final String NINGUNO = "NINGUNO";
	
	public static Date sumarRestarDiasFecha(Date fechaOri, int ndias)
	{
		Calendar cal = new GregorianCalendar();
		cal.setTime(fechaOri);
		// A negative ndias moves back, and Calendar rolls month and year, e.g. Jan 30 plus 3 days
		// gives Feb 2.
		cal.add(Calendar.DAY_OF_YEAR,ndias);
		return cal.getTime();
	}	
	
	public static Date sumarRestarHorasFecha(Date fechaOri, int nhoras)
	{
		Calendar cal = new GregorianCalendar();
		cal.setTime(fechaOri);
		// Calendar.HOUR adds elapsed hours, so 23:00 plus 2 gives 01:00 on the next day.
		cal.add(Calendar.HOUR,nhoras);
		return cal.getTime();
	}
	
	public static long restarFechas(Date fechaInicio, Date fechaFin, int tipoCalculo) throws Exception {
		// Only a strictly later fechaFin is accepted; equal dates throw as well.
		if(fechaInicio.compareTo(fechaFin) < 0) {
			Calendar fechaInicial = new GregorianCalendar();
			fechaInicial.setTime(fechaInicio);
			Calendar fechaFinal = new GregorianCalendar();
			fechaFinal.setTime(fechaFin);
			long nTiempo = 0;
			if(tipoCalculo == UtilFecha.DIA) {
				// Integer division truncates: dates 36 hours apart give 1 day.
				nTiempo = (fechaFinal.getTimeInMillis() - fechaInicial.getTimeInMillis()) / MILISEGUNDOS_POR_DIA;
			} else if(tipoCalculo == UtilFecha.HORA) {
				nTiempo = (fechaFinal.getTimeInMillis() - fechaInicial.getTimeInMillis()) / MILISEGUNDOS_POR_HORA;
			} else if(tipoCalculo == UtilFecha.MINUTO) {
				nTiempo = (fechaFinal.getTimeInMillis() - fechaInicial.getTimeInMillis()) / MILISEGUNDOS_POR_MINUTO;
			} else if(tipoCalculo == UtilFecha.SEGUNDO) {
				nTiempo = (fechaFinal.getTimeInMillis() - fechaInicial.getTimeInMillis()) / MILISEGUNDOS_POR_SEGUNDO;
			} else {
				// Any unknown tipoCalculo, e.g. 0, returns the difference in milliseconds.
				nTiempo =  fechaFinal.getTimeInMillis() - fechaInicial.getTimeInMillis();
			}
			return nTiempo;
		} else {
			throw new Exception("La fechaFin:" + UtilFecha.formatearFechaACadena("yyyy-MM-dd HH:mm:ss", fechaFin) +
					" es menor o igual que la fechaInicio:" + UtilFecha.formatearFechaACadena("yyyy-MM-dd HH:mm:ss", fechaInicio));
		}
	}	
	
	/**
	 * A new formatter per call, since SimpleDateFormat keeps mutable state while formatting.
	 */
	public static String formatearFechaACadena(String formato, Date fecha) {
		SimpleDateFormat formatoFecha = new SimpleDateFormat(formato);
		return formatoFecha.format(fecha);
	}
	
	/**
	 * Parsing is lenient by default, so month 13 rolls into the next year instead of failing.
	 */
	public static Date formatearCadenaAFecha(String formato, String fecha) throws ParseException {
		SimpleDateFormat formatoFecha = new SimpleDateFormat(formato);
		return formatoFecha.parse(fecha);
	}
	
	public static String obtenerDiaSemana(Date fecha)
	{
		String dia =null;
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTime(fecha);
		
		// DAY_OF_WEEK runs from SUNDAY=1 to SATURDAY=7, unlike the Monday-first indices of the int
		// overload.
		switch (cal.get(Calendar.DAY_OF_WEEK)) 
		{
			case Calendar.MONDAY:
				dia = UtilFecha.LUNES; break;
			case Calendar.TUESDAY:
				dia = UtilFecha.MARTES; break;
			case Calendar.WEDNESDAY:
				dia = UtilFecha.MIERCOLES; break;
			case Calendar.THURSDAY:
				dia = UtilFecha.JUEVES; break;
			case Calendar.FRIDAY:
				dia = UtilFecha.VIERNES; break;
			case Calendar.SATURDAY:
				dia = UtilFecha.SABADO; break;
			case Calendar.SUNDAY:
				dia = UtilFecha.DOMINGO; break;
			default :
				dia= UtilFecha.NINGUNO; break;
		}
		
		return dia;
	}
	
	/**
	 * Uses 1 for Monday through 7 for Sunday; any other index, e.g. 0 or 8, gives NINGUNO.
	 */
	public static String obtenerDiaSemana(int indice)
	{
		String dia =null;
		
		switch (indice) 
		{
			case 1:
				dia = UtilFecha.LUNES; break;
			case 2:
				dia = UtilFecha.MARTES; break;
			case 3:
				dia = UtilFecha.MIERCOLES; break;
			case 4:
				dia = UtilFecha.JUEVES; break;
			case 5:
				dia = UtilFecha.VIERNES; break;
			case 6:
				dia = UtilFecha.SABADO; break;
			case 7:
				dia = UtilFecha.DOMINGO; break;
			default :
				dia= UtilFecha.NINGUNO; break;
		}
		
		return dia;
	}
}

package com.alderia.kernel.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.apache.commons.validator.routines.UrlValidator;

public class Validador {

	// numero de provincias a nivel nacional
	public static final int NUMERO_DE_PROVINCIAS = 24;
	
	/**
	 * Metodo que valida si una cédula es correcta
	 * @param cedula a validar
	 * @throws Exception por cédula incorrecta
	 */
	public static boolean validarCedula(String cedula)
			throws Exception {
		
		// Never returns false: any input that is not exactly ten digits, or that has a wrong check
		// digit, throws.
		if (cedula.matches("\\d{10}")) {
			if (esCedulaValida(cedula)) {
				return true;
			}
		}
		
		throw new Exception("Cédula " + cedula + " incorrecta");
		
	}
	
	/**
	 * Metodo que valida una cédula ecuatoriana
	 * @param cedula a validar
	 * @return true si la cédula es válida
	 */
	private static boolean esCedulaValida(String cedula) {

		boolean cedulaCorrecta = false;

		if (cedula.length() == 10 && cedula.matches("^[0-9]{10}$")) {

			// The first two digits must form a province code from 01 to NUMERO_DE_PROVINCIAS, so
			// "00" and "25" are rejected.
			int codigoProvincia = Integer.parseInt(cedula.substring(0, 2));
			if (codigoProvincia > 0 && codigoProvincia <= NUMERO_DE_PROVINCIAS) {

				int[] d = new int[10];

				// Colocamos en un array cada digito de la cedula
				for (int i = 0; i < d.length; i++) {
					d[i] = Integer.parseInt(cedula.charAt(i) + "");
				}

				int imp = 0;
				int par = 0;

				// Sumamos los duplos de posiciones impares
				for (int i = 0; i < d.length; i += 2) {
					// Doubles the digits at indexes 0, 2, 4, 6 and 8, and subtracts 9 when the
					// product exceeds 9. For example, 7 gives 14 - 9 = 5.
					d[i] = ((d[i] * 2) > 9) ? ((d[i] * 2) - 9)
							: (d[i] * 2);
					imp += d[i];
				}

				// Sumamos los digitos de posiciones pares

				for (int i = 1; i < (d.length - 1); i += 2) {
					par += d[i];
				}

				// Sumamos los digitos pares e impares

				int suma = imp + par;

				// Rounds suma up to the next multiple of ten from its first digit and subtracts
				// suma. For suma 23: 33 gives "3"+"0" = 30, so 30 - 23 = 7. suma is at most 45 +
				// 36 = 81, so suma + 10 always has two digits.
				int d10 = Integer.parseInt(String.valueOf(suma + 10)
						.substring(0, 1)
						+ "0")
						- suma;
				// A sum that is already a multiple of ten gives 10 above. For suma 30: 40 - 30 =
				// 10, which maps to check digit 0.
				d10 = (d10 == 10) ? 0 : d10;

				if (d10 == d[9]) {
					cedulaCorrecta = true;
				} else {
					cedulaCorrecta = false;
				}
			} else {
				cedulaCorrecta = false;
			}
		} else {
			cedulaCorrecta = false;
		}

		return cedulaCorrecta;
	}
	
	/**
	 * Valida los nombres y/o apellidos compuestos de una persona 
	 * @param nombrApell a validar
	 * @throws Exception por nombres incorrectos
	 */
	public static boolean validarNombresApellidos(String nombrApell)
			throws Exception {
		boolean banVer = true;
		nombrApell = nombrApell.trim();
		nombrApell = nombrApell.replace("\t", " ");
		// Throws when the trimmed text is not two words of letters separated by one space, or is
		// longer than 30 characters.
		if (!nombrApell.matches("\\p{L}*\\s\\p{L}*") || !(nombrApell.length() <= 30)) {
			throw new Exception(
					"Nombres completos incorrecto, no puedo contener números");
		}
		return banVer;
	}
	
	
		/**
		 * Valida que un e-mail sea válido
		 * @param correElect a validar
		 * @throws Exception por e-mail inválido
		 */
		public static boolean validarCorreoElectronico(String correElect)
				throws Exception {
			correElect = correElect.trim();
			if (correElect
					.matches("[0-9a-zA-Z](\\w)*(.\\w)*(\\w)*@[a-zA-Z0-9-]+(\\.[a-zA-Z]{2,9})(\\.[a-zA-Z]{2,9})*")) {
				if (correElect.length() <= 50) {
					return true;
				}
			}
			throw new Exception("Correo electrónico " + correElect + " inválido");
		}

		/**
		 * Valida que un número telefónico, convencional o celular, sea válido
		 * @param telefono número telefónico a validar
		 * @throws Exception por teléfono inválido
		 */
		public static boolean validarNumeroTel(String telefono) throws Exception {
			telefono = telefono.trim();
			boolean valTel = true;
	         
			// Ten characters must be 09 followed by 6-9 and seven digits. Nine characters must be
			// 0, then 2-7, then seven digits. Any other length throws before any pattern is tried.
			if(telefono.length() == 10)	
				valTel = telefono.matches("^(09[6-9]{1}[0-9]{7})$");
			else if(telefono.length() == 9)
				valTel = telefono.matches("^([0]{1}[2-7]{1}[0-9]{1}[0-9]{6})$");
			else
				throw new Exception("El número de digitos del teléfono esta incorrecto, celular(10), convencional(9):"+telefono);
			
			if(!valTel)
				throw new Exception("Número de teléfono " + telefono + " inválido");
			
			return valTel;
		}

		/**
		 * Valida que un código de área telefónica ecuatoriano sea válido
		 * @param codArea a validar
		 * @throws Exception por código de área inválido
		 */
		public static boolean validarCodigoArea(String codArea) throws Exception {
			boolean banVer = true;
			codArea = codArea.trim();
			if (codArea.matches("\\d{1,3}")) {
			} else {
				throw new Exception("Código de área incorrecto");
			}
			return banVer;
		}

		/**
		 * Valida que un código de pais telefónico sea válido
		 * @param codPais a validar
		 * @throws Exception por código de pais inválido
		 */
		public static boolean validarCodigoPais(String codPais) throws Exception {
			boolean banVer = true;
			codPais = codPais.trim();
			if (codPais.matches("\\d{1,4}")) {
			} else {
				throw new Exception("Código de país incorrecto");
			}
			return banVer;
		}
		
		/**
		 * Metodo que valida un RUC
		 * @param ruc a validar
		 * @return true si el RUC es valido
		 */
		public static boolean validaRUC(String ruc) throws Exception {
			
			boolean valorRetorno = true;
			
			// The third digit (index 2) picks the algorithm. Below 6 is the same check as a
			// cédula, 6 is public sector and 9 is private companies. 7 and 8 throw. The <6 and 9
			// branches read the first ten characters, and any non-digit among them throws
			// NumberFormatException.
			int digitoVer = Integer.parseInt(ruc.substring(2, 3));
			
			if (digitoVer < 6) {
				
				int[] d = new int[10];
				
				//Colocamos en un array cada digito de la cedula
				for (int i = 0; i < d.length; i++) {
					d[i] = Integer.parseInt(ruc.charAt(i) + "");
				}
				
				int imp = 0;
				int par = 0;
				
				//Sumamos los duplos de posiciones impares
				for (int i = 0; i < d.length; i += 2) {
					d[i] = ((d[i] * 2) > 9) ? ((d[i] * 2) - 9) : (d[i] * 2);
					imp += d[i];
				}
				
				//Sumamos los digitos de posiciones pares
				for (int i = 1; i < (d.length - 1); i += 2) {
					par += d[i];
				}
				
				//Sumamos los digitos pares e impares
				int suma = imp + par;
	
				int d10 = Integer.parseInt(String.valueOf(suma + 10).substring(0, 1) + "0") - suma;
				d10 = (d10 == 10) ? 0 : d10;
				
				if (d10 != d[9]) {
					valorRetorno = false;
				}
				
			}
			else if (digitoVer == 6) { //Sector público
				
				//Coeficientes de validación para cédula y ruc público
				int[] coeficientes = {3,2,7,6,5,4,3,2};
				
				Integer sumatoria = 0;
				
				int[] d = new int[10];
				
				//Colocamos en un array cada digito de la cedula
				for (int i = 0; i < d.length - 1; i++) {
					d[i] = Integer.parseInt(ruc.charAt(i) + "");
				}
				
				//Multiplicamos los valores por sus respectivos coeficientes
				for (int i = 0; i < d.length - 2; i++) {
					d[i] *= coeficientes[i];
					sumatoria += d[i]; 
				}
				
				// %= also overwrites sumatoria. A remainder of 1 gives digito 10, which no single
				// digit can equal, so such a number fails.
				Integer modulo = sumatoria %= 11;
				Integer digito = 11 - modulo;
				
				digito = (modulo == 0) ? 0 : digito;
	
				System.out.println("Digito RUC -> " + digito);
				System.out.println("Dígito Calculado ->" + d[8]);
				
				// d[8] is an int, so digito is unboxed and compared by value.
				if (digito != d[8]) {
					valorRetorno = false;
				}
				
			}
			else if (digitoVer == 9) { // Para sociedades privadas
				
				//Coeficientes de validación para sociedades privadas y extranjeros con RUC
				int[] coeficientes = {4,3,2,7,6,5,4,3,2};
				
				Integer sumatoria = 0;
				
				int[] d = new int[10];
				
				//Colocamos en un array cada digito del RUC
				for (int i = 0; i < d.length; i++) {
					d[i] = Integer.parseInt(ruc.charAt(i) + "");
				}
		
				//Multiplicamos los valores por sus respectivos coeficientes
				for (int i = 0; i < d.length - 1; i++) {
					d[i] *= coeficientes[i];
					sumatoria += d[i]; 
				}
	
				Integer modulo = sumatoria %= 11; 
				Integer digito = 11 - modulo;
		
				digito = (modulo == 0) ? 0 : digito;
	
				System.out.println("Dígito RUC       –> " + digito);
				System.out.println("Dígito Calculado –> " + d[9]);
				
				// Unlike the other branches, a mismatch here throws instead of returning false.
				if (digito != d[9]) {
					throw new Exception ("Número RUC incorrecto");
				}
				
			}
			else
				throw new Exception ("Número RUC incorrecto");
			
			return valorRetorno;	
		}
		
		/**
		 * Verifica si una hora esta entre un rango de horas
		 * @param horaEntrada inicio del rango de horas
		 * @param horaSalida fin del rango de horas
		 * @param horaActual hora que queremos validar
		 * @return true si la hora actual esta entre el rango de 
		 * horas, caso contrario retorna false
		 */
		public static boolean validarHorario(Date horaEntrada, Date horaSalida, Date horaActual) {
			
			boolean valorRetorno = false;
			
			String[] fechas = new String[3];
			
			try {
				// Formatting and parsing back with only HH:mm:ss strips the date, so all three
				// values fall on the same base day.
				SimpleDateFormat formatoHora = new SimpleDateFormat("HH:mm:ss");
				
				// Transformamos las fechas a un formato solo de hora (HH:mm:ss)
				fechas[0] = formatoHora.format(horaEntrada);
				fechas[1] = formatoHora.format(horaSalida);
				fechas[2] = formatoHora.format(horaActual);
				
				// Transformamos el String a Date ya en formato de hora (HH:mm:ss)
				Date fechaHoraEntrada = formatoHora.parse(fechas[0]);
				Date fechaHoraSalida = formatoHora.parse(fechas[1]);
				Date fechaHoraActual = formatoHora.parse(fechas[2]);
				
				// Separamos cada componente de las horas
				String[] valoresFechaEntrada = fechas[0].split(":");
				String[] valoresFechaSalida = fechas[1].split(":");
				String[] valoresFechaActual = fechas[2].split(":");
				
				
				// Compares the full times. With entry 08:30 and exit 17:00, a current time of 08:10
				// or 17:45 is outside the range.
				if (!fechaHoraActual.before(fechaHoraEntrada) && !fechaHoraActual.after(fechaHoraSalida)) {

					valorRetorno = true;
				}
				else if ((Integer.parseInt(valoresFechaActual[0]) >= Integer.parseInt(valoresFechaEntrada[0])) &&
							(Integer.parseInt(valoresFechaActual[0]) > Integer.parseInt(valoresFechaSalida[0]))) {
						
					// For a range crossing midnight (exit hour below entry hour), the exit is
					// moved with UtilFecha.sumarRestarDiasFecha(..., 1) before the exclusive
					// after/before test.
					if (Integer.parseInt(valoresFechaSalida[0]) < Integer.parseInt(valoresFechaEntrada[0])) {
						fechaHoraSalida = UtilFecha.sumarRestarDiasFecha(fechaHoraSalida, 1);
						
						if (fechaHoraActual.after(fechaHoraEntrada) && 
								fechaHoraActual.before(fechaHoraSalida)) {
							
							valorRetorno = true;
						}
							
					}
				}
				else if (Integer.parseInt(valoresFechaSalida[0]) < Integer.parseInt(valoresFechaEntrada[0])) {
					
					fechaHoraSalida = UtilFecha.sumarRestarDiasFecha(fechaHoraSalida, 1);
					// The current time is moved too, because here it lies after midnight, before
					// the entry hour.
					fechaHoraActual = UtilFecha.sumarRestarDiasFecha(fechaHoraActual, 1);
					

					if (fechaHoraActual.after(fechaHoraEntrada) && 
							fechaHoraActual.before(fechaHoraSalida)) {
						
						valorRetorno = true;
					}
				}
			} catch (ParseException e) {
				// A parse failure leaves the result false.
				e.printStackTrace();
			}
			
			return valorRetorno;
		}
		
		/**
		 * Valida que un String corresponda si es un número
		 * @param numero a validar
		 * @return true si el string es un número
		 * @throws Exception si el string no es un número
		 */
		public static boolean validarNumero(String numero) throws Exception {
		    boolean isNumber = true;
		    try {
		        // Accepts only values within int range, with an optional sign. A longer number
		        // such as 12345678901 throws.
		        Integer.parseInt(numero);
		    } catch (NumberFormatException nfe) {
		    	throw new Exception(numero + "no es un número");
		    }
		    return isNumber;
		}
		
		/**
		 * Valida si una url es valida
		 * @param url a validar
		 * @return true si la url es valida
		 * @throws Exception por url inválida
		 */
		public static boolean validarUrl(String url) throws Exception {
			boolean banVal = true;
			try
			{
				UrlValidator urlValidator = new UrlValidator();
				
				if (!urlValidator.isValid(url)) {
					throw new Exception("Url inválida");
				}
			}
			catch (Exception e) {
				// Rethrows only the message, so the original exception type is lost.
				throw new Exception(e.getMessage());
			}
			return banVal;
		}
		
		/**
		 * Valida si una persona es mayor de edad
		 * @param fechaNacimiento fecha de nacimiento a validar
		 * @return true si es mayor de edad
		 * @throws Exception si la persona no es mayor de edad o la fecha no es válida
		 */
		public static boolean validarMayorEdad(Date fechaNacimiento) throws Exception {
			boolean banVal = true;
			long numeroAnios = 0;
			
			try {
				// Throws when the birth date is not before now.
				UtilFecha.restarFechas(fechaNacimiento, new Date(), UtilFecha.DIA);
				
				// Whole calendar years from the birth date, so the eighteenth birthday itself is the
				// first day that counts as 18 years.
				numeroAnios = ChronoUnit.YEARS.between(
						Instant.ofEpochMilli(fechaNacimiento.getTime()).atZone(ZoneId.systemDefault()).toLocalDate(),
						LocalDate.now());
				
				if (numeroAnios < 18)
					throw new Exception("La persona no es mayor de edad, edad = " + numeroAnios);
				
				
			} catch (Exception e) {
				throw new Exception(e.getMessage());
			}
			return banVal;
		}
		
	}

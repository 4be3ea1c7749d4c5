package com.alderia.kernel.util;

import java.math.BigDecimal;

/**
 * Clase de utilidades matem&aacute;ticas.
 * 
 *
 */
public class UtilMath {
	/**
	 * Metodo que redondea a un numero de decimales especificados.
	 * @param numero
	 * @param decimales
	 * @param inSup booleano que indica si se redondea por exceso (true) o por defecto (false)
	 * @return
	 */
	public static BigDecimal redondear(BigDecimal numero, int decimales,boolean inSup) {
		try {
			BigDecimal d = numero;
			// HALF_UP and HALF_DOWN differ only on exact ties: 2.345 rounded to two places gives
			// 2.35 or 2.34.
			d = d.setScale(decimales, (inSup == true ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_HALF_DOWN));
			return d;
		} catch (Exception e) {
			// A null numero returns zero instead of throwing.
			return new BigDecimal(0);
		}
	}
}

/*
 * Checks EAN-8 and EAN-13 check digits, code generation from a given code or from the clock, and
 * decimal rounding in UtilMath.
 */
package com.alderia.kernel.util;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Assert;
import org.junit.Test;

public class TestUtilCodigoBarra {

	@Test
	public void testVerificarEAN() throws Exception {
		for (String codigo : new String[] { "73513537", "40170725", "55123457", "4006381333931", "5901234123457" }) {
			Assert.assertTrue(codigo, UtilCodigoBarra.verificarCodigoBarraEAN(codigo));
		}
		Assert.assertFalse(UtilCodigoBarra.verificarCodigoBarraEAN("73513535"));
		// For the body 7351353, weights 3 and 1 alternate from the left: 21+3+15+1+9+5+9 = 63, and
		// 10 minus 3 gives 7. That is the last digit of the valid code, while the same body ending
		// in 5 fails.
		Assert.assertEquals(7, UtilCodigoBarra.calcularDigitoVerificaEAN("73513537"));
		Assert.assertThrows(Exception.class, () -> UtilCodigoBarra.calcularDigitoVerificaEAN("123"));
	}

	@Test
	public void testGenerarEAN13() throws Exception {
		// The first twelve digits are kept and the check digit is recomputed:
		// 1+9+9+15+2+9+0+0+1+0+9+12 = 67, so 3 replaces 5.
		Assert.assertEquals("1395230010943", UtilCodigoBarra.generarCodigoEAN13("1395230010945"));
		// fecha y hora hasta los segundos, más el dígito verificador
		SimpleDateFormat formato = new SimpleDateFormat("yyMMddHHmmss");
		String antes = formato.format(new Date());
		// Without input the code is a yyMMddHHmmss timestamp plus a check digit. Comparing with
		// the time before and after the call tolerates a change of second during the call.
		String codigo = UtilCodigoBarra.generarCodigoEAN13(null);
		String despues = formato.format(new Date());
		Assert.assertTrue(codigo, codigo.startsWith(antes) || codigo.startsWith(despues));
		Assert.assertTrue(codigo, codigo.matches("\\d{13}") && UtilCodigoBarra.verificarCodigoBarraEAN(codigo));
	}

	@Test
	public void testRedondear() {
		Assert.assertEquals(new BigDecimal("2.35"), UtilMath.redondear(new BigDecimal("2.345"), 2, true));
		Assert.assertEquals(new BigDecimal("2.34"), UtilMath.redondear(new BigDecimal("2.345"), 2, false));
		// BigDecimal equality includes scale, so the null case must give zero with scale 0. The
		// flag picks between rounding 2.345 up to 2.35 or down to 2.34.
		Assert.assertEquals(new BigDecimal(0), UtilMath.redondear(null, 2, true));
	}

}

package com.alderia.kernel.util;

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
		Assert.assertThrows(Exception.class, () -> Validador.validarNumeroTel("0000000000"));
	}

}

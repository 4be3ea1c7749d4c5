/*
 * Checks how exceptions become user messages and how localized strings are looked up. Each
 * exception type gets a plain prefix, a duplicate-key message is translated after being found
 * through the cause chain, and missing bundle keys get a fallback.
 */
package com.alderia.kernel.exception;

import com.alderia.kernel.i18n.RecursosI18N;
import com.alderia.kernel.util.UtilError;
import com.mysql.jdbc.exceptions.jdbc4.MySQLIntegrityConstraintViolationException;

import java.sql.SQLException;

import org.junit.Assert;
import org.junit.Test;

public class TestMensajesError {

	@Test
	public void testRecuperarMensaje() {
		// The SQL prefix contains two spaces before SQL, and the assertion expects it exactly.
		Assert.assertEquals("Error  SQL: tabla", UtilError.recuperarMensaje(new SQLException("tabla")));
		Assert.assertEquals("Error General: otro", UtilError.recuperarMensaje(new IllegalStateException("otro")));
	}

	@Test
	public void testValidarException() {
		Exception duplicado = new RuntimeException(new SQLException("envoltura",
				new MySQLIntegrityConstraintViolationException("Duplicate entry 'ana' for key 'nombre'")));
		// The integrity violation sits two levels down the cause chain, and the quoted value and
		// key are carried into the translated text.
		Assert.assertEquals("Error: Registro duplicado 'ana' para la clave 'nombre'",
				AdminException.validarException(duplicado, "Error: "));
		// Without such a cause, only the given prefix is returned.
		Assert.assertEquals("Error: ", AdminException.validarException(new RuntimeException(new SQLException("x")), "Error: "));
	}

	@Test
	public void testRecursosI18N() {
		Assert.assertEquals("Hola", RecursosI18N.getString("saludo", "pruebai18n"));
		// A missing key comes back wrapped in exclamation marks instead of raising an error.
		Assert.assertEquals("!falta!", RecursosI18N.getString("falta", "pruebai18n"));
	}

}

/*
 * Runs external commands through EjecutorProceso and checks the IProcesoComando callbacks, which
 * this test class implements. Output and error chunks are appended to two buffers as they arrive.
 * The final summary counts down a latch the test waits on, since the command finishes on another
 * thread.
 */
package com.alderia.kernel.tarea;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Assert;
import org.junit.Test;

public class TestEjecutorProceso implements IProcesoComando {

	private StringBuilder salida = new StringBuilder();
	private StringBuilder error = new StringBuilder();
	private String resumen;
	/**
	 * JUnit creates a new instance per test method, so each test gets its own latch and buffers.
	 */
	private CountDownLatch fin = new CountDownLatch(1);

	public void actualizarLogSalida(byte[] salida) {
		this.salida.append(new String(salida));
	}

	public void actualizarLogError(byte[] error) {
		this.error.append(new String(error));
	}

	public void resumirProcesoComando(int exitCode, byte[] salidaNormal, byte[] salidaError) {
		resumen = exitCode + "|" + new String(salidaNormal) + "|" + new String(salidaError);
		fin.countDown();
	}

	@Test
	public void testEjecutarComando() throws Exception {
		EjecutorProceso ejecutor = new EjecutorProceso(
				new String[] { "/bin/sh", "-c", "echo hola; echo error 1>&2; exit 3" }, this);
		Assert.assertTrue(fin.await(20, TimeUnit.SECONDS));
		Assert.assertTrue(ejecutor.isFinished());
		// The shell prints one line to each stream and exits with 3, so the summary joins exit
		// code, output and error with bars.
		Assert.assertEquals("3|hola\n|error\n", resumen);
		Assert.assertEquals("hola\n", salida.toString());
		Assert.assertEquals("error\n", error.toString());
	}

	@Test
	public void testComandoInexistente() throws Exception {
		EjecutorProceso ejecutor = new EjecutorProceso(new String[] { "/no/existe/comando" }, this);
		Assert.assertTrue(fin.await(20, TimeUnit.SECONDS));
		Assert.assertTrue(ejecutor.isFinished());
		// A command that cannot be started is reported with exit code -1, empty output, and error
		// text naming the path.
		Assert.assertTrue(resumen, resumen.startsWith("-1||") && resumen.contains("/no/existe/comando"));
	}

}

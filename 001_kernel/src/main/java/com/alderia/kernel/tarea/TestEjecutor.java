/*
 * Builds, in main, a shell invocation for a command-line tool.
 */
package com.alderia.kernel.tarea;

public class TestEjecutor {

	public static void main(String[] args) {
		String comandos = "splat -t /home/usuario/SPLAT_PRUEBA/ejercicios/ejercicioECUADOR/original/antenas/ant_calvario.qth -c 30 -s /home/usuario/SPLAT_PRUEBA/ejercicios/ejercicioECUADOR/mapas/ecuador/ciudades/ciuEcuador.dat -d /home/usuario/SPLAT_PRUEBA/ejercicios/ejercicioECUADOR/mapas/ecuador/sdf/ -o /home/usuario/SPLAT_PRUEBA/ejercicios/ejercicioECUADOR/original/generacion/calvarioCOverR0 -metric";
		// sh -c runs the newline-separated lines in one shell, so the tool runs in the new
		// directory; if that directory already exists, only mkdir fails.
		String[] data = { "/bin/sh", "-c",
				"cd /home/usuario/SPLAT_PRUEBA/ejercicios/ejercicioECUADOR/original/generacion\n" +
				"mkdir ant_calvario\n" +
				"cd ant_calvario\n" + comandos };
	}
}

package com.alderia.kernel.tarea;

/**
 * Plantilla para notificar el estado de la ejecuci&oacute;n.
 * Basado en el patron observer.
 * 
 */
public interface IProcesoComando {

	public void actualizarLogSalida(byte[] salida);
	
	public void actualizarLogError(byte[] error);
	
	/**
	 * Called once, after the process exits, with all the collected stdout and stderr.
	 */
	public void resumirProcesoComando(int exitCode, byte[] salidaNormal, byte[] salidaError);

}

/*
 * Starts its own thread when constructed. That thread waits for the process to end and passes the
 * exit code to EjecutorProceso.notificarSalidaComando.
 */
package com.alderia.kernel.tarea;

/**
 * El ProcesoControlador se utiliza solo para monitorear un proceso.
 * 
 */
public class ProcesoControlador implements Runnable {

	private Thread hiloProceso;
	private Process proceso;
	private EjecutorProceso procesoEjecutor;

	public ProcesoControlador(Process proc, EjecutorProceso procesoEjecutor) {
		this.proceso = proc;
		this.procesoEjecutor = procesoEjecutor;
		this.hiloProceso = new Thread(this);
		this.hiloProceso.start();
	}

	@Override
	public void run() {
		try {
			// Blocks only this thread, so the executor's read loop keeps polling output meanwhile.
			int code = proceso.waitFor();
			procesoEjecutor.notificarSalidaComando(code);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}

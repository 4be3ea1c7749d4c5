package com.alderia.kernel.tarea;

import java.io.InputStream;
import java.util.Vector;

/**
 * Implementacion Ejecutor de Comandos del Sistema Operativo.
 * 
 */
public class EjecutorProceso implements Runnable {

	/**
	 * Integer.MIN_VALUE means the process has not finished yet. Setting any real exit code ends
	 * the polling loop in run. It is volatile because the controller thread sets it while other
	 * threads poll it.
	 */
	private volatile int EXIT_CODE = Integer.MIN_VALUE;
	private Thread hiloProceso;
	private Process proceso;
	private String[] comando;
	private Vector<Byte> salidaComando;
	private Vector<Byte> salidaComandoError;
	private IProcesoComando procesoComando;

	/**
	 * Makes the polling thread and the final read in notificarSalidaComando take turns, so they
	 * never read the streams at the same time.
	 */
	private Object bloqueo = new Object();

	public EjecutorProceso(String[] comando, IProcesoComando procesoComando) {
		this.comando = comando;
		this.procesoComando = procesoComando;
		this.salidaComando = new Vector<Byte>();
		this.salidaComandoError = new Vector<Byte>();
		this.hiloProceso = new Thread(this);
		this.hiloProceso.start();
	}

	public boolean isFinished() {
		return EXIT_CODE != Integer.MIN_VALUE;
	}

	@Override
	public void run() {
		try {
			proceso = inicioProceso();
			new ProcesoControlador(proceso, this);
			// Polls every 500 ms until the exit code arrives.
			while (EXIT_CODE == Integer.MIN_VALUE) {
				synchronized (bloqueo) {
					leerLogsComandos();
				}
				Thread.sleep(500);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A command that could not be started ends at once with exit code -1, and the error
			// output holds the reason.
			if (proceso == null) {
				EXIT_CODE = -1;
				procesoComando.resumirProcesoComando(EXIT_CODE, new byte[0], String.valueOf(e.getMessage()).getBytes());
			}
		}
	}

	private void leerLogsComandos() throws Exception {
		InputStream logNormal;
		InputStream logError;
		int tamanioLog;
		byte[] logBytes;
		logNormal = proceso.getInputStream();
		logError = proceso.getErrorStream();
		// Reads only what available() reports, so the poll never blocks while waiting for output.
		tamanioLog = logNormal.available();
		if (tamanioLog != 0) {
			logBytes = new byte[tamanioLog];
			logNormal.read(logBytes);
			// Each chunk goes to the listener as it arrives and is also kept for the final
			// summary.
			procesoComando.actualizarLogSalida(logBytes);
			for (int i = 0; i < logBytes.length; ++i) {
				salidaComando.add(logBytes[i]);
			}
		}
		tamanioLog = logError.available();
		if (tamanioLog != 0) {
			logBytes = new byte[tamanioLog];
			logError.read(logBytes);
			procesoComando.actualizarLogError(logBytes);
			for (int i = 0; i < logBytes.length; ++i) {
				salidaComandoError.add(logBytes[i]);
			}
		}
	}

	private Process inicioProceso() throws Exception {
		Process proc = Runtime.getRuntime().exec(comando);
		return proc;
	}

	/**
	 * Runs on the controller thread after waitFor returns. A last read collects any remaining
	 * output, then the full buffers are passed once to resumirProcesoComando.
	 */
	public void notificarSalidaComando(int exitCode) throws Exception {
		EXIT_CODE = exitCode;
		byte[] salidaNormal;
		byte[] salidaError;
		synchronized (bloqueo) {
			leerLogsComandos();
		}
		salidaNormal = new byte[salidaComando.size()];
		for (int i = 0; i < salidaNormal.length; ++i) {
			salidaNormal[i] = salidaComando.get(i).byteValue();
		}
		salidaError = new byte[salidaComandoError.size()];
		for (int i = 0; i < salidaError.length; ++i) {
			salidaError[i] = salidaComandoError.get(i).byteValue();
		}
		procesoComando.resumirProcesoComando(exitCode, salidaNormal,
				salidaError);
	}

}

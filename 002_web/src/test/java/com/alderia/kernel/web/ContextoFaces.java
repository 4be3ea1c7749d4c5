/*
 * JSF code calls FacesContext.getCurrentInstance, which is per thread. Tests therefore call
 * instalar before using beans or utilities and quitar afterwards, or the mock would leak into the
 * next test on that thread. Between the two calls, respuesta can attach a response whose written
 * body the test then reads back as bytes.
 */
package com.alderia.kernel.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.el.ELContext;
import javax.faces.application.Application;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.WriteListener;
import javax.servlet.http.HttpServletResponse;

import org.mockito.Mockito;

/**
 * Ayudante de pruebas: instala un FacesContext simulado (Mockito) como instancia actual, como lo
 * haría el contenedor JSF en cada petición.
 */
public abstract class ContextoFaces extends FacesContext {

	/**
	 * Extending FacesContext is what gives access to its protected static setCurrentInstance. The
	 * attributes map is a real HashMap so code can store and read values there. The other
	 * collaborators are bare mocks returning defaults until a test stubs them.
	 */
	public static FacesContext instalar() {
		FacesContext contexto = Mockito.mock(FacesContext.class);
		Mockito.when(contexto.getExternalContext()).thenReturn(Mockito.mock(ExternalContext.class));
		Mockito.when(contexto.getApplication()).thenReturn(Mockito.mock(Application.class));
		Mockito.when(contexto.getAttributes()).thenReturn(new HashMap<Object, Object>());
		Mockito.when(contexto.getELContext()).thenReturn(Mockito.mock(ELContext.class));
		setCurrentInstance(contexto);
		return contexto;
	}

	public static void quitar() {
		setCurrentInstance(null);
	}

	/**
	 * Da al contexto una respuesta HTTP cuyo cuerpo queda en el ByteArrayOutputStream devuelto.
	 */
	public static ByteArrayOutputStream respuesta(FacesContext contexto) throws IOException {
		ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
		HttpServletResponse response = Mockito.mock(HttpServletResponse.class);
		// Only single-byte writes are implemented. The array writes inherited from OutputStream
		// fall back to this method, so every byte reaches the buffer.
		Mockito.when(response.getOutputStream()).thenReturn(new ServletOutputStream() {
			public void write(int b) {
				cuerpo.write(b);
			}

			public boolean isReady() {
				return true;
			}

			public void setWriteListener(WriteListener listener) {
			}
		});
		// The external context is the same mock on every call, so a later call replaces the
		// stubbed response, and a loop can take a fresh buffer per iteration.
		Mockito.when(contexto.getExternalContext().getResponse()).thenReturn(response);
		return cuerpo;
	}
}

/*
 * Checks that ServletError turns a response status into a redirect to a per-status error page
 * under the system name read from the servlet context. Both doGet and doPost are exercised, and
 * everything is mocked.
 */
package com.alderia.kernel.web.servlet;

import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

public class TestServletError {

	@Test
	public void testRedireccionError() throws Exception {
		ServletConfig config = mock(ServletConfig.class);
		ServletContext contexto = mock(ServletContext.class);
		when(config.getServletContext()).thenReturn(contexto);
		// The test expects this value as the first path segment: name "sistema" with status 404
		// gives "/sistema/error404.mat".
		when(contexto.getInitParameter("alderia.NOMBRE_SISTEMA")).thenReturn("sistema");
		ServletError servlet = new ServletError();
		servlet.init(config);
		HttpServletResponse noEncontrado = mock(HttpServletResponse.class);
		// The status comes from the response mock, so the request mock needs no stubbing.
		when(noEncontrado.getStatus()).thenReturn(404);
		servlet.doGet(mock(HttpServletRequest.class), noEncontrado);
		verify(noEncontrado).sendRedirect("/sistema/error404.mat");
		HttpServletResponse fallo = mock(HttpServletResponse.class);
		when(fallo.getStatus()).thenReturn(500);
		// The POST path is checked with 500 and should yield "/sistema/error500.mat".
		servlet.doPost(mock(HttpServletRequest.class), fallo);
		verify(fallo).sendRedirect("/sistema/error500.mat");
	}

}

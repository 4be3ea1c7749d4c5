/*
 * Sends the browser to a system error page after a failure. GET and POST both go through
 * processRequest, which reads the system name from the context init parameter
 * alderia.NOMBRE_SISTEMA and picks the page from the response status already set for the request.
 */
package com.alderia.kernel.web.servlet;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.annotation.WebServlet;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * Servlet para el manejo de Errores en el Sistema
 */
@WebServlet(name = "ServletError", urlPatterns = {	"/serErr" })
public class ServletError extends HttpServlet {
	private static final long serialVersionUID = 3898508018459422050L;
	
	protected void processRequest(HttpServletRequest request, HttpServletResponse response)throws ServletException, IOException {
		ServletContext context = getServletContext();
		String nombreSis = context.getInitParameter("alderia.NOMBRE_SISTEMA");
		// Only a 404 status gets the not-found page, and every other status, such as 500 or 403,
		// goes to the generic error page; with the parameter set to app, a 404 redirects to
		// /app/error404.mat.
		if (response.getStatus() == HttpServletResponse.SC_NOT_FOUND) {
			response.sendRedirect("/"+nombreSis+"/error404.mat");
		} else {
			response.sendRedirect("/"+nombreSis+"/error500.mat");
		}
	}
	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processRequest(request, response);
	}
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		processRequest(request, response);
	}
	@Override
	public String getServletInfo() {
		return "Servlet para el manejo de Errores -  Northwind";
	}
}

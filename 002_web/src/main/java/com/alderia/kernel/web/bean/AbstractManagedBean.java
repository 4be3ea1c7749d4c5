package com.alderia.kernel.web.bean;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;

/**
 * Clase base de los managed beans, con acceso al contexto de JSF
 *
 */
public abstract class AbstractManagedBean {

	/**
	 * Devuelve el contexto JSF de la petición actual.
	 * @return FacesContext actual
	 */
	protected FacesContext getCurrentContext() {
		return FacesContext.getCurrentInstance();
	}

	/**
	 * Devuelve el contexto externo (servlet) de la petición actual.
	 * @return ExternalContext actual
	 */
	protected ExternalContext getExternalContext() {
		return getCurrentContext().getExternalContext();
	}

	/**
	 * Recupera un parámetro de la petición.
	 * @param nombre nombre del parámetro
	 * @return valor del parámetro, o null si no se envió
	 */
	protected String recuperarParametroRequest(String nombre) {
		return getExternalContext().getRequestParameterMap().get(nombre);
	}
}

package com.alderia.kernel.web.bean;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;

@ManagedBean
@SessionScoped
public final class CopyrightBean {
	
	private String copyright;
	
	/**
	 * Session scoped, so the text is built once per user session.
	 */
	public CopyrightBean() {
		copyright = "Ejemplosoft - Ing. Juan Perez @Copyright 2015 - Clientesys";
	}

	public String getCopyright() {
		return copyright;
	}
	
	
}

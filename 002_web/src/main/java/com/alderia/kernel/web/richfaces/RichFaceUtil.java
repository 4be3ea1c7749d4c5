package com.alderia.kernel.web.richfaces;

import javax.faces.context.FacesContext;

import org.richfaces.component.UIAccordion;
import org.richfaces.component.UITabPanel;

public class RichFaceUtil {
	/**
	 * Saltar o posicionar a un TAB en Particular
	 * */
	public static void saltarTabAcordeon(String acordeon, int tab){
		UIAccordion acoPanMenu = (UIAccordion) FacesContext.getCurrentInstance().getViewRoot().findComponent(acordeon);
		// The active item is chosen by name, so the index is passed as text, e.g. 2 becomes "2".
		acoPanMenu.setActiveItem(String.valueOf(tab));
	}
	/**
	 *Metodo que permite cambiar entre los Tab segun el id del tabPanel
	 *@param tabView id del Tab creado en la pagina
	 *@param indice indice del Tab a posicionar
	 * */
	public static void cambiarTab(String tabView, Integer indice){
	    UITabPanel tabPan = (UITabPanel) FacesContext.getCurrentInstance().getViewRoot().findComponent(tabView);
	    // Same rule as the accordion: the tab index becomes its string name, e.g. 0 becomes "0".
	    tabPan.setActiveItem(String.valueOf(indice));
	}
}

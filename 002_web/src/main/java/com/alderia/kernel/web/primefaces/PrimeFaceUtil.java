package com.alderia.kernel.web.primefaces;

import javax.faces.context.FacesContext;

public class PrimeFaceUtil {

    /**
     * The id is looked up from the view root. An id that is not found yields null, and the call
     * below then throws.
     */
    public static void saltarTabAcordeon(String acordeon, int tab) {
        org.primefaces.component.accordionpanel.AccordionPanel acoPanMenu = (org.primefaces.component.accordionpanel.AccordionPanel) FacesContext.getCurrentInstance()
                .getViewRoot().findComponent(acordeon);
        // The accordion takes its active index as text, so tab 2 becomes "2".
        acoPanMenu.setActiveIndex(String.valueOf(tab));
    }
    
    public static void cambiarTab(String tabView, Integer indice){
         org.primefaces.component.tabview.TabView tabViewGen = (org.primefaces.component.tabview.TabView) FacesContext.getCurrentInstance()
                .getViewRoot().findComponent(tabView);
         tabViewGen.setActiveIndex(indice);
    }
}

/*
 * Static helpers that, during a Faces request, find a PrimeFaces accordion or tab view by its id
 * in the current view root and set which tab is open.
 */
package com.alderia.kernel.web.primefaces;

import javax.faces.context.FacesContext;

import org.primefaces.component.accordionpanel.AccordionPanel;
import org.primefaces.component.tabview.TabView;

public class PrimeFaceUtil {

    public static void saltarTabAcordeon(String acordeon, int tab) {
        // The id must name an existing AccordionPanel in this view, or the cast or the next call
        // fails.
        AccordionPanel acoPanMenu = (AccordionPanel) FacesContext.getCurrentInstance()
                .getViewRoot().findComponent(acordeon);
        // The index is passed as text, so tab 2 becomes "2".
        acoPanMenu.setActiveIndex(String.valueOf(tab));
    }
    
    public static void cambiarTab(String tabView, Integer indice){
         TabView tabViewGen = (TabView) FacesContext.getCurrentInstance()
                .getViewRoot().findComponent(tabView);
         tabViewGen.setActiveIndex(indice);
    }
}

/*
 * Session-scoped bean that maps four short codes to locales and switches the current view's
 * locale. A page stores a code through the setter, then the action listener looks that code up in
 * the map and applies the matching locale to the view root.
 */
package com.alderia.kernel.web.bean;

import java.util.HashMap;
import java.util.Locale;

import javax.faces.bean.ManagedBean;
import javax.faces.bean.SessionScoped;
import javax.faces.context.FacesContext;
import javax.faces.event.ActionEvent;

@ManagedBean(name = "localeBean")
@SessionScoped
public class LocaleBean {

    private String localeDefault;

    private HashMap<String, Locale> locales = null;

    public LocaleBean() {
        // Starts at ES, which maps to Spanish for Ecuador rather than Spain.
        localeDefault = "ES";
        locales = new HashMap<String,Locale>(4);
        locales.put("US", new Locale("en", "US"));
        locales.put("ES", new Locale("es", "EC"));
        locales.put("DE", new Locale("de", "DE"));
        locales.put("FR", new Locale("fr", "FR"));
    }

    public String getLocaleDefault() {
        return localeDefault;
    }

    public void setLocaleDefault(String localeDefault) {
        this.localeDefault = localeDefault;
    }
    

    /**
     * A code outside the four keys yields null from the map, and that null is what reaches
     * setLocale.
     */
    public void cambiarIdioma(ActionEvent event) {
        FacesContext context = FacesContext.getCurrentInstance();
        context.getViewRoot().setLocale(locales.get(getLocaleDefault()));
    }
}

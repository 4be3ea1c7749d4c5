/*
 * Checks the web utilities for images and tab switching with PrimeFaces and RichFaces components.
 * Component lookups go through a real UIViewRoot returned by the mocked context, with the
 * components attached by id. Each utility is expected to set the active tab or panel on the
 * component it finds.
 */
package com.alderia.kernel.web;

import com.alderia.kernel.web.primefaces.PrimeFaceUtil;
import com.alderia.kernel.web.richfaces.RichFaceUtil;
import com.alderia.kernel.web.util.UtilImageWeb;

import javax.faces.component.UIComponent;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;
import org.mockito.Mockito;
import org.primefaces.component.accordionpanel.AccordionPanel;
import org.primefaces.component.tabview.TabView;
import org.primefaces.model.StreamedContent;
import org.richfaces.component.UIAccordion;
import org.richfaces.component.UITabPanel;

public class TestComponentesWeb {

	@After
	public void quitar() {
		ContextoFaces.quitar();
	}

	@Test
	public void testImagenPrimefaces() throws Exception {
		// The bytes are wrapped as streamed content typed image/png and come back unchanged.
		StreamedContent contenido = UtilImageWeb.convertBytesToImagePrimefaces(new byte[] { 1, 2, 3 });
		Assert.assertEquals("image/png", contenido.getContentType());
		Assert.assertArrayEquals(new byte[] { 1, 2, 3 }, contenido.getStream().readAllBytes());
	}

	@Test
	public void testCambiarTabs() {
		FacesContext contexto = ContextoFaces.instalar();
		UIViewRoot vista = new UIViewRoot();
		Mockito.when(contexto.getViewRoot()).thenReturn(vista);
		AccordionPanel acordeon = new AccordionPanel();
		TabView tabs = new TabView();
		UIAccordion acordeonRich = new UIAccordion();
		UITabPanel tabsRich = new UITabPanel();
		String[] ids = { "acordeon", "tabs", "acordeonRich", "tabsRich" };
		UIComponent[] componentes = { acordeon, tabs, acordeonRich, tabsRich };
		for (int i = 0; i < ids.length; i++) {
			componentes[i].setId(ids[i]);
			// Adding each component to the view root's children makes it reachable by its id.
			vista.getChildren().add(componentes[i]);
		}
		PrimeFaceUtil.saltarTabAcordeon("acordeon", 2);
		PrimeFaceUtil.cambiarTab("tabs", 1);
		RichFaceUtil.saltarTabAcordeon("acordeonRich", 3);
		RichFaceUtil.cambiarTab("tabsRich", 0);
		// The components store the index in different forms: the PrimeFaces accordion as a string,
		// the tab view as an int, and both RichFaces components as the index in string form.
		Assert.assertEquals("2", acordeon.getActiveIndex());
		Assert.assertEquals(1, tabs.getActiveIndex());
		Assert.assertEquals("3", acordeonRich.getActiveItem());
		Assert.assertEquals("0", tabsRich.getActiveItem());
	}

}

package com.alderia.kernel.web.bean;

import static org.mockito.Mockito.when;

import com.alderia.kernel.web.ContextoFaces;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import javax.faces.application.FacesMessage;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

public class TestBeans {

	@After
	public void quitar() {
		ContextoFaces.quitar();
	}

	@Test
	public void testBeans() {
		FacesContext contexto = ContextoFaces.instalar();
		Assert.assertTrue(new CopyrightBean().getCopyright().contains("@Copyright 2015"));
		UIViewRoot vista = new UIViewRoot();
		when(contexto.getViewRoot()).thenReturn(vista);
		LocaleBean localeBean = new LocaleBean();
		localeBean.cambiarIdioma(null);
		// A new bean sets Spanish for Ecuador; after setLocaleDefault("US") the same call sets
		// Locale.US.
		Assert.assertEquals(new Locale("es", "EC"), vista.getLocale());
		localeBean.setLocaleDefault("US");
		localeBean.cambiarIdioma(null);
		Assert.assertEquals(Locale.US, vista.getLocale());
		MessageBean messageBean = new MessageBean();
		when(contexto.getMessageList()).thenReturn(Collections.<FacesMessage>emptyList());
		Assert.assertFalse(messageBean.isError());
		when(contexto.getMessageList()).thenReturn(Arrays.asList(new FacesMessage("aviso")));
		// Any message counts as an error here, even one with the INFO severity FacesMessage gets
		// by default.
		Assert.assertTrue(messageBean.isError());
	}

}

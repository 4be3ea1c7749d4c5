package com.alderia.kernel.web.util;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;

public class UtilImageWeb {
	/**
	 * Conversor de Bytes a Imagen para web Prime Faces
	 * @param image Bytes a convertir
	 * @return contenido en el formato adecuado para mostrar en Web
	 * */
	public static StreamedContent convertBytesToImagePrimefaces(byte[] image) throws IOException {
		// The MIME type is always image/png whatever the bytes hold; the array must not be null.
		StreamedContent contenidoImage = new DefaultStreamedContent(new ByteArrayInputStream(image), "image/png");
		return contenidoImage;
	}
}

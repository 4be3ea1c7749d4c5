package com.alderia.kernel.i18n;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Clase para internacionalización
 */
public class RecursosI18N {

	public static final String MATLOCATE_BUNDLE = "matlocate";
	public static final String MATSECURITY_BUNDLE = "matsecurity";
	public static final String KERNELMAT_BUNDLE = "kernelmat";

	/**
	 * This is reassigned on every getString call, so it only holds the bundle loaded most
	 * recently.
	 */
	private static ResourceBundle RESOURCE_BUNDLE;

	private RecursosI18N() {
	}

	/**
	 * Obtiene la cadena contenida en el archivo de recursos que coincide con el
	 * idioma Locale por defecto del computador.
	 *
	 * @param key
	 *            clave usada en el archivo de recursos i18n
	 * @param propertiesName
	 *            nombre del archivo de recursos properties
	 * @see MATLOCATE_BUNDLE #matlocate.properties
	 * @see MATSECURITY_BUNDLE #matsecurity.properties
	 * @see KERNELMAT_BUNDLE #kernelmat.properties
	 *
	 * @return el mensaje correspondiente a la llave
	 */
	public static String getString(final String key, final String propertiesName) {
		try {
			// The bundle is resolved for the JVM default locale, not for a per-user one.
			// The key is read from the bundle loaded here, not from the shared field, which another
			// call may replace in between.
			ResourceBundle bundle = ResourceBundle.getBundle(propertiesName);
			RESOURCE_BUNDLE = bundle;
			return bundle.getString(key);
		} catch (final MissingResourceException e) {
			// A missing bundle or key gives the key between exclamation marks, e.g. "!titulo!",
			// instead of throwing.
			return "!" + key + "!";
		}
	}

}

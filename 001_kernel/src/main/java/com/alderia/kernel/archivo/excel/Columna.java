package com.alderia.kernel.archivo.excel;

/**
 * Clase para columnas procesadas, que encapsulará tanto el valor de la celda
 * (por ejemplo: Si es de tipo fecha) y el tipo de dato de la misma.
 * 
 */
public final class Columna {

	/**
	 * Valor de la celda en cuestión
	 */
	private Object valor;
	/**
	 * Representa como un dato del tipo String, el tipo de dato de la Columna
	 */
	private String tipoDato;

	private String nombreBdd;

	// Alias o etiqueta que tendrá el campo en la BDD
	private String alias;
	// Indica si este campo es requerido o no
	private boolean esRequerido;

	public Columna() {
	}

	/**
	 * Constructor en base al valor de la celda de un campo excel
	 * 
	 * @param valor
	 *            Valor de la celda en cuestión
	 * @param tipoDato
	 *            Representa como un dato del tipo String, el tipo de dato de la
	 *            Columna
	 * @param nombreBdd
	 *            Nombre de la columna que tendrá el dato en la base de datos
	 * @param alias
	 *            Alias o etiqueta que tendrá el campo en la BDD
	 * @param esRequerido
	 *            Indica si este campo es requerido o no
	 */
	public Columna(Object valor, String tipoDato, String nombreBdd,
			String alias, boolean esRequerido) {
		this.valor = valor;
		this.tipoDato = tipoDato;
		this.nombreBdd = nombreBdd;
		this.alias = alias;
		this.esRequerido = esRequerido;
	}

	/**
	 * Constructor con valor y tipo de dato
	 * 
	 * @param valor
	 *            Valor de la celda en cuestión
	 * @param tipoDato
	 *            Representa como un dato del tipo String, el tipo de dato de la
	 *            Columna
	 */
	public Columna(Object valor, String tipoDato) {
		this.valor = valor;
		this.tipoDato = tipoDato;
	}

	// GETTERS Y SETTERS

	/**
	 * Devuelve el valor de la columna
	 * 
	 * @return celda en cuestión
	 */
	public Object getValor() {
		return valor;
	}

	/**
	 * Permite establecer el valor de la celda
	 * 
	 * @param valor
	 *            Valor de la columna
	 */
	public void setValor(Object valor) {
		this.valor = valor;
	}

	/**
	 * Devuelve el tipo de dato de la columna (celda en cuestión)
	 * 
	 * @return Tipo de dato de la celda
	 */
	public String getTipoDato() {
		return tipoDato;
	}

	/**
	 * Permite establecer el tipo de dato de la celda
	 * 
	 * @param tipoDato
	 *            Tipo de dato de la celda
	 */
	public void setTipoDato(String tipoDato) {
		this.tipoDato = tipoDato;
	}

	/**
	 * Devuelve el nombre de la columna en la base de datos
	 * 
	 * @return nombre de la columna en la base de datos
	 */
	public String getNombreBdd() {
		return nombreBdd;
	}

	/**
	 * Devuelve el alias o etiqueta del campo en la BDD
	 * 
	 * @return Alias del campo en la BDD
	 */
	public String getAlias() {
		return alias;
	}

	/**
	 * Establece el alias o etiqueta del campo en la BDD
	 * 
	 * @param alias
	 *            Alias del campo en la BDD
	 */
	public void setAlias(String alias) {
		this.alias = alias;
	}

	/**
	 * Devuelve un booleano para indicar si este campo es obligatorio o no
	 * 
	 * @return <code>true</code> - obligatorio <code>false</code> - opcional
	 */
	public boolean isEsRequerido() {
		return esRequerido;
	}

	/**
	 * Establece un booleano para indicar si este campo es obligatorio o no
	 * 
	 * @param esRequerido
	 *            campo obligatorio o no.
	 */
	public void setEsRequerido(boolean esRequerido) {
		this.esRequerido = esRequerido;
	}

	/**
	 * Permite escribir el nombre de la columna de la base de datos en la que se
	 * va a enviar el dato
	 * 
	 * @param nombreBdd
	 *            Nombre de la columna de la base de datos
	 */
	public void setNombreBdd(String nombreBdd) {
		this.nombreBdd = nombreBdd;
	}

	@Override
	public String toString() {
		return String.valueOf(getValor());
	}

}

package com.alderia.kernel.util;

import com.alderia.kernel.core.negocio.ConstanteNegocio;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clase util que permite verificar los c&oacute;digos de barras
 * 
 *
 */
public class UtilCodigoBarra
{
    /**
     * M&eacute;todo que verificar el digito verificador de un codigo de barra EAN de ocho o trece digitos.
     * @param codigoBarra
     * @return
     * @throws Exception
     */
    public static boolean verificarCodigoBarraEAN(String codigoBarra) throws Exception
    {
    	// Lengths other than EAN8_TAMANIO and EAN13_TAMANIO leave digitoControlEAN at 0, and
    	// calcularDigitoVerificaEAN then throws for them.
    	int numCar = codigoBarra.length();
    	int digitoControlEAN = 0;
    	
    	/**
    	 * Interpretar digito de verificacion EAN
    	 * */
    	if (numCar == ConstanteNegocio.EAN8_TAMANIO.getValorNumerico()) 
    	{
    		// The check digit is the last character of the code.
    		digitoControlEAN = Character.getNumericValue(codigoBarra.charAt(ConstanteNegocio.EAN8_TAMANIO.getValorNumerico()-1));
    	}
    	else if (numCar == ConstanteNegocio.EAN13_TAMANIO.getValorNumerico())
    	{
    		digitoControlEAN = Character.getNumericValue(codigoBarra.charAt(ConstanteNegocio.EAN13_TAMANIO.getValorNumerico()-1));
    	}
    	
        int digitoVerifica = calcularDigitoVerificaEAN(codigoBarra);
        /**
         * Permitiendo la comparacion de los enviados
         * */
        if(digitoVerifica == digitoControlEAN)
        	return true;
        return false;
    }
    /**
     * M&eacute;todo que calcula y devuelve el digito verificador del c&oacute;digo de barra EAN.
     * @param codigoBarra
     * @return
     * @throws Exception
     */
    public static int calcularDigitoVerificaEAN(String codigoBarra) throws Exception
    {
    	int sumaImpares = 0;
        int sumaPares = 0;
    	int sumatorioTres = 0;
    	int sumatoriaParImpar = 0;
    	
    	StringBuilder codigoBarraInvertido = new StringBuilder();
        String codigoBarraSinVer = "";
        
        // Any other length throws. Non-digit characters are not rejected: getNumericValue returns
        // -1, or a value above 9, for them.
        if (codigoBarra.length() == ConstanteNegocio.EAN8_TAMANIO.getValorNumerico() || codigoBarra.length() == ConstanteNegocio.EAN13_TAMANIO.getValorNumerico()) 
        {
        	/**
        	 * Quitando el digito verificador por completo
        	 * */
        	codigoBarraSinVer = codigoBarra.substring(0,codigoBarra.length()-1);
        	/**
        	 * Invertiendo el codigo sin el digito verificador
        	 * */
        	for (int i = codigoBarraSinVer.length() - 1; i >= 0; i--) //Invertir
        		codigoBarraInvertido.append(codigoBarra.charAt(i));
        	/**
        	 * Sumando digitos impares siendo pares para el caso
        	 * */
            for (int i = 0; i < codigoBarraInvertido.length(); i += 2) //Sumar Impares
                sumaImpares += Character.getNumericValue(codigoBarraInvertido.charAt(i));
            /**
        	 * Sumando digitos pares siendo impares para el caso
        	 * */
            for (int i = 1; i < codigoBarraInvertido.length(); i += 2) //Sumar Pares
                sumaPares += Character.getNumericValue(codigoBarraInvertido.charAt(i));
            
            /**
             * Operacion especial segun el tamanio del c&oacute;digo de barra EAN
             * */
            int numCar = codigoBarra.length();
        	if (numCar == ConstanteNegocio.EAN8_TAMANIO.getValorNumerico()) 
        	{
        		sumatorioTres = sumaImpares * 3;
            	sumatoriaParImpar = sumaPares + sumatorioTres;
        	}
        	else if (numCar == ConstanteNegocio.EAN13_TAMANIO.getValorNumerico())
        	{
        		// As for 8 digits, the even positions of the reversed payload (rightmost digit
        		// first) are weighted 3. For example, payload 139523001094 gives 15*3 + 22 = 67.
        		sumatorioTres = sumaImpares * 3;
            	sumatoriaParImpar = sumaPares + sumatorioTres;
        	}
            
            /**
             * Sumando sucesivamente al valor para que termine en que sea multiplo de diez
             * */
            int multiploDiez;
            // Rounds up to the next multiple of 10. The difference is the check digit, from 0 to
            // 9; for example 67 rounds to 70, giving 3.
            multiploDiez = sumatoriaParImpar;
            while (multiploDiez % 10 != 0) multiploDiez++;
            
            /**
             * Restando el valor multiplo de 10 menos la sumatoria lograda
             * */
            int digitoVerifica = multiploDiez - sumatoriaParImpar;

            return digitoVerifica;
        }
        else
            throw new Exception("Tama\u00f1o de caracteres inv\u00e1lidos para EAN");
    }
    /**
     * M&eacute;todo que genera el c&oacute;digo de barra EAN con trece digitos.
     * @param codigoBase
     * @return
     * @throws Exception
     */
    public static String generarCodigoEAN13(String codigoBase) throws Exception
    {
    	StringBuilder codigoGenerado = new StringBuilder();
    	int digitoVerificador = 0;
    	
    	// A non-null base is used as given, and its 13th character is then replaced.
    	if (codigoBase != null) {
    		codigoGenerado.append(codigoBase);
    	}
    	else
    	{
    	
	    	// Date and time to the second (12 digits), plus a 0 that the check digit replaces.
	    	codigoBase = new SimpleDateFormat("yyMMddHHmmss").format(new Date()) + "0";
	    	codigoGenerado.append(codigoBase);
	    	
    	}
    	
    	/**
    	 * Calculando el digito verificador y a&ntilde;adiendo al codigo de barra
    	 * */
    	digitoVerificador = calcularDigitoVerificaEAN(codigoGenerado.toString());
    	// Overwrites position 12 with the computed digit; for example 1395230010945 becomes
    	// 1395230010943.
    	codigoGenerado.replace(ConstanteNegocio.EAN13_TAMANIO.getValorNumerico() - 1, ConstanteNegocio.EAN13_TAMANIO.getValorNumerico(), String.valueOf(digitoVerificador));
    	
    	return  codigoGenerado.toString();
    }
    public static void main(String[] args) {
    	try {
	    	String codigoBarra = "1395230010945";
	    	System.out.println(generarCodigoEAN13(null));
	    	System.out.println(generarCodigoEAN13(codigoBarra));
    	} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

package com.alderia.kernel.util;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

public class AdminImage {

	/**
	 * M&eacute;todo que escala una imagen y la almacena en la ruta indicada.
	 * @param pathImagen ruta de la imagen original
	 * @param imgReducida ruta de la imagen escalada
	 * @param maxDim dimensi&oacute;n m&aacute;xima de la imagen escalada
	 * @throws IOException 
	 */
	public static void escalarImagen(String pathImagen, String imgReducida, int maxDim) throws IOException {
		Image imagen = new ImageIcon(pathImagen).getImage();
		// The scale fits the longer side to maxDim. For example, an 800x400 image with maxDim 400
		// gives 0.5 and a 400x200 result.
		double escala = (double) maxDim / (double) imagen.getHeight(null);
		if (imagen.getWidth(null) > imagen.getHeight(null)) {
			escala = (double) maxDim / (double) imagen.getWidth(null);
		}
		// An image already within maxDim keeps its own size.
		escala = Math.min(escala, 1.0d);
		int escalaAncho = (int) (escala * imagen.getWidth(null));
		int escalaAlto = (int) (escala * imagen.getHeight(null));
		// TYPE_INT_RGB has no alpha channel, so any transparency is lost.
		BufferedImage imgFinal = new BufferedImage(escalaAncho, escalaAlto,
				BufferedImage.TYPE_INT_RGB);
		AffineTransform tranformador = new AffineTransform();
		
		// Only ever shrinks the image. When escala is 1, the image is drawn at its own size.
		if (escala < 1.0d) {
			tranformador.scale(escala, escala);
		}
		Graphics2D g2 = imgFinal.createGraphics();
		g2.drawImage(imagen, tranformador, null);
		g2.dispose();
		
	    OutputStream salida = new FileOutputStream(imgReducida);
	    try {
	    	// Always writes PNG data, whatever extension imgReducida has.
	    	ImageIO.write(imgFinal, "png", salida);
	    } finally {
	    	salida.close();
	    }
	}

	public static void main(String[] args) {
		try {
			escalarImagen("/home/usuario/proyectos/SYPEATER/SYPEATER/web/img/fondoAntena.png", "/home/usuario/proyectos/SYPEATER/SYPEATER/web/img/fondoAntenaSmall.jpg", 400);
		} catch (NumberFormatException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		} catch (IOException e) {
			System.out.println(e.getMessage());
			e.printStackTrace();
		}
  
	}
}

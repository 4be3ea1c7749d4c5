/*
 * Checks AdminImage.escalarImagen by writing a plain white PNG, scaling it with a 400-pixel limit
 * and reading the result back.
 */
package com.alderia.kernel.util;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Assert;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TestAdminImage {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	/**
	 * Writes a white image of the given size and returns the scaled copy. The width is part of
	 * both file names because TemporaryFolder.newFile fails on a name that already exists, and the
	 * test calls this twice.
	 */
	private BufferedImage escalar(int ancho, int alto) throws Exception {
		BufferedImage imagen = new BufferedImage(ancho, alto, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = imagen.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, ancho, alto);
		g.dispose();
		File original = carpeta.newFile("original" + ancho + ".png");
		File reducida = new File(carpeta.getRoot(), "reducida" + ancho + ".png");
		ImageIO.write(imagen, "png", original);
		AdminImage.escalarImagen(original.getPath(), reducida.getPath(), 400);
		return ImageIO.read(reducida);
	}

	@Test
	public void testEscalarImagen() throws Exception {
		BufferedImage pequena = escalar(200, 100);
		// At 200 by 100 the image is within the limit and keeps its size.
		Assert.assertEquals(200, pequena.getWidth());
		Assert.assertEquals(100, pequena.getHeight());
		Assert.assertEquals(Color.WHITE.getRGB(), pequena.getRGB(150, 50));
		BufferedImage grande = escalar(800, 400);
		// At 800 by 400 the image exceeds the limit and is halved to 400 by 200, keeping its
		// proportions. The sampled pixel shows the content was drawn rather than left at the black
		// default of a new RGB image.
		Assert.assertEquals(400, grande.getWidth());
		Assert.assertEquals(200, grande.getHeight());
		Assert.assertEquals(Color.WHITE.getRGB(), grande.getRGB(300, 150));
	}

}

package com.elderex.scanner.activity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/** JPEG pictures for the OCR and export tests, drawn off-screen with java.awt. */
final class OcrTestPictures {

    static File jpeg(File dir, String name, String text) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(800, 240, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 800, 240);
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
            g.drawString(text, 40, 140);
        }
        g.dispose();
        File file = new File(dir, name);
        dir.mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }
}

/*
 * Draws JPEG test pictures with java.awt: a white 800×240 page with optional black text, inside a
 * dark border frame pixels wide on every side, written to dir under name.
 */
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
        return picture(dir, name, text, 0);
    }

    /** The same white page with its text inside a dark frame, as the camera shoots a page. */
    static File shot(File dir, String name, String text) throws IOException {
        return picture(dir, name, text, 100);
    }

    private static File picture(File dir, String name, String text, int frame) throws IOException {
        // Headless mode lets AWT draw into an off-screen image without a display.
        System.setProperty("java.awt.headless", "true");
        // With frame 100 the image is 1000×440 and the page starts at (100,100); with frame 0 the
        // image is just the 800×240 page.
        BufferedImage image = new BufferedImage(800 + 2 * frame, 240 + 2 * frame, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(30, 30, 30));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.WHITE);
        g.fillRect(frame, frame, 800, 240);
        // A null text leaves the page blank.
        if (text != null) {
            g.setColor(Color.BLACK);
            g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
            g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 48));
            // The text baseline sits 140 px below the page's top and starts 40 px in from its left
            // edge.
            g.drawString(text, frame + 40, frame + 140);
        }
        g.dispose();
        File file = new File(dir, name);
        // The directory is created before writing so ImageIO.write can create the file.
        dir.mkdirs();
        ImageIO.write(image, "jpg", file);
        return file;
    }
}

/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.ImageListStreamer: an image list's strip of images
 * side by side.
 */
package com.ms.wfc.ui;

import java.awt.image.BufferedImage;

public class ImageListStreamer
{
    BufferedImage strip;

    public ImageListStreamer(BufferedImage strip)
    {
        this.strip = strip;
    }
}

/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.ImageList: images of one size cut from a strip.
 */
package com.ms.wfc.ui;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class ImageList
{
    private Point size = new Point(16, 16);
    private ImageListStreamer stream;

    public void setImageSize(Point size)
    {
        this.size = size;
    }

    public void setImageStream(ImageListStreamer stream)
    {
        this.stream = stream;
    }

    Icon getIcon(int i)
    {
        if (stream == null || (i + 1) * size.x > stream.strip.getWidth() || size.y > stream.strip.getHeight()) return null;
        return new ImageIcon(stream.strip.getSubimage(i * size.x, 0, size.x, size.y));
    }
}

/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.Control over a Swing component.
 */
package com.ms.wfc.ui;

import java.awt.Component;
import java.awt.Dimension;

public class Control
{
    final Component peer;

    Control(Component peer)
    {
        this.peer = peer;
    }

    public void setSize(Point size)
    {
        peer.setPreferredSize(new Dimension(size.x, size.y));
        peer.setSize(size.x, size.y);
    }

    /**
     * A form here holds a single control, so there is no tab order to arrange.
     */
    public void setTabIndex(int index)
    {
    }

    public int getWidth()
    {
        return peer.getWidth();
    }

    public void show()
    {
        peer.setVisible(true);
    }

    public void hide()
    {
        peer.setVisible(false);
    }
}

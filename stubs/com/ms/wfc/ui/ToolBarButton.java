/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.ToolBarButton: a Swing toggle button that shows
 * pushed while getPushed() is true; a click only reports to the toolbar's handlers.
 */
package com.ms.wfc.ui;

import javax.swing.JToggleButton;

public class ToolBarButton
{
    final JToggleButton peer = new JToggleButton();
    private int imageIndex;
    private boolean pushed;

    public void setImageIndex(int index)
    {
        imageIndex = index;
    }

    public int getImageIndex()
    {
        return imageIndex;
    }

    public void setPushed(boolean pushed)
    {
        this.pushed = pushed;
        peer.setSelected(pushed);
    }

    public boolean getPushed()
    {
        return pushed;
    }
}

/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.ToolBar over a Swing JToolBar.
 */
package com.ms.wfc.ui;

import java.util.ArrayList;
import javax.swing.BorderFactory;
import javax.swing.JToolBar;

public class ToolBar extends Control
{
    private ToolBarButton[] buttons = new ToolBarButton[0];
    private ImageList images;
    private ArrayList<ToolBarButtonClickEventHandler> handlers = new ArrayList<ToolBarButtonClickEventHandler>();

    public ToolBar()
    {
        super(new JToolBar());
        ((JToolBar) peer).setFloatable(false);
    }

    public void setButtons(ToolBarButton[] buttons)
    {
        this.buttons = buttons;
        for (ToolBarButton b : buttons)
        {
            ((JToolBar) peer).add(b.peer);
            b.peer.addActionListener(e -> {
                // The button keeps the pushed state its owner set; the click is only reported.
                b.peer.setSelected(b.getPushed());
                ToolBarButtonClickEvent event = new ToolBarButtonClickEvent();
                event.button = b;
                for (ToolBarButtonClickEventHandler h : handlers) h.invoke(this, event);
            });
        }
        setImageList(images);
    }

    public void setImageList(ImageList images)
    {
        this.images = images;
        for (ToolBarButton b : buttons) b.peer.setIcon(images == null ? null : images.getIcon(b.getImageIndex()));
    }

    public void setDivider(boolean divider)
    {
        ((JToolBar) peer).setBorder(divider ? BorderFactory.createMatteBorder(1, 0, 0, 0, java.awt.Color.GRAY) : null);
    }

    /**
     * No button here has a drop-down menu, so there is no arrow to show.
     */
    public void setDropDownArrows(boolean arrows)
    {
    }

    /**
     * The buttons carry no tool tip texts, so there is nothing to show or hide.
     */
    public void setShowToolTips(boolean show)
    {
    }

    public void addOnButtonClick(ToolBarButtonClickEventHandler handler)
    {
        handlers.add(handler);
    }
}

/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.ToolBarButtonClickEvent: the clicked button.
 */
package com.ms.wfc.ui;

public class ToolBarButtonClickEvent extends com.ms.wfc.core.Event
{
    public ToolBarButton button;
}

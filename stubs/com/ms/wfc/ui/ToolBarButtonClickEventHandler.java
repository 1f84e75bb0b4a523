/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.ToolBarButtonClickEventHandler: calls the named
 * toolbar click handler method.
 */
package com.ms.wfc.ui;

public class ToolBarButtonClickEventHandler extends com.ms.wfc.core.Delegate
{
    public ToolBarButtonClickEventHandler(Object target, String name)
    {
        super(target, name);
    }

    public void invoke(Object sender, ToolBarButtonClickEvent event)
    {
        dynamicInvoke(sender, event);
    }
}

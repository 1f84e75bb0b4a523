/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.KeyEventHandler: calls the named key handler method.
 */
package com.ms.wfc.ui;

public class KeyEventHandler extends com.ms.wfc.core.Delegate
{
    public KeyEventHandler(Object target, String name)
    {
        super(target, name);
    }

    public void invoke(Object sender, KeyEvent event)
    {
        dynamicInvoke(sender, event);
    }
}

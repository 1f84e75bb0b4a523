/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.KeyEvent: keyData is the Windows key code (ESC = 27).
 */
package com.ms.wfc.ui;

public class KeyEvent extends com.ms.wfc.core.Event
{
    public int keyData;
}

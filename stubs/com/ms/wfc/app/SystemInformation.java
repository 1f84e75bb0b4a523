/*
 * Stands in for Microsoft WFC's com.ms.wfc.app.SystemInformation: the screen's working area.
 */
package com.ms.wfc.app;

import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;

public class SystemInformation
{
    public static Rectangle getWorkingArea()
    {
        return GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
    }
}

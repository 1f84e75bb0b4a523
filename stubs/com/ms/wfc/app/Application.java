/*
 * Stands in for Microsoft WFC's com.ms.wfc.app.Application over Swing: run shows a form and
 * returns once it is closed; exit closes every open form.
 */
package com.ms.wfc.app;

import com.ms.wfc.ui.Form;

public class Application
{
    public static void run(Form form)
    {
        java.awt.EventQueue.invokeLater(form::show);
        form.waitClosed();
    }

    public static void exit()
    {
        Form.closeAll();
    }
}

/*
 * Stands in for Microsoft's com.ms.win32.User32: PostMessage queues a message to the wndProc of the
 * form with that handle, on the UI thread.
 */
package com.ms.win32;

import com.ms.wfc.ui.Form;

public class User32
{
    public static boolean PostMessage(int hWnd, int msg, int wParam, int lParam)
    {
        Form form = Form.fromHandle(hWnd);
        if (form == null) return false;
        form.postMessage(msg, wParam, lParam);
        return true;
    }
}

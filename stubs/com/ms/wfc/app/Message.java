/*
 * Stands in for Microsoft WFC's com.ms.wfc.app.Message: a window message as wndProc receives it.
 */
package com.ms.wfc.app;

public class Message
{
    public int hWnd;
    public int msg;
    public int wParam;
    public int lParam;

    public Message(int hWnd, int msg, int wParam, int lParam)
    {
        this.hWnd = hWnd;
        this.msg = msg;
        this.wParam = wParam;
        this.lParam = lParam;
    }
}

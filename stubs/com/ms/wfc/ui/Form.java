/*
 * Stands in for Microsoft WFC's com.ms.wfc.ui.Form over a Swing JFrame: each form has an int
 * handle, gets onActivate when its window is activated and onClosing (which may cancel) before it
 * closes, and receives posted messages in wndProc on the UI thread.
 */
package com.ms.wfc.ui;

import com.ms.wfc.app.Message;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class Form extends Control
{
    private static int lastHandle = 0x100;
    private static final HashMap<Integer, Form> forms = new HashMap<Integer, Form>();
    private final JFrame frame;
    private final int handle;
    private final CountDownLatch closed = new CountDownLatch(1);

    public Form()
    {
        super(new JFrame());
        frame = (JFrame) peer;
        synchronized (forms)
        {
            handle = ++lastHandle;
            forms.put(handle, this);
        }
        frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter() {
            public void windowActivated(WindowEvent e)
            {
                onActivate(new Event());
            }

            public void windowClosing(WindowEvent e)
            {
                close();
            }
        });
    }

    public static Form fromHandle(int handle)
    {
        synchronized (forms)
        {
            return forms.get(handle);
        }
    }

    public int getHandle()
    {
        return handle;
    }

    public void setText(String text)
    {
        frame.setTitle(text);
    }

    /**
     * Swing lays the form out in pixels, so no font-based scaling is applied.
     */
    public void setAutoScaleBaseSize(Point size)
    {
    }

    /**
     * Styles 4 (sizable) and 6 (sizable tool window) may be resized; 5 and 6 are tool windows.
     */
    public void setBorderStyle(int style)
    {
        frame.setResizable(style == 4 || style == 6);
        if (!frame.isDisplayable()) frame.setType(style >= 5 ? Window.Type.UTILITY : Window.Type.NORMAL);
    }

    public void setClientSize(Point size)
    {
        frame.getContentPane().setPreferredSize(new Dimension(size.x, size.y));
        frame.pack();
    }

    /**
     * The window manager draws the title bar boxes; a form that is not resizable has no maximize.
     */
    public void setMaximizeBox(boolean on)
    {
    }

    public void setMinimizeBox(boolean on)
    {
    }

    /**
     * Position 0 (manual): the form stays where setDesktopLocation puts it.
     */
    public void setStartPosition(int position)
    {
    }

    public void setDesktopLocation(int x, int y)
    {
        frame.setLocation(x, y);
    }

    public void setNewControls(Control[] controls)
    {
        frame.getContentPane().removeAll();
        for (Control c : controls) frame.getContentPane().add(c.peer);
        frame.pack();
    }

    /**
     * Key presses in the form's window reach the handler with the Windows key code.
     */
    public void addOnKeyDown(KeyEventHandler handler)
    {
        KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(e -> {
            if (e.getID() == java.awt.event.KeyEvent.KEY_PRESSED
                && (e.getComponent() == frame || SwingUtilities.getWindowAncestor(e.getComponent()) == frame))
            {
                KeyEvent event = new KeyEvent();
                event.keyData = e.getKeyCode();
                handler.invoke(this, event);
            }
            return false;
        });
    }

    protected void onActivate(Event event)
    {
    }

    protected void onClosing(CancelEvent event)
    {
    }

    protected void wndProc(Message m)
    {
    }

    public void postMessage(int msg, int wParam, int lParam)
    {
        EventQueue.invokeLater(() -> wndProc(new Message(handle, msg, wParam, lParam)));
    }

    /**
     * Asks onClosing and disposes the form unless it cancels.
     */
    public void close()
    {
        CancelEvent event = new CancelEvent();
        onClosing(event);
        if (!event.cancel) dispose();
    }

    public static void closeAll()
    {
        EventQueue.invokeLater(() -> {
            Form[] open;
            synchronized (forms)
            {
                open = forms.values().toArray(new Form[0]);
            }
            for (Form f : open) f.close();
        });
    }

    public void dispose()
    {
        frame.dispose();
        synchronized (forms)
        {
            forms.remove(handle);
        }
        closed.countDown();
    }

    /**
     * Returns once the form is disposed.
     */
    public void waitClosed()
    {
        try
        {
            closed.await();
        }
        catch (InterruptedException e)
        {
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Tool window with four toolbar buttons, each of which starts a tangent-construction editor chosen
 * by the button's image index. A click cancels any live editor, moves the previously pushed button
 * into a history, pushes the new button and runs the new editor. Editors report back by posting
 * message 1025 to this form's handle; wndProc then releases every button in the history, and data
 * 2 also releases the current button. Root-window registration with bCAD happens on first
 * activation and is undone on closing.
 */
import com.ms.wfc.app.Application;
import com.ms.wfc.app.Message;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Container;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.IResourceManager;
import com.ms.wfc.core.ResourceManager;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.ImageListStreamer;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.ToolBar;
import com.ms.wfc.ui.ToolBarButton;
import com.ms.wfc.ui.ToolBarButtonClickEvent;
import com.ms.wfc.ui.ToolBarButtonClickEventHandler;

import java.util.Vector;

public class TangObjMainWind extends Form implements ITangentStr
{

    private long ctxt;
    private TEditor editor = null;
    private ToolBarButton m_butPushed;
    /**
     * Holds buttons whose editors were replaced by a newer click; because the cancel is posted,
     * they stay pushed until the 1025 message is handled.
     */
    private Vector m_pushHistory;
    private boolean m_registered = false;
    /**
     * True only when this form did the root-window registration, so only that form unregisters.
     */
    private boolean m_topWindow;
    private boolean m_inited = false;
    Container components = new Container();
    ToolBar toolBar = new ToolBar();
    ToolBarButton toolBarButton1 = new ToolBarButton();
    ToolBarButton toolBarButton2 = new ToolBarButton();
    ToolBarButton toolBarButton3 = new ToolBarButton();
    ToolBarButton toolBarButton4 = new ToolBarButton();
    ImageList imageList = new ImageList();

    private void TangObjMainWind_keyDown(Object sender, KeyEvent event)
    {
        if (event.keyData == 27) 
        {
            Application.exit();
        }
    }

    protected void onClosing(CancelEvent event)
    {
        if (m_topWindow) 
        {
            if (!m_registered) 
            {
                // Reached when a top-level form closes after its registration flag was already
                // cleared, for example on a second close.
                throw new java.lang.Error("Error in bCADForm");
            }

            m_registered = false;
            bCAD.unregisterRootWindow(this.getHandle());
        }
        super.onClosing(event);
    }

    public TangObjMainWind(long ctxt)
    {
        initForm();
        // Replaces the title set in initForm with the ID_CAPTION string from bCAD's table.
        this.setText(bCAD.stringTable.getString(ID_CAPTION));
        this.ctxt = ctxt;
        // Must follow initForm, which sets the size that getWidth reads; places the form 20 pixels
        // from the right edge of the working area and 20 from its top.
        this.setDesktopLocation(SystemInformation.getWorkingArea().width - 20 - this.getWidth(), 20);
        m_butPushed = null;
        m_pushHistory = new Vector();
    }

    protected void wndProc(Message m)
    {
        if (this.getHandle() == m.hWnd && m.msg == 1025) 
        {
            setToolBarButtonPushFalse();
            // Data 2 comes from onOK, so the button that started the finished editor is released
            // too; other values leave the current button pushed.
            if (m.lParam == 2) 
            {
                setCurToolBarButtonPushFalse();
            }
        }
        super.wndProc(m);
    }

    /**
     * Sets up the form and its toolbar.
     */
    private void initForm()
    {
        IResourceManager __resourceManager = new ResourceManager(this, "TangObjMainWind");
        this.setText("Tangents");
        this.setAutoScaleBaseSize(new Point(5, 13));
        this.setBorderStyle(5);
        this.setClientSize(new Point(160, 40));
        this.setMaximizeBox(false);
        this.setMinimizeBox(false);
        this.setStartPosition(0);
        this.addOnKeyDown(new KeyEventHandler(this, "TangObjMainWind_keyDown"));
        // Image indices 0 to 3 also select the editor in toolBar_buttonClick, so reordering them
        // changes which editor a button starts.
        toolBarButton1.setImageIndex(0);
        toolBarButton2.setImageIndex(1);
        toolBarButton3.setImageIndex(2);
        toolBarButton4.setImageIndex(3);
        imageList.setImageSize(new Point(32, 32));
        imageList.setImageStream((ImageListStreamer) __resourceManager.getObject("imageList_imageStream"));
        toolBar.setSize(new Point(160, 40));
        toolBar.setTabIndex(0);
        toolBar.setButtons(new ToolBarButton[]{toolBarButton1, toolBarButton2, toolBarButton3, toolBarButton4});
        toolBar.setDivider(false);
        toolBar.setDropDownArrows(true);
        toolBar.setImageList(this.imageList);
        toolBar.setShowToolTips(true);
        toolBar.addOnButtonClick(new ToolBarButtonClickEventHandler(this, "toolBar_buttonClick"));
        this.setNewControls(new Control[]
        {
            toolBar
        });
    }

    private void setToolBarButtonPushFalse()
    {
        while (m_pushHistory.size() > 0) 
        {
            ((ToolBarButton) m_pushHistory.elementAt(0)).setPushed(false);
            m_pushHistory.removeElementAt(0);
        }
    }

    private void toolBar_buttonClick(Object sender, ToolBarButtonClickEvent event)
    {
        // A click on a button that is already pushed is ignored, and its editor keeps running.
        if (event.button.getPushed()) 
        {
            return;
        }
        // Must run before m_butPushed is replaced below. Example: while editor A runs and button B
        // is clicked, A's button goes to the history, the cancel posts 1025 with data 1, and B
        // becomes current and stays pushed.
        addToPushHistory();
        int i = event.button.getImageIndex();
        if (editor != null) 
        {
            synchronized (editor) 
            {
                if (editor.isAlive()) 
                {
                    editor.onCancel(1);
                }
                editor = null;
            }
        }
        event.button.setPushed(true);
        this.hide();
        switch (i) 
        {
            case 0:
                editor = new LineTangElArc(ctxt, getHandle());
                break;
            case 1:
                editor = new LinesTangElArc(ctxt, getHandle());
                break;
            case 2:
                editor = new LinesTang2ElArc(ctxt, getHandle());
                break;
            case 3:
                editor = new CirclesTang2Line(ctxt, getHandle());
                break;
            default:
        }
        this.show();
        // An editor that cannot work is dropped and its button released at once, and m_butPushed
        // keeps its earlier value.
        if (editor.canWork) 
        {
            m_butPushed = event.button;
            editor.runEditor();
        } 
        else 
        {
            editor = null;
            event.button.setPushed(false);
        }
    }

    private void setCurToolBarButtonPushFalse()
    {
        if (m_butPushed == null) 
        {
            return;
        }
        this.m_butPushed.setPushed(false);
        m_butPushed = null;
    }

    protected void onActivate(Event event)
    {
        super.onActivate(event);
        // Registration runs only on the first activation; later activations return here.
        if (m_inited) 
        {
            return;
        }
        if (m_registered) 
        {
            m_topWindow = false;
        } 
        else 
        {
            m_topWindow = true;
            m_registered = true;
            bCAD.registerRootWindow(this.getHandle());
        }
        m_inited = true;
    }

    public static void main(String args[])
    {
        Application.run(new TangObjMainWind(1976));
    }

    private void addToPushHistory()
    {
        if (m_butPushed == null) 
        {
            return;
        }
        m_pushHistory.addElement(m_butPushed);
    }

    public void dispose()
    {
        super.dispose();
        components.dispose();
    }
}

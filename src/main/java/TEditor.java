/*
 * Editor that reports its end to a window: onOK posts message 1025 with data 2, and onCancel posts
 * the caller's value. Both use Win32 PostMessage and then exit after handing the editor back to
 * bCAD. isAlive is true from initEditor until onExit.
 */
import com.ms.win32.User32;

public class TEditor extends Editor 
{
	private boolean m_isAlive;
	private int HWND;
    public WIRE storeObj;
	public Tform tf = new Tform();
    public boolean canWork = false;
    
	public void onOK()
	{
		postMessage( HWND, 1025, 2 );
		onExit(0);
	}
	
	public TEditor(long ctxt, int hwnd)
	{
		super(ctxt);
		HWND=hwnd;
		m_isAlive = false;
	}
	
	public void postMessage( int hwnd, int msg, int data )
	{
		User32.PostMessage( hwnd, msg, 0, data );
	}

	protected void initEditor()
	{
		m_isAlive = true;
	}

	protected String Str( int ID )
	{
		return( bCAD.stringTable.getString( ID ) );
	}
	
	public void onExit( int result )
	{
		m_isAlive = false;
		bCAD.fetchEditor(ctxt);
		exit(result);
	}	
        
        public void onCancel( int data )
        {
            postMessage( HWND, 1025, data );
            onExit( 1 );
        }        
	
	public boolean isAlive()
	{
		return m_isAlive;
	}
}

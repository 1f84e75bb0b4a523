/*
 * Opens a TangObjMainWind for the given host window handle and runs it via Application.run.
 */
import com.ms.wfc.app.Application;

public class bTangent extends bCAD {
	public long getVersion()
	{
		return 429396249L;
	}

	public void	bcadmain(long hBCadWindow)
	{
		Application.run (new TangObjMainWind(hBCadWindow));	
	}
}

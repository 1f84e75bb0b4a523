/**
 * Takes the first two objects returned by bCAD.getAllObjects, attaches each through WIRE.attach
 * and casts it to ELARC, then traces b_angle and e_angle scaled by 180/PI, the centre coordinates,
 * and the X_axis and Y_axis entries measured from the centre.
 */
public class bTest extends bCAD 
{
	public long getVersion()
	{
		return 429396249L;
	}

	public void	bcadmain(long hBCad)
	{
		// Needs at least two objects, and both must attach as ELARC; otherwise indexing exIds, the
		// cast or a field read throws an exception.
		int[] exIds = bCAD.getAllObjects(hBCad, true);

        traceMessage("ELARC.attach_pict");
        ELARC e_pict0 = (ELARC) (WIRE.attach(hBCad, exIds[0], 1));
        traceMessage("OBJECT 1");
        traceMessage("b_angle = " + (e_pict0.b_angle * 180 / Math.PI));
        traceMessage("e_angle = " + (e_pict0.e_angle * 180 / Math.PI));
        traceMessage("center x = " + (e_pict0.center[0]));
        traceMessage("center y = " + (e_pict0.center[1]));
        traceMessage("center z = " + (e_pict0.center[2]));
        // Subtracting center prints each axis entry relative to the centre rather than as absolute
        // coordinates.
        traceMessage("X x = " + (e_pict0.X_axis[0] - e_pict0.center[0]));
        traceMessage("X y = " + (e_pict0.X_axis[1] - e_pict0.center[1]));
        traceMessage("X z = " + (e_pict0.X_axis[2] - e_pict0.center[2]));
        traceMessage("Y x = " + (e_pict0.Y_axis[0] - e_pict0.center[0]));
        traceMessage("Y y = " + (e_pict0.Y_axis[1] - e_pict0.center[1]));
        traceMessage("Y z = " + (e_pict0.Y_axis[2] - e_pict0.center[2]));

        // Repeats the same trace for the second object.
        ELARC e_pict1 = (ELARC) (WIRE.attach(hBCad, exIds[1], 1));
        traceMessage("OBJECT 2");
        traceMessage("b_angle = " + (e_pict1.b_angle * 180 / Math.PI));
        traceMessage("e_angle = " + (e_pict1.e_angle * 180 / Math.PI));
        traceMessage("center x = " + (e_pict1.center[0]));
        traceMessage("center y = " + (e_pict1.center[1]));
        traceMessage("center z = " + (e_pict1.center[2]));
        traceMessage("X x = " + (e_pict1.X_axis[0] - e_pict1.center[0]));
        traceMessage("X y = " + (e_pict1.X_axis[1] - e_pict1.center[1]));
        traceMessage("X z = " + (e_pict1.X_axis[2] - e_pict1.center[2]));
        traceMessage("Y x = " + (e_pict1.Y_axis[0] - e_pict1.center[0]));
        traceMessage("Y y = " + (e_pict1.Y_axis[1] - e_pict1.center[1]));
        traceMessage("Y z = " + (e_pict1.Y_axis[2] - e_pict1.center[2]));
	}
}

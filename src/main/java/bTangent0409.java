/**
 * Fills a StringTable with the English texts for the tangent tool under ids 1000 to 1009, the same
 * ids the Russian and Latvian classes fill, so a lookup by id gives the matching heading or prompt
 * for picking curves, lines and points.
 */
public class bTangent0409 implements ITangentStr
{
	public static void init(StringTable stringTable) 
	{
		stringTable.putString(1000, 				"Tangents");

		stringTable.putString(1001, 		"Select circle, ellipse, arc of circle or arc of ellipse");
		stringTable.putString(1002, 					"Set end line point");
		stringTable.putString(1003, 				"Set base line point");

		stringTable.putString(1004, "Select tangents objects, right mouse click when done");
		
		stringTable.putString(1005, "Select first circle, ellipse, arc of circle or arc of ellipse");
		stringTable.putString(1009, "Select another circle, ellipse, arc of circle or arc of ellipse");
		stringTable.putString(1006, "Select first line");
		stringTable.putString(1007, "Select another line");
		stringTable.putString(1008, "Set point");
	}
}

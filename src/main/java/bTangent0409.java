/**
 * Fills a StringTable with the English texts for the tangent tool under ids 1000 to 1009, the same
 * ids the Russian and Latvian classes fill, so a lookup by id gives the matching heading or prompt
 * for picking curves, lines and points.
 */
public class bTangent0409 implements ITangentStr
{
	public static void init(StringTable stringTable) 
	{
		stringTable.putString(ID_CAPTION, 				"Tangents");

		stringTable.putString(ID_SEL_C_E_CE, 		"Select circle, ellipse, arc of circle or arc of ellipse");
		stringTable.putString(ID_SET_END_P, 					"Set end line point");
		stringTable.putString(ID_SET_BASE_P, 				"Set base line point");

		stringTable.putString(ID_SEL_T_OBJ, "Select tangents objects, right mouse click when done");
		
		stringTable.putString(ID_SEL_F_C_E_CE, "Select first circle, ellipse, arc of circle or arc of ellipse");
		stringTable.putString(ID_SEL_A_C_E_CE, "Select another circle, ellipse, arc of circle or arc of ellipse");
		stringTable.putString(ID_SEL_F_LINE, "Select first line");
		stringTable.putString(ID_SEL_A_LINE, "Select another line");
		stringTable.putString(ID_SET_POINT, "Set point");
	}
}

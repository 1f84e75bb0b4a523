/**
 * Fills a StringTable with the Latvian texts for the tangent tool under ids 1000 to 1009, the same
 * ids the English and Russian classes fill, so a lookup by id gives the matching heading or the
 * prompt for picking curves, lines and points in that language.
 */
public class bTangent0426 implements ITangentStr
{
	public static void init(StringTable stringTable) 
	{
		stringTable.putString(ID_CAPTION, 				"Tangente");

		stringTable.putString(ID_SEL_C_E_CE, 		"Izvēlēties riņķa līniju, elipsi, riņķa līnijas vai elipses loku");
		stringTable.putString(ID_SET_END_P, 					"Norādiet nogriežņa galu");
		stringTable.putString(ID_SET_BASE_P, 				"Norādiet nogriežņa sākumu");

		stringTable.putString(ID_SEL_T_OBJ, "Izvēlēties tangentes objektus, lai pabeigtu, nospiediet peles labo pogu");
		
		stringTable.putString(ID_SEL_F_C_E_CE, "Izvēlēties pirmo riņķa līniju, elipsi, riņķa līnijas vai elipses loku");
		stringTable.putString(ID_SEL_A_C_E_CE, "Izvēlēties otro riņķa līniju, elipsi, riņķa līnijas vai elipses loku");
		stringTable.putString(ID_SEL_F_LINE, "Izvēlēties pirmo nogriezni");
		stringTable.putString(ID_SEL_A_LINE, "Izvēlēties otro nogriezni");
		stringTable.putString(ID_SET_POINT, "Norādiet punktu");
	}
}

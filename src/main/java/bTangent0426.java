/**
 * Fills a StringTable with the Latvian texts for the tangent tool under ids 1000 to 1009, the same
 * ids the English and Russian classes fill, so a lookup by id gives the matching heading or the
 * prompt for picking curves, lines and points in that language.
 */
public class bTangent0426 implements ITangentStr
{
	public static void init(StringTable stringTable) 
	{
		stringTable.putString(1000, 				"Tangente");

		stringTable.putString(1001, 		"Izvēlēties riņķa līniju, elipsi, riņķa līnijas vai elipses loku");
		stringTable.putString(1002, 					"Norādiet nogriežņa galu");
		stringTable.putString(1003, 				"Norādiet nogriežņa sākumu");

		stringTable.putString(1004, "Izvēlēties tangentes objektus, lai pabeigtu, nospiediet peles labo pogu");
		
		stringTable.putString(1005, "Izvēlēties pirmo riņķa līniju, elipsi, riņķa līnijas vai elipses loku");
		stringTable.putString(1009, "Izvēlēties otro riņķa līniju, elipsi, riņķa līnijas vai elipses loku");
		stringTable.putString(1006, "Izvēlēties pirmo nogriezni");
		stringTable.putString(1007, "Izvēlēties otro nogriezni");
		stringTable.putString(1008, "Norādiet punktu");
	}
}

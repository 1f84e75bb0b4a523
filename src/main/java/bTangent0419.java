/**
 * Fills a StringTable with the Russian texts for the tangent tool under ids 1000 to 1009, the same
 * ids the English and Latvian classes fill, so a lookup by id gives the matching heading or the
 * prompt for picking curves, lines and points.
 */
public class bTangent0419 implements ITangentStr
{
	public static void init(StringTable stringTable) 
	{
		stringTable.putString(ID_CAPTION, 				"Касательные");

		stringTable.putString(ID_SEL_C_E_CE, 		"Выберите окружность, эллипс, дугу окружности или эллипса");
		stringTable.putString(ID_SET_END_P, 					"Укажите конец отрезка");
		stringTable.putString(ID_SET_BASE_P, 				"Укажите начало отрезка");

		stringTable.putString(ID_SEL_T_OBJ, "Выберите касательные объекты, правая кнопка мыши для завершения");
		
		stringTable.putString(ID_SEL_F_C_E_CE, "Выберите первую окружность, эллипс, дугу окружности или эллипса");
		stringTable.putString(ID_SEL_A_C_E_CE, "Выберите вторую окружность, эллипс, дугу окружности или эллипса");
		stringTable.putString(ID_SEL_F_LINE, "Выберите первый отрезок");
		stringTable.putString(ID_SEL_A_LINE, "Выберите второй отрезок");
		stringTable.putString(ID_SET_POINT, "Укажите точку");
	}
}

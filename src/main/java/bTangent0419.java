/**
 * Fills a StringTable with the Russian texts for the tangent tool under ids 1000 to 1009, the same
 * ids the English and Latvian classes fill, so a lookup by id gives the matching heading or the
 * prompt for picking curves, lines and points.
 */
public class bTangent0419 implements ITangentStr
{
	public static void init(StringTable stringTable) 
	{
		stringTable.putString(1000, 				"Касательные");

		stringTable.putString(1001, 		"Выберите окружность, эллипс, дугу окружности или эллипса");
		stringTable.putString(1002, 					"Укажите конец отрезка");
		stringTable.putString(1003, 				"Укажите начало отрезка");

		stringTable.putString(1004, "Выберите касательные объекты, правая кнопка мыши для завершения");
		
		stringTable.putString(1005, "Выберите первую окружность, эллипс, дугу окружности или эллипса");
		stringTable.putString(1009, "Выберите вторую окружность, эллипс, дугу окружности или эллипса");
		stringTable.putString(1006, "Выберите первый отрезок");
		stringTable.putString(1007, "Выберите второй отрезок");
		stringTable.putString(1008, "Укажите точку");
	}
}

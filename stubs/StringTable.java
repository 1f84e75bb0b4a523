/*
 * Stands in for the bCAD host: the table of a plug-in's texts by id, filled by its language class.
 */
import java.util.HashMap;

public class StringTable
{
    private HashMap<Integer, String> strings = new HashMap<Integer, String>();

    public void putString(int id, String s)
    {
        strings.put(id, s);
    }

    public String getString(int id)
    {
        return strings.get(id);
    }
}

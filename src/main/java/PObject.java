/**
 * Base for drawable geometry: an index fixed at construction and a drawing color.
 */
public class PObject {
    private int index;
    protected int color=1;
    
    PObject(int i) {
        index=i;
    }
    
    public void SetColor(int _color) {
        color=_color;
    }
}

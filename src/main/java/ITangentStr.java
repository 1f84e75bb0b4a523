/**
 * Message identifiers passed to Str() for the editors' status and pick prompts; CirclesTang2Line
 * and LineTangElArc use them by implementing this interface.
 */
public interface ITangentStr
{
    public static final int ID_CAPTION               = 1000;
    public static final int ID_SEL_C_E_CE            = 1001;
    public static final int ID_SET_END_P             = 1002;
    public static final int ID_SET_BASE_P            = 1003;
    public static final int ID_SEL_T_OBJ             = 1004;
    public static final int ID_SEL_F_C_E_CE          = 1005;
    public static final int ID_SEL_A_C_E_CE          = 1009;
    public static final int ID_SEL_F_LINE          = 1006;
    public static final int ID_SEL_A_LINE          = 1007;
    public static final int ID_SET_POINT             = 1008;
}

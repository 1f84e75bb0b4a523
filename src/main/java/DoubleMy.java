/**
 * Mutable holder for one double, letting findTangentCircles receive quadratic roots through
 * parameters.
 */
public class DoubleMy {

    private double value = 0;

    DoubleMy() {
    }

    DoubleMy(double D) {
        value = D;
    };

    public void ReInit(double D) {
        value = D;
    };

    public double Value() {
        return value;
    };

}

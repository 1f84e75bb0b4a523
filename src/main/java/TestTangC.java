/**
 * Draws two rotated ellipses and asks PGeometry.ExTangentCircleR for centers of radius-R circles
 * tangent to both. It draws each circle from the first cnt entries of cpoint, then adds a caption.
 */
public class TestTangC extends bCAD {
	public long getVersion() {
		return 0x19980019;
	}

	public void bcadmain(long ContextPtr) {
		float c = 0.0f;

		// Making tangent circles
		double t[] = new double[3];
		PEllipse e1 = new PEllipse(100, 100, 60, 40, Math.PI/4);
		e1.SetColor(0);
		e1.Draw(ContextPtr);
		PEllipse e2 = new PEllipse(200, 140, 70, 30, 2 * Math.PI/3);
		e2.SetColor(0);
		e2.Draw(ContextPtr);

		// Math.random is in [0, 1), so R lies in [10, 50) and the result changes from run to run.
		double R = 10+40*Math.random();

		PVector c1[] = new PVector[4];
		PVector c2[] = new PVector[4];
		PVector cpoint[] = new PVector[4];
		for (int j=0; j<4; j++) {
			c1[j] = new PVector();
			c2[j] = new PVector();
			cpoint[j] = new PVector();
		}

		if (true) {
			int cnt = PGeometry.ExTangentCircleR(R, e1, e2, cpoint);
			for (int i = 0; i < cnt; i++) {
				new PCircle(cpoint[i], R).Draw(ContextPtr);
			}
			t[0] = cnt;
		}

		// + text
		t[0] = 20;
		t[1] = 250;
		bCAD.setColor(ContextPtr, (int)(c++ % 4));
		bCAD.createText2D(ContextPtr, t,
			"Plotting tangent circles of given radius");
	}
}

/**
 * Draws a circle (an ellipse with equal radii 42.5) and a rotated ellipse. It then draws each
 * common tangent that PGeometry.TangentLine reports as the segment from s[j] to t[j], marking both
 * touch points.
 */
public class TestTang1 extends bCAD {
	public long getVersion() {
		return 0x19980019;
	}

	public void bcadmain(long ContextPtr) {
		float c = 0.0f;

		// Tangents to a circle and an ellipse
		bCAD.setColor(ContextPtr, (int)(c++ % 4));

		if (true) {
			PEllipse el1 = new PEllipse(0, 0, 42.5, 42.5, 0);
			el1.Draw(ContextPtr);

			PEllipse el2 = new PEllipse(-95.7, 111.3, 124, 31, 0.3609364793);
			el2.Draw(ContextPtr);

			bCAD.fixState(ContextPtr, 0);

			PVector s[] = new PVector[4];
			PVector t[] = new PVector[4];

			int cnt = PGeometry.TangentLine(el1, el2, s, t);
			for (int j = 0; j < cnt; j++) {
				// a common tangent of the two ellipses
				PLine tl = new PLine(s[j], t[j]);
				tl.SetColor(15);
				tl.Draw(ContextPtr);
				s[j].Draw(ContextPtr);
				t[j].Draw(ContextPtr);
			}

		}

	}
}

/**
 * Draws a circle and two horizontal lines, then asks PGeometry.JunctionLineCircleR for junction
 * circles of radius R joining l1 to the circle and of radius r joining l2 to it. It draws every
 * circle found, then adds a caption.
 */
public class TestJunc extends bCAD {
	public long getVersion() {
		return 0x19980019;
	}

	public void bcadmain(long ContextPtr) {
		float c = 0.0f;

		// Make several junctions
		bCAD.setColor(ContextPtr, (int)(c++ % 4));
		{
			PCircle cir = new PCircle(200, 100, 80);
			cir.SetColor(0);
			cir.Draw(ContextPtr);

			PLine l1 = new PLine(0, 200, 400, 200);
			l1.SetColor(0);
			l1.Draw(ContextPtr);

			PLine l2 = new PLine(50, 50, 350, 50);
			l2.SetColor(0);
			l2.Draw(ContextPtr);

			// l1 (y = 200) is 100 from the center (200,100), beyond radius 80, so it misses the
			// circle; l2 (y = 50) is only 50 away and crosses it.
			double R = 50;
			double r = 20;

			bCAD.fixState(ContextPtr, 0);

			bCAD.setLineWidth(ContextPtr, 1);

			// result buffers shared by both junctions
			PVector c1[] = new PVector[4];
			PVector a1[] = new PVector[4];
			PVector a2[] = new PVector[4];
			for (int j=0; j<4; j++) {
				c1[j] = new PVector();
				a1[j] = new PVector();
				a2[j] = new PVector();
			}

			if (true) {
				// junction to outside circle
				int cnt1 = PGeometry.JunctionLineCircleR(l1, cir, R, c1, a1, a2);
				for (int i = 0; i < cnt1; i++) {
					new PCircle(c1[i], R).Draw(ContextPtr);
				}
			}

			if (true) {
				// junction to inside circle
				int cnt1 = PGeometry.JunctionLineCircleR(l2, cir, r, c1, a1, a2);
				for (int i = 0; i < cnt1; i++) {
					PCircle cj = new PCircle(c1[i], r);
					cj.SetColor(2);
					cj.Draw(ContextPtr);
				}
			}
		}
		{
			// + text
			double t[] = new double[3];
			t[0] = 20;
			t[1] = 220;
			bCAD.setColor(ContextPtr, 0);
			bCAD.createText2D(ContextPtr, t,
				"Making a junction of a circle and a line");
		}
	}
}

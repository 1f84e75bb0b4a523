/**
 * Drops perpendiculars from given points to a line, a circle, an ellipse and a PHEllipse using
 * PGeometry.Perpendicular, drawing each as a segment from the point to its foot. It then adds a
 * caption. For the curves the call returns a count, and only that many entries of the preallocated
 * base array are drawn. The counter c0 gives each segment after the first the next color across
 * all three curves.
 */
public class TestPerp extends bCAD {
	public long getVersion() {
		return 0x19980019;
	}

	public void bcadmain(long ContextPtr) {
		float c = 0.0f;

		// Plotting perpendiculars to different objects
		bCAD.setColor(ContextPtr, (int)(c++ % 4));
		{
			PLine l1 = new PLine(0, 0, 80, 30);
			l1.SetColor(0);
			l1.Draw(ContextPtr);

			PVector base = new PVector(0,0);
			PVector ext = new PVector(50,50);
			ext.Draw(ContextPtr);

			// Projecting (50,50) onto the direction (80,30) gives (4000 + 1500) / 7300 ≈ 0.75 of
			// the segment, so the foot is about (60.3,22.6).
			if (PGeometry.Perpendicular(ext, l1, base)>0) {
				// perpendicular to line l1
				PLine fl = new PLine(ext, base);
				fl.Draw(ContextPtr);
			}
		}
		// color of the next perpendicular, continued across all objects
		int c0 = 1;
		{
			PCircle cir = new PCircle(180, 70, 70);
			cir.SetColor(0);
			cir.Draw(ContextPtr);

			PVector ext = new PVector(160,90);
			ext.Draw(ContextPtr);

			PVector base[] = new PVector[2];
			base[0] = new PVector();
			base[1] = new PVector();

			// The point is 28.3 inside from the center, so the normal through it meets the circle
			// at the center ± 70 along (-0.71,0.71), about (130.5,119.5) and (229.5,20.5).
			int cnt = PGeometry.Perpendicular(ext, cir, base);
			for (int j = 0; j < cnt; j++) {
				// a perpendicular from (160,90) to the circle (180,70,70)
				PLine fl = new PLine(ext, base[j]);
				fl.SetColor(c0++);
				fl.Draw(ContextPtr);
			}
		}
		{
			PEllipse e = new PEllipse(350, 70, 60, 40, Math.PI/4);
			e.SetColor(0);
			e.Draw(ContextPtr);

			PVector ext = new PVector(350,70);
			ext.Draw(ContextPtr);

			// ext is the ellipse center, and normals from there reach the outline at the ends of
			// both axes, so four slots are allocated.
			PVector base[] = new PVector[4];
			base[0] = new PVector();
			base[1] = new PVector();
			base[2] = new PVector();
			base[3] = new PVector();

			int cnt = PGeometry.Perpendicular(ext, e, base);
			for (int j = 0; j < cnt; j++) {
				// a perpendicular from (350,70) to the ellipse (350,70,60,40,Pi/4)
				PLine fl = new PLine(ext, base[j]);
				fl.SetColor(c0++);
				fl.Draw(ContextPtr);
			}
		}
		{
			PEllipse e = new PEllipse(200, 250, 100, 50, 0);
			PHEllipse h = new PHEllipse(e, 30);
			h.SetColor(0);
			h.Draw(ContextPtr);

			PVector ext = new PVector(230,240);
			ext.Draw(ContextPtr);

			PVector base[] = new PVector[4];
			base[0] = new PVector();
			base[1] = new PVector();
			base[2] = new PVector();
			base[3] = new PVector();

			int cnt = PGeometry.Perpendicular(ext, h, base);
			for (int j = 0; j < cnt; j++) {
				// a perpendicular from (230,240) to the hyperbola
				PLine fl = new PLine(ext, base[j]);
				fl.SetColor(c0++);
				fl.Draw(ContextPtr);
			}
		}
		{
			// + text
			double t[] = new double[3];
			t[0] = 20;
			t[1] = 350;
			bCAD.setColor(ContextPtr, 0);
			bCAD.createText2D(ContextPtr, t,
				"Plotting perpendiculars to different objects");
		}
	}
}

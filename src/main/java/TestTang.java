/**
 * Draws tangent segments from a point to a circle, an ellipse and a PHEllipse using
 * PGeometry.TangentLine, which returns how many tangent points it placed in p. The float c,
 * already raised to 1 by the initial color, gives each tangent the next color number across all
 * three blocks.
 */
public class TestTang extends bCAD {
	public long getVersion() {
		return 0x19980019;
	}

	public void bcadmain(long ContextPtr) {
		float c = 0.0f;
		bCAD.setColor(ContextPtr, (int)(c++ % 4));

		{
			PCircle c1 = new PCircle(70, 70, 50);
			c1.SetColor(0);
			c1.Draw(ContextPtr);

			PVector b = new PVector(120, 150);

			PVector p[] = new PVector[2];
			p[0] = new PVector();
			p[1] = new PVector();

			// (120,150) is √8900 ≈ 94.3 from the center (70,70), outside radius 50, so two
			// tangents exist, each of length √(8900 - 2500) = 80.
			int cnt = PGeometry.TangentLine(b, c1, p);
			for (int j = 0; j < cnt; j++) {
				// a tangent from (120,150) to the circle (70,70,50)
				PLine tl = new PLine(b, p[j]);
				tl.SetColor((int)(c++));
				tl.Draw(ContextPtr);
				p[j].Draw(ContextPtr);
			}
		}
		{
			PEllipse e1 = new PEllipse(250, 80, 70, 50, Math.PI/4);
			e1.SetColor(0);
			e1.Draw(ContextPtr);

			PVector b = new PVector(251, 81);

			PVector p[] = new PVector[2];
			p[0] = new PVector();
			p[1] = new PVector();

			// Only the first cnt slots are drawn, so a count of zero leaves this block with just
			// the ellipse.
			int cnt = PGeometry.TangentLine(b, e1, p);
			for (int j = 0; j < cnt; j++) {
				// a tangent to the ellipse (250,80,70,50,Pi/4)
				// from point (251,81) that is inside the ellipse
				PLine tl = new PLine(b, p[j]);
				tl.SetColor((int)(c++));
				tl.Draw(ContextPtr);
				p[j].Draw(ContextPtr);
			}
		}
		{
			PEllipse e1 = new PEllipse(450, 80, 70, 40, 0);
			e1.SetColor(15);
			e1.Draw(ContextPtr);

			PHEllipse h1 = new PHEllipse(e1, 10);
			h1.SetColor(0);
			h1.Draw(ContextPtr);

			PVector b = new PVector(350, 250);

			PVector p[] = new PVector[2];
			p[0] = new PVector();
			p[1] = new PVector();

			int cnt = PGeometry.TangentLine(b, h1, p);
			for (int j = 0; j < cnt; j++) {
				// a tangent from (350,250)
				// to the hyperbola (450,80,70,40,0,10)
				PLine tl = new PLine(b, p[j]);
				tl.SetColor((int)(c++));
				tl.Draw(ContextPtr);
				p[j].Draw(ContextPtr);
			}
		}
		{
			// + text
			double t[] = new double[3];
			t[0] = 20;
			t[1] = 300;
			bCAD.setColor(ContextPtr, 0);
			bCAD.createText2D(ContextPtr, t,
				"Plotting tangents to different objects");
		}
	}
}

/**
 * Draws pairs of circles and ellipses and asks PGeometry.MinDistance or MaxDistance for two
 * points, one on each object, that give the shortest or longest distance between them. The points
 * come back through b1 and b2. They are drawn together with the segment joining them, in a color
 * that marks each pair, and a caption is added.
 */
public class TestPerp1 extends bCAD {
	public long getVersion() {
		return 0x19980019;
	}

	public void bcadmain(long ContextPtr) {
		float c = 0.0f;

		// Finding maximal and minimal distances between objects
		bCAD.setColor(ContextPtr, (int)(c++ % 4));
		{
			PCircle c1 = new PCircle(50,50,50);
			c1.SetColor(0);
			c1.Draw(ContextPtr);

			PCircle c2 = new PCircle(160,80,40);
			c2.SetColor(0);
			c2.Draw(ContextPtr);

			PVector b1 = new PVector();
			PVector b2 = new PVector();
			// The centers are √13000 ≈ 114.0 apart, so the shortest gap between these circles is
			// 114.0 - 50 - 40 ≈ 24.0, along the line of centers.
			PGeometry.MinDistance(c1, c2, b1, b2);
			PLine d = new PLine(b1, b2);
			d.SetColor(1);
			d.Draw(ContextPtr);
			b1.Draw(ContextPtr);
			b2.Draw(ContextPtr);
		}
		{
			PCircle c1 = new PCircle(300,80,80);
			c1.SetColor(0);
			c1.Draw(ContextPtr);

			PCircle c2 = new PCircle(320,60,40);
			c2.SetColor(0);
			c2.Draw(ContextPtr);

			PVector b1 = new PVector();
			PVector b2 = new PVector();
			// c2 lies inside c1 (28.3 + 40 < 80), and the longest distance between their points is
			// 28.3 + 80 + 40 ≈ 148.3.
			PGeometry.MaxDistance(c1, c2, b1, b2);
			PLine d = new PLine(b1, b2);
			d.SetColor(2);
			d.Draw(ContextPtr);
			b1.Draw(ContextPtr);
			b2.Draw(ContextPtr);
		}
		{
			PCircle c1 = new PCircle(60,220,50);
			c1.SetColor(0);
			c1.Draw(ContextPtr);

			PEllipse e = new PEllipse(180, 210, 60, 40, 3 * Math.PI/4);
			e.SetColor(0);
			e.Draw(ContextPtr);

			PVector b1 = new PVector();
			PVector b2 = new PVector();
			PGeometry.MaxDistance(c1, e, b1, b2);
			PLine d = new PLine(b1, b2);
			d.SetColor(3);
			d.Draw(ContextPtr);
			b1.Draw(ContextPtr);
			b2.Draw(ContextPtr);
		}
		{
			PEllipse e1 = new PEllipse(300, 240, 60, 40, Math.PI/2);
			e1.SetColor(0);
			e1.Draw(ContextPtr);

			PEllipse e2 = new PEllipse(400, 220, 50, 40, 5 * Math.PI/6);
			e2.SetColor(0);
			e2.Draw(ContextPtr);

			PVector b1 = new PVector();
			PVector b2 = new PVector();
			// b1 and b2 are created empty just before each call and read right after it, so every
			// block gets fresh endpoints.
			PGeometry.MinDistance(e1, e2, b1, b2);
			PLine d = new PLine(b1, b2);
			d.SetColor(4);
			d.Draw(ContextPtr);
			b1.Draw(ContextPtr);
			b2.Draw(ContextPtr);
		}
		{
			PEllipse e1 = new PEllipse(450, 50, 60, 40, 0);
			e1.SetColor(0);
			e1.Draw(ContextPtr);

			PEllipse e2 = new PEllipse(520, 250, 80, 50, Math.PI/3);
			e2.SetColor(0);
			e2.Draw(ContextPtr);

			PVector b1 = new PVector();
			PVector b2 = new PVector();
			PGeometry.MaxDistance(e1, e2, b1, b2);
			PLine d = new PLine(b1, b2);
			d.SetColor(15);
			d.Draw(ContextPtr);
			b1.Draw(ContextPtr);
			b2.Draw(ContextPtr);
		}
		{
			// + text
			double t[] = new double[3];
			t[0] = 20;
			t[1] = 350;
			bCAD.setColor(ContextPtr, 0);
			bCAD.createText2D(ContextPtr, t,
					  "Finding maximal and minimal distance between objects");
			}
		}
}

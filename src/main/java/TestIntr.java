/**
 * Draws pairs of lines, circles, ellipses and PHEllipse curves, asks PGeometry.Intersection where
 * each pair meets, draws those points and adds a caption. Each block builds and draws its shapes,
 * allocates a result array sized for the most points that pair can have (two for a line, four for
 * two conics), and draws only the first cnt entries the call reports. Every call takes the same
 * ContextPtr handed to bcadmain.
 */
public class TestIntr extends bCAD {

	public long getVersion() {
		return 0x19980019;
	}

	public void bcadmain(long ContextPtr) {
		// c starts at 0, so the post-increment in the color call sets color 0 % 4 = 0.
		float c = 0.0f;

		// various examples
		bCAD.setColor(ContextPtr, (int)(c++ % 4));

		new PVector(300, 300);

		{
			// 2 lines
			PLine l1 = new PLine(0, 0, 100, 100);
			l1.SetColor(0);
			l1.Draw(ContextPtr);

			PLine l2 = new PLine(0, 100, 100, 0);
			l2.SetColor(0);
			l2.Draw(ContextPtr);

			PVector i = new PVector(0, 0);
			// The lines lie on y = x and y = 100 - x, so x = 100 - x gives the crossing (50,50).
			// The point is drawn only when the call returns a positive value.
			if (PGeometry.Intersection(l1, l2, i)>0) {
				// (50,50)
				i.Draw(ContextPtr);
			}
		}

		{
			// line and circle
			PCircle cir = new PCircle(180, 50, 40);
			cir.SetColor(0);
			cir.Draw(ContextPtr);

			PLine l = new PLine(130, 0, 230, 100);
			l.SetColor(0);
			l.Draw(ContextPtr);

			// The loop reads i[j] for j < cnt, so both slots are created before the call, and the
			// array must be as long as the largest count for a line and a circle.
			PVector i[] = new PVector[2];
			i[0] = new PVector();
			i[1] = new PVector();

			// The line is y = x - 130 and passes through the center (180,50), so it cuts the
			// radius-40 circle 40 along the line each way, at about (180 ± 28.3, 50 ± 28.3).
			int cnt = PGeometry.Intersection(l,cir,i);
			// cnt = 2
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// line and ellipse
			PEllipse el = new PEllipse(300, 50, 60, 40, 0);
			el.SetColor(0);
			el.Draw(ContextPtr);

			PLine l = new PLine(250, 0, 380, 60);
			l.SetColor(0);
			l.Draw(ContextPtr);

			PVector i[] = new PVector[2];
			i[0] = new PVector();
			i[1] = new PVector();

			int cnt = PGeometry.Intersection(l, el, i);
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// line and hyperbola
			PEllipse el = new PEllipse(450, 50, 60, 40, 0);
			PHEllipse hel = new PHEllipse(el, 5);
			hel.SetColor(0);
			hel.Draw(ContextPtr);

			PLine l = new PLine(470, 100, 490, 0);
			l.SetColor(0);
			l.Draw(ContextPtr);

			PVector i[] = new PVector[2];
			i[0] = new PVector();
			i[1] = new PVector();

			int cnt = PGeometry.Intersection(l, hel, i);
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// 2 circles
			PCircle cir1 = new PCircle(50, 170, 40);
			cir1.SetColor(0);
			cir1.Draw(ContextPtr);

			PCircle cir2 = new PCircle(90, 190, 60);
			cir2.SetColor(0);
			cir2.Draw(ContextPtr);

			// Two conics can meet in up to four points, so each conic pair gets four preallocated
			// slots.
			PVector i[] = new PVector[4];
			for (int j=0; j<4; j++)
				i[j] = new PVector();

			// The centers (50,170) and (90,190) are √2000 ≈ 44.7 apart, between 60 - 40 = 20 and
			// 60 + 40 = 100, so the circles cross twice.
			int cnt = PGeometry.Intersection(cir1, cir2, i);
			// cnt = 2
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// circle and ellipse
			PCircle cir1 = new PCircle(220, 170, 40);
			cir1.SetColor(0);
			cir1.Draw(ContextPtr);

			PEllipse el1 = new PEllipse(270, 190, 60, 40, Math.PI/4);
			el1.SetColor(0);
			el1.Draw(ContextPtr);

			PVector i[] = new PVector[4];
			for (int j=0; j<4; j++)
				i[j] = new PVector();

			int cnt = PGeometry.Intersection(cir1, el1, i);
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// circle and hyperbola
			PCircle cir = new PCircle(420, 190, 65);
			cir.SetColor(0);
			cir.Draw(ContextPtr);

			PEllipse el = new PEllipse(420, 190, 30, 20, Math.PI/6);
			PHEllipse hel = new PHEllipse(el, 40);
			hel.Draw(ContextPtr);

			PVector i[] = new PVector[4];
			for (int j=0; j<4; j++)
				i[j] = new PVector();

			int cnt = PGeometry.Intersection(cir, hel, i);
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// 2 ellipses
			PEllipse el1 = new PEllipse(70, 320, 40, 60, Math.PI/4);
			el1.SetColor(0);
			el1.Draw(ContextPtr);

			PEllipse el2 = new PEllipse(70, 320, 40, 60, 3 * Math.PI/4);
			el2.SetColor(0);
			el2.Draw(ContextPtr);

			PVector i[] = new PVector[4];
			for (int j=0; j<4; j++)
				i[j] = new PVector();

			// el2 is el1 turned a further π/2 about the same center, so the outlines cross at four
			// points symmetric about that center.
			int cnt = PGeometry.Intersection(el1, el2, i);
			// cnt = 4;
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// ellipse and hyperbola
			PEllipse el1 = new PEllipse(220, 320, 40, 60, Math.PI/4);
			el1.SetColor(0);
			el1.Draw(ContextPtr);

			PEllipse el2 = new PEllipse(220, 320, 20, 30, 3 * Math.PI/4);
			PHEllipse hel = new PHEllipse(el2, 35);
			hel.SetColor(0);
			hel.Draw(ContextPtr);

			PVector i[] = new PVector[4];
			for (int j=0; j<4; j++)
				i[j] = new PVector();

			int cnt = PGeometry.Intersection(el1, hel, i);
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		{
			// 2 hyperbolas
			PEllipse el1 = new PEllipse(420, 320, 30, 50, Math.PI/2);
			PHEllipse h1 = new PHEllipse(el1, 25);
			h1.SetColor(0);
			h1.Draw(ContextPtr);

			PEllipse el2 = new PEllipse(420, 320, 30, 50, 3 * Math.PI/4);
			PHEllipse h2 = new PHEllipse(el2, 15);
			h2.SetColor(0);
			h2.Draw(ContextPtr);

			PVector i[] = new PVector[4];
			for (int j=0; j<4; j++)
				i[j] = new PVector();

			int cnt = PGeometry.Intersection(h1, h2, i);
			for (int j = 0; j < cnt; j++)
				i[j].Draw(ContextPtr);
		}

		// + text
		double t[] = new double[3];
		// t carries the coordinates passed with the caption; t[2] keeps Java's default 0.
		t[0] = 0;
		t[1] = 400;
		bCAD.setColor(ContextPtr, 0);
		bCAD.createText2D(ContextPtr, t,
				  "Finding intersection points of different objects");
	}

}

/*
 * Draws the stacked cylinders of a tower from radius, height and facet count, then draws its child
 * meshes, including a Viiri flag attached in the constructor.
 */
import javax.vecmath.Point3d;

import processing.core.PApplet;
import processing.core.PImage;

public class Torni extends Mesh {
	private float r;
	private int k;
	private int t;
	private PImage kuva1;

	public Torni(float sade, int korkeus, int tahkot, PApplet p) {
		super(p);
		r = sade;
		k = korkeus;
		t = tahkot;
		kuva1 = p.loadImage("seina1.jpg");
		PImage viirikuva = p.loadImage("viiri.png");
		// For r 50 and k 600, the point's y is 525 minus 12.5, or 512.5, and the flag gets height
		// 12 and width 60.
		lisaaLapsi(new Point3d(0,-(-3*k/8-k/2)-r/4,0),new Viiri((int)r/4,k/10,2,20,p,viirikuva));
	}

	@Override
	public void piirra() {
		sylinteri(r * 4/5, r * 8/5, k/2, t, 0, -k/2, 0, kuva1);
		
		sylinteri(r * 2, r * 2, k/80, t, 0, -k/2 , 0, kuva1);
		pohjatonSylinteri(r * 2, r * 2, 3*k/80, t, 0, -3*k/80 - k/2, 0, kuva1);
		pohjatonSylinteri(r * 8/5, r * 8/5, 3*k/80, t, 0, -3*k/80 - k/2, 0, kuva1);
		pohjatonSylinteri(r * 2, r * 8/5, 1, t, 0, -3*k/80 - k/2, 0, kuva1);

		
		sylinteri(r/5 * 3, r/5 * 3, k/8, t, 0, -k/8 - k/2, 0, kuva1);
		sylinteri(r/10, r, k/8, t, 0, -2*k/8 - k/2, 0, kuva1);
		sylinteri(r/10, r/10, k/8, t, 0, -3*k/8 - k/2, 0, kuva1);
    
		piirraLapset();
  }
}

/*
 * Draws a sign: two textured cylinders are placed at the top corners of a rectangle centred on x
 * and standing on y=0, and an image quad spans between them from the top edge down to half height.
 * The constructor computes the corner points and loads both images once, and piirra only reads
 * them each frame.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class Kyltti extends Mesh {

	private float korkeus, leveys;
	
	private int pisteet[][];

	private PImage tex, tex2;

	private int twidth, theight;
	
	private PApplet parent;

	private static final int SADE_JAKAJA = 25;
	
	public Kyltti(float korkeus, float leveys, PApplet paa) {
        super(paa);
        parent = paa;
        this.korkeus = korkeus;
		this.leveys = leveys;
		// Points run up the left edge (0 to 2) and down the right (3 to 5), with heights as
		// negative y; for korkeus 300 and leveys 300, x is ±150 and y is 0, -150 or -300,
		// truncated to int.
		pisteet = new int[6][3];
		pisteet[0][0] = (int)(-this.leveys / 2);
		pisteet[0][1] = 0;
		pisteet[0][2] = 0;

		pisteet[1][0] = (int)(-this.leveys / 2);
		pisteet[1][1] = (int)(-this.korkeus / 2);
		pisteet[1][2] = 0;

		pisteet[2][0] = (int)(-this.leveys / 2);
		pisteet[2][1] = (int)(-this.korkeus);
		pisteet[2][2] = 0;

		pisteet[3][0] = (int)(this.leveys / 2);
		pisteet[3][1] = (int)(-this.korkeus);
		pisteet[3][2] = 0;

		pisteet[4][0] = (int)(this.leveys / 2);
		pisteet[4][1] = (int)(-this.korkeus / 2);
		pisteet[4][2] = 0;

		pisteet[5][0] = (int)(this.leveys / 2);
		pisteet[5][1] = 0;
		pisteet[5][2] = 0;

		tex = paa.loadImage("seina1.jpg");
		tex2 = paa.loadImage("kyltti.png");
		twidth = tex2.width;
		theight = tex2.height;
		
	}
	
	public void piirra() {

		// piirra pohjat
		sylinteri(leveys / SADE_JAKAJA, leveys / SADE_JAKAJA, korkeus, 8,
				pisteet[2][0], pisteet[2][1], pisteet[2][2], tex);
		sylinteri(leveys / SADE_JAKAJA, leveys / SADE_JAKAJA, korkeus, 8,
				pisteet[3][0], pisteet[3][1], pisteet[3][2], tex);
		// piirra kyltti
		paa.beginShape(PApplet.QUADS);
        paa.texture(tex2);
		paa.vertex(pisteet[2][0], pisteet[2][1], pisteet[2][2], 0, 0);
		paa.vertex(pisteet[3][0], pisteet[3][1], pisteet[3][2], twidth, 0);
		paa.vertex(pisteet[4][0], pisteet[4][1], pisteet[4][2], twidth,
				theight);
		paa.vertex(pisteet[1][0], pisteet[1][1], pisteet[1][2], 0, theight);
		paa.endShape();
	}	
	
}

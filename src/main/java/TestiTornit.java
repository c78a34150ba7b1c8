/*
 * Renders a Processing 3D scene of a textured ground square and two cylinder towers, with the
 * arrow keys tilting and turning the view and '+' and '-' moving it along z. setup loads the
 * texture every shape binds, keyPressed changes the three view fields, and draw applies them each
 * frame before building the geometry. Shape helpers translate to their offset, emit vertices and
 * translate back, so draw's own translations decide where each shape lands.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class TestiTornit extends PApplet {

	PImage kuva1;
	
	public static void main(String[] args) {
	    PApplet.main(new String[] { "--present", "TestiTornit" });
	}
	
	/**
	 * Set by keyPressed and applied in draw as rotations in radians and a z offset in scene units.
	 */
	float KaantoXakseli = -0.6f;
	float KaantoYakseli = 0.6f;
	int SiirtoZakseli = -1500;
	
	public void setup() {
		size(640, 480, P3D);
		noStroke();
		kuva1 = loadImage("img1.png");
	}
	
	public void keyPressed() {
		float kaanto = 0.2f;
		int siirto = 25;
	 
		if (key==CODED) {
			if (keyCode==RIGHT) {
				KaantoYakseli -= kaanto;
			}
			if (keyCode==LEFT) {
				KaantoYakseli += kaanto;
			}
			// The bound is checked before the step, so a press can pass it by up to 0.2: from
			// -0.6, three UP presses reach about -1.2, and a fourth may reach about -1.4.
			if (keyCode==UP && KaantoXakseli > -1.2) {
				KaantoXakseli -= kaanto;
			}
			if (keyCode==DOWN && KaantoXakseli < -0.1) {
				KaantoXakseli += kaanto;
			}
		}
		if (key=='+') {
			SiirtoZakseli += siirto;
		}
		// Twenty presses from -1500 land exactly on -2000, and the next fails the check; '+' has
		// no bound.
		if (key=='-' && SiirtoZakseli > -2000) {
			SiirtoZakseli -= siirto;
		}
	}

	public void draw() {
		background(0);
		fill(255);
		lights();
		// The scene rotates about its own origin, which sits at the screen centre and is pushed
		// along z.
		translate(width/2, height/2, SiirtoZakseli);
		rotateX(KaantoXakseli);
		rotateY(KaantoYakseli);
		
		beginShape(QUAD_STRIP);
		texture(kuva1);
		vertex(-500,   0, -500,      0,  0);
		vertex(-500,   0,  500,      0, 53);
		vertex( 500,   0, -500,     58,  0);
		vertex( 500,   0,  500,     58, 53);
		endShape();
		
		// Translations accumulate, so the second tower sits 200 units along x from the first.
		translate(0, 0, 0);
		sylinteriTorni(50, 600, 30);
		translate(200, 0, 0);
		sylinteriTorni(100, 400, 30);
	}
	
	/**
	 * Stacks segments upward along negative y; with r 50 and k 600, the body spans y -300 to 0,
	 * with radius 40 at the top and 80 at the base, and the int k/80 gives a 7-unit ledge.
	 */
	void sylinteriTorni(float r, int k, int t) {
		sylinteri(r * 4/5, r * 8/5, k/2, t, 0, -k/2, 0);
		
		sylinteri(r * 2, r * 2, k/80, t, 0, -k/2 , 0);
		pohjatonSylinteri(r * 2, r * 2, 3*k/80, t, 0, -3*k/80 - k/2, 0);
		pohjatonSylinteri(r * 8/5, r * 8/5, 3*k/80, t, 0, -3*k/80 - k/2, 0);
		pohjatonSylinteri(r * 2, r * 8/5, 1, t, 0, -3*k/80 - k/2, 0);
		
		sylinteri(r/5 * 3, r/5 * 3, k/8, t, 0, -k/8 - k/2, 0);
		sylinteri(r/10, r, k/8, t, 0, -2*k/8 - k/2, 0);
		sylinteri(r/10, r/10, k/8, t, 0, -3*k/8 - k/2, 0);
	}
	
	void sylinteri(float ylaSade, float alaSade, float korkeus, int tahkot, int x, int y, int z) {
		float kulma = 0;
		float kulmanKasvu = PI * 2 / tahkot;
		
		translate(x, y, z);
		
		beginShape(QUAD_STRIP);
		texture(kuva1);
		for (int i = 0; i < tahkot+1; i++) {
			// Integer division truncates, so u can stop short of the image width: width 100 with
			// 30 facets gives 3 per facet and ends at 90.
			float u = kuva1.width/tahkot*i;
			vertex(ylaSade  * cos(kulma), 0      , ylaSade  * sin(kulma), u, 0);
			vertex(alaSade * cos(kulma), korkeus, alaSade * sin(kulma), u, kuva1.height);
			kulma += kulmanKasvu;
		}
		endShape();
		
		if (ylaSade != 0) {
			kulma = 0;
			
			beginShape(TRIANGLE_FAN);
			texture(kuva1);
			vertex(0, 0, 0);
			
			for (int i = 0; i < tahkot+1; i++) {
				float u = kuva1.width/tahkot*i;
				vertex(ylaSade * cos(kulma), 0, ylaSade * sin(kulma), u, 0);
				kulma += kulmanKasvu;
			}
			endShape();
		}
		
		if (alaSade != 0) {
			kulma = 0;
			
			beginShape(TRIANGLE_FAN);
			texture(kuva1);
			vertex(0, korkeus, 0);
			
			for (int i = 0; i < tahkot+1; i++) {
				float u = kuva1.width/tahkot*i;
				vertex(alaSade * cos(kulma), korkeus, alaSade * sin(kulma), u, 0);
				kulma += kulmanKasvu;
			}
			endShape();
		}
		
		// Undoing the offset leaves the caller's matrix unchanged for the next shape.
		translate(-x, -y, -z);
	}

	void pohjatonSylinteri(float ylaSade, float alaSade, float korkeus, int tahkot, int x, int y, int z) {
		float kulma = 0;
		float kulmanKasvu = PI * 2 / tahkot;
		
		translate(x, y, z);
		
		beginShape(QUAD_STRIP);
		texture(kuva1);
		for (int i = 0; i < tahkot+1; i++) {
			float u = kuva1.width/tahkot*i;
			vertex(ylaSade  * cos(kulma), 0, ylaSade  * sin(kulma), u, 0);
			vertex(alaSade * cos(kulma), korkeus, alaSade * sin(kulma), u, kuva1.height);
			kulma += kulmanKasvu;
		}
		endShape();
		translate(-x, -y, -z);
	}
	
	/**
	 * The red quad at z 101 lies one unit in front of the main box's face at z 100, so that face
	 * does not cover it.
	 */
	void kuutioTorni(int x, int y, int z) {
		
		translate(x, y, z);
		
		kuutio(0, -200, 0, 200, 400, 200, 58, 53);
		
		kuutio(0, -500, 0, 100, 200, 100, 58, 53);
		
		kuutio(0, -400, 0, 300, 5, 300, 58, 53);
		kuutio(0, -425, 150, 300, 50, 20, 58, 53);
		kuutio(0, -425, -150, 300, 50, 20, 58, 53);
		
		kuutio(-150, -425, 0, 20, 50, 300, 58, 53);
		kuutio(150, -425, 0, 20, 50, 300, 58, 53);
		
		translate(0, -600, 0);
		sphere(30);
		translate(0, 600, 0);
		
		kuutio(0, -650, 0, 5, 100, 5, 58, 53);
		
		fill(0, 255, 0);
		kuutio(0, -25, 125, 100, 50, 50, 58, 53);
		kuutio(0, -12, 155, 100, 24, 50, 58, 53);
		
		fill(255);
		beginShape(QUADS);
		fill(255, 0, 0);
		vertex(-40,  -50, 101);
		vertex(-40, -170, 101);
		vertex( 40, -170, 101);
		vertex( 40,  -50, 101);
		fill(255);
		endShape();
		
		translate(-x, -y, -z);
	}

	/**
	 * Emits six four-vertex faces around the centre x,y,z with sizes l,k,s, each mapping texture
	 * 0..w by 0..h. Integer halving drops odd remainders, so a 5-wide side spans -2 to 2.
	 */
	void kuutio(int x, int y, int z, int l, int k, int s, int w, int h) {
		beginShape(QUADS);
		texture(kuva1);
		
		vertex(x + (-l/2), y +  (k/2), z +  (s/2), 0, h);
		vertex(x +  (l/2), y +  (k/2), z +  (s/2), w, h);
		vertex(x +  (l/2), y + (-k/2), z +  (s/2), w, 0);
		vertex(x + (-l/2), y + (-k/2), z +  (s/2), 0, 0);
		
		vertex(x +  (l/2), y +  (k/2), z + (-s/2), 0, h);
		vertex(x + (-l/2), y +  (k/2), z + (-s/2), w, h);
		vertex(x + (-l/2), y + (-k/2), z + (-s/2), w, 0);
		vertex(x +  (l/2), y + (-k/2), z + (-s/2), 0, 0);
		
		vertex(x + (-l/2), y +  (k/2), z + (-s/2), 0, h);
		vertex(x +  (l/2), y +  (k/2), z + (-s/2), w, h);
		vertex(x +  (l/2), y +  (k/2), z +  (s/2), w, 0);
		vertex(x + (-l/2), y +  (k/2), z +  (s/2), 0, 0);
		
		vertex(x + (-l/2), y + (-k/2), z +  (s/2), 0, h);
		vertex(x +  (l/2), y + (-k/2), z +  (s/2), w, h);
		vertex(x +  (l/2), y + (-k/2), z + (-s/2), w, 0);
		vertex(x + (-l/2), y + (-k/2), z + (-s/2), 0, 0);
		
		vertex(x +  (l/2), y +  (k/2), z +  (s/2), 0, h);
		vertex(x +  (l/2), y +  (k/2), z + (-s/2), w, h);
		vertex(x +  (l/2), y + (-k/2), z + (-s/2), w, 0);
		vertex(x +  (l/2), y + (-k/2), z +  (s/2), 0, 0);
		
		vertex(x + (-l/2), y +  (k/2), z + (-s/2), 0, h);
		vertex(x + (-l/2), y +  (k/2), z +  (s/2), w, h);
		vertex(x + (-l/2), y + (-k/2), z +  (s/2), w, 0);
		vertex(x + (-l/2), y + (-k/2), z + (-s/2), 0, 0);
		endShape();
	}
	
}

/*
 * Draws a house from boxes, roof prisms and tapered corner posts, each sized from the leveys,
 * korkeus and syvyys given at construction. piirra rotates by kulma and draws the main building.
 * It then draws a second roof section inside its own push/pop with a further quarter turn. Finally
 * it rotates back by -kulma, so the children are drawn unrotated.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class Talo extends Mesh {

	private int l, k, s;

	private float kulma;

	private PImage kuva1,kuva2,kuva3,kuva4,kuva5,kuva6;
	private PApplet parent;

	public Talo(int leveys, int korkeus, int syvyys, float kulma, PApplet p) {
		super(p);
		this.l = leveys;
		this.k = korkeus;
		this.s = syvyys;
		this.kulma = kulma;
		kuva1=p.loadImage("seina1.jpg");
		kuva2=p.loadImage("img1.png");
		kuva3=p.loadImage("ovi.jpeg");
		kuva4=p.loadImage("seina4.jpeg");
		kuva5=p.loadImage("ovi.jpeg");
		kuva6=p.loadImage("seina4ikkuna.jpeg");
		this.parent = p;
	}

	@Override
	public void piirra() {
		
		this.parent.rotateY(kulma);
		// kuutio centres a box on its position, so this box spans 0..l, 0..k and 0..s. The next
		// box is centred at k + 5k/8 with height 5k/4, so it starts at y = k.
		kuutio(l/2, k/2, s/2, l, k, s,kuva6,kuva6.width,kuva6.height);
		kuutio(l/2, k+(5*k/8), s/2, 5*l/6, 5*k/4, 5*s/6,kuva6,kuva6.width,kuva6.height);
		
		/* Ovi */
		
		
		kuutio(l+(l/80/2), 4*k/10, s/2, l/80, k/2, s/8,kuva5,kuva5.width,kuva5.height);
		
		kuutio(l+(l/40/2)+l/40, k/8, s/2, (l/40)+l/20,k/8, s/8,kuva1,kuva1.width,kuva1.height);
		kuutio(l+(l/40/2)+(l/40)+(l/40), k/16, s/2, (l/40)+(l/20)+(l/40)+(l/20),k/8, s/8,kuva1,kuva1.width,kuva1.height);
		
		kuutio(l/6, k/2, -s/4, s/2, k, l/2,kuva6,kuva6.width,kuva6.height);
		
		
		harja(l/6, k, -s/4, 2*s/3, -4*k/3, l/2,kuva3,kuva3.width,kuva3.height);
		
		/* harjan päätyseinät */
		harja(l/6, k, (l/8/4)*3, 2*s/3, -4*k/3, 1,kuva4,kuva4.width,kuva4.height);
		harja(l/6, k, (l/8/4)*3 -(s/5)*4, 2*s/3, -4*k/3, 1,kuva4,kuva4.width,kuva4.height);
		
		/*taloon kulmille rakentamista*/
		sylinteri(l/25, 1,2*k,6, l/6, 2*k, s/5,kuva1);
		// Each post, like the one above, starts at y = 2k, runs 2k further and narrows to radius
		// 1. If l is below 25, l/25 is 0 and sylinteri skips the top cap.
		sylinteri(l/25, 1,2*k,6, l/6, 2*k, 4*s/5,kuva1);
		sylinteri(l/25, 1,2*k,6, l-l/6, 2*k, s/5,kuva1);
		sylinteri(l/25, 1,2*k,6, l-l/6, 2*k, 4*s/5,kuva1);
		
		/* Toka rakennus */
		parent.pushMatrix();
		parent.rotateY(PApplet.PI/2);
		harja(-s/2, k+(5*k/8)+(4*k/6), l/2, s, -4*k/3, l,kuva3,kuva3.width,kuva3.height);
		
		/* harjan päätyseinät */
		harja(-s/2, k+(5*k/8)+(4*k/6), 0, s, -4*k/3, 1,kuva4,kuva4.width,kuva4.height);
		
		harja(-s/2, k+(5*k/8)+(4*k/6), l, s, -4*k/3, 1,kuva4,kuva4.width,kuva4.height);
		kuutio(-s/2, k+(5*k/8)+(4*k/6), l/2,s, 1,l,kuva4,kuva4.width,kuva4.height);
		
		
		parent.popMatrix(); 
		/* palautetaan kääntökulma */
		parent.rotateY(-kulma);
		
		
		this.piirraLapset();
	}

	
}

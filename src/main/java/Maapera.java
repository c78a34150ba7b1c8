/*
 * Draws a ground slab, leveys by syvyys and 10 thick, with the grass image as its texture, then
 * draws the meshes attached to it.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class Maapera extends Mesh {
	
	private PImage tekstuuri;
	private int leveys;
	private int syvyys;
	
	public Maapera(PApplet p, int leveys, int syvyys) {
		super(p);
		tekstuuri = p.loadImage("ruoho.jpg");
		this.leveys = leveys;
		this.syvyys = syvyys;
	}
	
	public void piirra() {
		kuutio(0, 0, 0, leveys, 10, syvyys, tekstuuri, tekstuuri.width, tekstuuri.height);
		piirraLapset();
	}
}

import processing.core.PApplet;
import processing.core.PImage;

/**
 * Testi suoritukset ympäristölle ja Meshin testaukselle
 */
public class TestiMeshi extends Mesh {

    private PImage tex;
    /**
     * Konstruktori ja tekstuurin lataus
     * @param p Pääluokka
     */
    public TestiMeshi(PApplet p) {
        super(p);
        tex = p.loadImage("img1.png");
    }
    /** 
     * Pohjattoman sylinterin piirto
     */
    @Override
    public void piirra() {
        // Draws an open 18-sided tube with radius 100, height 250 and no caps. Children are drawn
        // after it.
        this.pohjatonSylinteri(100f, 100f, 250, 18, 0, 0, 0, tex);
        this.piirraLapset();
    }

}

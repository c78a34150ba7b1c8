/*
 * Draws an animated gate: two stone pillars and a lintel, a grid of bar cylinders that slides by
 * portinOffset, and a drawbridge tilted by sillanKulma. Each piirra call first moves the animation
 * one step toward the end chosen by nousee and then draws from the updated state, so the motion
 * advances one frame per call. A space press first forwards the key to the children, then sets
 * nousee to the opposite of ylhaalla.
 */
import processing.core.PApplet;
import processing.core.PImage;

public class Portti extends Mesh {

    private PImage kiviTex;
    private PImage kalteriTex;
    private PImage siltaTex;
    private int portinMaxOffset = 300;
    private int portinMinOffset = 10;
    private double sillanMaxKulma = PApplet.PI / 2;
    private double sillanMinKulma = 0;
    /**
     * The offset starts at portinMinOffset and nousee starts false, so nothing moves until a
     * space press.
     */
    private int portinOffset = portinMinOffset;
    private double sillanKulma;
    private boolean nousee;
    private boolean ylhaalla;

    /**
     * Portin konstruktori, lataa tekstuurit
     * 
     */
    public Portti(PApplet p) {
        super(p);
        this.kiviTex = p.loadImage("seina1.jpg");
        this.kalteriTex = p.loadImage("metal-scratch.jpg");
        this.siltaTex = p.loadImage("wood_planks.jpg");
    }

    /**
     * Piirrä portti: portin runko, kalteri ja silta
     * 
     */
    @Override
    public void piirra() {
        paa.pushMatrix();

        paa.scale(0.7f, 0.5f, 1f);
        if (nousee) {
            if (portinOffset < portinMaxOffset) {
                portinOffset += 10;
                // Angle per step is (PI/2 - 0) / ((300 - 10) / 10) = (PI/2) / 29 with integer
                // division, so 29 steps of 10 take the offset from 10 to 300 and the bridge from 0
                // to PI/2 together.
                sillanKulma += ((sillanMaxKulma - sillanMinKulma) / ((portinMaxOffset - portinMinOffset) / 10));
            } else {
                ylhaalla = true;
            }
        } else if (portinOffset > portinMinOffset) {
            portinOffset -= 10;
            sillanKulma -= ((sillanMaxKulma - sillanMinKulma) / ((portinMaxOffset - portinMinOffset) / 10));
            ylhaalla = false;
        }

        kuutio(0, -200, 0, 100, 400, 80, kiviTex, kiviTex.width, kiviTex.height);

        kuutio(400, -200, 0, 100, 400, 80, kiviTex, kiviTex.width, kiviTex.height);
        kuutio(200, -450, 0, 500, 100, 80, kiviTex, kiviTex.width, kiviTex.height);

        // Vertical bars step by (315 - 85) / 6 = 38, so they sit at x = 85, 123, ..., 313, which
        // makes seven bars; subtracting portinOffset from their y lifts them with the gate.
        int portinalku = 85;
        int portinloppu = 315;

        paa.fill(100);
        // Tehdään kalteri
        for (int x = portinalku; x < portinloppu; x += (portinloppu - portinalku) / 6) {
            sylinteri(5f, 5f, 400, 8, x, -400 - portinOffset, 45, kalteriTex);
        }
        for (int y = -350; y < 0; y += 46) {
            paa.pushMatrix();
            paa.rotateZ(PApplet.PI / 2);
            sylinteri(5, 5, 260, 8, y - portinOffset, -330, 40, kalteriTex);
            paa.popMatrix();
        }

        // Multiplies out the earlier 0.7, 0.5 scale, so the bridge is drawn at full size.
        paa.scale(10f / 7f, 2f, 1f);
        // Muodostetaan silta manuaalisesti:
        // Mennään keskelle
        paa.pushMatrix();
        paa.translate(140f, -10f, 50f);
        paa.pushMatrix();
        paa.rotateX((float) -sillanKulma);
        {
            kuutio(0, -150, 0, 200, 300, 5, siltaTex, siltaTex.width, siltaTex.height);
        }
        paa.popMatrix();
        paa.popMatrix();
        // This third pop closes the push at the start of piirra, so the children drawn below get
        // neither the gate's scaling nor its fill.
        paa.popMatrix();

        paa.fill(255);

        // Piirrä portin lapset
        this.piirraLapset();
    }

    /**
     * Siltatoiminnallisuus, painallus liikuttaa siltaa
     */
    @Override
    public void nappaintaPainettu(char nappain, int koodi) {
        super.nappaintaPainettu(nappain, koodi);
        // Spacebar
        if (nappain == ' ') {
            this.liikutaPorttia(!ylhaalla);
        }
    }

    private void liikutaPorttia(boolean ylos) {
        this.nousee = ylos;
    }
}

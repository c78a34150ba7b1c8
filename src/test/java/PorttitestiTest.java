/*
 * Starts the Porttitesti sketch once for the class and closes it afterwards. One test checks
 * drawing, keys and mouse; the other shows which keys reach the mesh tree.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.vecmath.Point3d;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;

public class PorttitestiTest {

    private static Porttitesti s;

    @BeforeClass
    public static void kaynnista() throws Exception {
        s = Sketsi.kaynnista(Porttitesti.class);
    }

    @AfterClass
    public static void sulje() {
        Sketsi.sulje(s);
    }

    @Test
    public void porttiPiirtyyJaKameraLiikkuu() throws Exception {
        assertTrue(Sketsi.kirkkaus(s) > 5);
        Sketsi.tarkistaNappaimet(s, 0.1f);
        Sketsi.tarkistaHiiri(s);
    }

    @Test
    public void muutKuinValilyontiKulkevatPuuhun() throws Exception {
        StringBuilder saadut = new StringBuilder();
        ((Mesh) Sketsi.arvo(s, "juuri")).lisaaLapsi(new Point3d(0, 0, 1), Sketsi.kirjuri(s, "", saadut));
        Sketsi.nappain(s, 'a', 65);
        Sketsi.nappain(s, ' ', 32);
        Sketsi.nappain(s, PApplet.CODED, PApplet.LEFT);
        // Only 65 and 37 (LEFT's code) arrive: space is handled before the tree and never reaches
        // the children.
        assertEquals("65 37 ", saadut.toString());
    }
}

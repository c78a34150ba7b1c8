/*
 * Starts the TestiTornit sketch once for the class and closes it afterwards. The tests check that
 * it draws, that keys turn its camera 0.2 radians per press, and that repeated presses stop at
 * fixed limits for tilt and zoom.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;

public class TestiTornitTest {

    private static TestiTornit s;

    @BeforeClass
    public static void kaynnista() throws Exception {
        s = Sketsi.kaynnista(TestiTornit.class);
    }

    @AfterClass
    public static void sulje() {
        Sketsi.sulje(s);
    }

    @Test
    public void tornitPiirtyvatJaNappaimetLiikuttavat() throws Exception {
        assertTrue(Sketsi.kirkkaus(s) > 5);
        Sketsi.tarkistaNappaimet(s, 0.2f);
    }

    @Test
    public void kallistusJaZoomPysyvatRajoissa() throws Exception {
        // Twenty UP presses at 0.2 each would turn 4 radians, so staying at or above −1.41 shows
        // the tilt is held at a floor.
        for (int i = 0; i < 20; i++) {
            Sketsi.nappain(s, PApplet.CODED, PApplet.UP);
        }
        assertTrue(s.KaantoXakseli >= -1.41f);
        for (int i = 0; i < 20; i++) {
            Sketsi.nappain(s, PApplet.CODED, PApplet.DOWN);
        }
        // Twenty DOWN presses must stop at or below 0.11.
        assertTrue(s.KaantoXakseli <= 0.11f);
        for (int i = 0; i < 40; i++) {
            Sketsi.nappain(s, '-', 0);
        }
        // Forty '-' presses of 25 each move 1000 in all, and SiirtoZakseli must end exactly at
        // −2000.
        assertEquals(-2000, s.SiirtoZakseli);
    }
}

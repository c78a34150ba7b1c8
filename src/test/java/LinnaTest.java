/*
 * Starts the Linna sketch once for the whole class, keeps its root mesh and a baseline brightness,
 * and closes it after the last test. Each test drives the running sketch with synthetic keys and
 * drags through Sketsi and reads private fields by reflection, covering camera controls, the gate
 * animation, the Paiva light cycle, flag motion and key dispatch down the mesh tree. Because the
 * sketch is shared, tests that move the camera or gate put it back: drags are reversed, keys come
 * in opposite pairs, and both gate tests finish with the gate lowered.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.vecmath.Point3d;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import processing.core.PApplet;

public class LinnaTest {

    private static Linna linna;
    private static Mesh juuri;
    /**
     * Measured once at startup and used as the baseline: linnaPiirtyy needs it above 5, and
     * paivaValaiseeLinnan needs at least 1.3 times it once daylight rises.
     */
    private static double yo; // kirkkaus ennen kuin Paiva asettaa valon

    @BeforeClass
    public static void kaynnista() throws Exception {
        linna = Sketsi.kaynnista(Linna.class);
        // The root mesh is read from a private field; the gate and tower tests find their meshes
        // among its children with Sketsi.lapsi.
        juuri = (Mesh) Sketsi.arvo(linna, "juuri");
        yo = Sketsi.kirkkaus(linna);
    }

    @AfterClass
    public static void sulje() {
        Sketsi.sulje(linna);
    }

    @Test
    public void linnaPiirtyy() throws Exception {
        // The value is a mean r + g + b sum per pixel (0 to 765), so anything above 5 means the
        // picture is not black.
        assertTrue(yo > 5);
    }

    @Test
    public void nuoletJaPlusMiinusLiikuttavatMaailmaa() throws Exception {
        Sketsi.tarkistaNappaimet(linna, 0.1f);
    }

    @Test
    public void hiiriKaantaaSiirtaaJaZoomaa() throws Exception {
        Sketsi.tarkistaHiiri(linna);
        Sketsi.pysayta(linna);
        // With drawing paused, SHIFT is held by setting keyPressed and keyCode by hand, so the
        // next drag counts as a shifted drag.
        linna.keyPressed = true;
        linna.keyCode = PApplet.SHIFT;
        Sketsi.raahaa(linna, 50, 20);
        // A shifted drag of 50, 20 pixels must leave siirtoX at 150 and siirtoY at 60.
        assertEquals(150, Sketsi.luku(linna, "siirtoX"), 1e-4);
        assertEquals(60, Sketsi.luku(linna, "siirtoY"), 1e-4);
        // The reverse drag, the cleared key and loop() return the shared sketch to its earlier
        // camera and running state.
        Sketsi.raahaa(linna, -50, -20);
        linna.keyPressed = false;
        linna.keyCode = 0;
        linna.loop();
    }

    @Test
    public void valilyontiNostaaJaLaskeePortin() throws Exception {
        final Portti portti = Sketsi.lapsi(juuri, Portti.class);
        // The space key (32) toggles the gate; the test waits until it is up, then lets it settle
        // for 300 ms before checking the raised offset of 300 and a bridge angle above 1.5.
        Sketsi.nappain(linna, ' ', 32);
        Sketsi.odota(() -> (Boolean) Sketsi.arvo(portti, "ylhaalla"));
        Thread.sleep(300);
        assertEquals(300, Sketsi.arvo(portti, "portinOffset"));
        assertTrue(Sketsi.luku(portti, "sillanKulma") > 1.5f);
        Sketsi.nappain(linna, ' ', 32);
        // A second space lowers it again, and the offset must come back to exactly 10 with
        // ylhaalla false.
        Sketsi.odota(() -> (Integer) Sketsi.arvo(portti, "portinOffset") == 10);
        Thread.sleep(300);
        assertEquals(10, Sketsi.arvo(portti, "portinOffset"));
        assertFalse((Boolean) Sketsi.arvo(portti, "ylhaalla"));
    }

    @Test
    public void valilyontiKesken() throws Exception {
        final Portti portti = Sketsi.lapsi(juuri, Portti.class);
        Sketsi.nappain(linna, ' ', 32);
        // Pressing space again while rising (offset at least 100) must leave nousee true, so the
        // gate keeps rising and reaches the top.
        Sketsi.odota(() -> (Integer) Sketsi.arvo(portti, "portinOffset") >= 100);
        Sketsi.nappain(linna, ' ', 32);
        assertTrue((Boolean) Sketsi.arvo(portti, "nousee"));
        Sketsi.odota(() -> (Boolean) Sketsi.arvo(portti, "ylhaalla"));
        Sketsi.nappain(linna, ' ', 32);
        // Likewise a press while lowering, once the offset is at most 200, must send it back up;
        // the final press lowers it to 10 so later tests find it down.
        Sketsi.odota(() -> (Integer) Sketsi.arvo(portti, "portinOffset") <= 200);
        Sketsi.nappain(linna, ' ', 32);
        Sketsi.odota(() -> (Boolean) Sketsi.arvo(portti, "ylhaalla"));
        Sketsi.nappain(linna, ' ', 32);
        Sketsi.odota(() -> (Integer) Sketsi.arvo(portti, "portinOffset") == 10);
    }

    @Test
    public void paivaValaiseeLinnan() throws Exception {
        // Linnan oma Paiva-ajastin, 250 ms askeleelta
        Sketsi.odota(() -> Sketsi.luku(linna, "valoY") > 0.2f);
        // The sketch must be more than 30% brighter than at startup once valoY passes 0.2.
        assertTrue(Sketsi.kirkkaus(linna) > 1.3 * yo);
    }

    @Test
    public void paivaKiertyyNollaanJaEiValaiseYolla() throws Exception {
        final StringBuilder valot = new StringBuilder();
        // The anonymous Linna records each asetaValo call as "x y z", so the string shows whether
        // and how the light was set.
        Paiva paiva = new Paiva(new Linna() {
            public void asetaValo(float x, float y, float z) {
                valot.append(x + " " + y + " " + z);
            }
        });
        paiva.actionPerformed(null);
        // One step from the starting angle must not set any light.
        assertEquals("", valot.toString());
        // With kulma just under 2π, the next step must wrap it to exactly 0.0 and set the light to
        // (1, 0, 0).
        Sketsi.kentta(paiva, "kulma").setDouble(paiva, 2 * Math.PI - 0.001);
        paiva.actionPerformed(null);
        assertEquals(0.0, Sketsi.arvo(paiva, "kulma"));
        assertEquals("1.0 0.0 0.0", valot.toString());
    }

    @Test
    public void viiritLiehuvat() throws Exception {
        // The flag is the first Viiri child of the first Torni under the root; its pii field must
        // change within 200 ms.
        Viiri viiri = Sketsi.lapsi(Sketsi.lapsi(juuri, Torni.class), Viiri.class);
        Object ennen = Sketsi.arvo(viiri, "pii");
        Thread.sleep(200);
        assertNotEquals(ennen, Sketsi.arvo(viiri, "pii"));
    }

    @Test
    public void nappainKulkeeLapsilleJaSamaPisteKorvaa() throws Exception {
        StringBuilder saadut = new StringBuilder();
        Mesh maapera = new Maapera(linna, 10, 10);
        Mesh portti = new Portti(linna);
        Mesh kyltti = new Kyltti(10, 10, linna);
        // The tree is maapera, then portti, then kyltti, then two recorders.
        maapera.lisaaLapsi(new Point3d(0, 0, 0), portti);
        portti.lisaaLapsi(new Point3d(1, 2, 3), kyltti);
        kyltti.lisaaLapsi(new Point3d(1, 2, 3), Sketsi.kirjuri(linna, "eka", saadut));
        // The second recorder sits at the same Point3d as the first and replaces it, so only
        // "toka" is recorded.
        kyltti.lisaaLapsi(new Point3d(1, 2, 3), Sketsi.kirjuri(linna, "toka", saadut));
        // A key pressed on the root must pass down through portti and kyltti; 'a' with code 65
        // reaches only the surviving recorder.
        maapera.nappaintaPainettu('a', 65);
        assertEquals("toka65 ", saadut.toString());
    }
}

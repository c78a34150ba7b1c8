/*
 * Launches a sketch through its static main, waits until it has drawn a few frames, and then lets
 * tests drive it by setting PApplet input fields and calling its handlers directly on the test
 * thread. Private fields are reached by reflection through kentta, which arvo, luku and lapsi
 * build on. A typical test runs kaynnista, then nappain, raahaa, rulla or a tarkista helper, uses
 * odota for state that changes over time, and ends with sulje. pysayta must come before pixel
 * reads or hand-set mouse input; kirkkaus and tarkistaHiiri restart the loop themselves.
 */
import java.awt.Component;
import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

import processing.core.PApplet;

/**
 * Testien apuneuvot: käynnistää sketsin sen omalla mainilla ja lukee sen kenttiä.
 */
class Sketsi {

    /**
     * Polls every 100 ms, up to 300 times (about 30 s), through the components of every AWT frame,
     * and throws AssertionError if none matches.
     */
    static <T extends PApplet> T kaynnista(Class<T> luokka) throws Exception {
        luokka.getMethod("main", String[].class).invoke(null, (Object) new String[0]);
        for (int i = 0; i < 300; i++) {
            Thread.sleep(100);
            for (Frame f : Frame.getFrames()) {
                for (Component c : f.getComponents()) {
                    // The class must match exactly, so a subclass instance is not taken, and the
                    // sketch must have drawn more than two frames.
                    if (c.getClass() == luokka && ((PApplet) c).frameCount > 2) {
                        return luokka.cast(c);
                    }
                }
            }
        }
        throw new AssertionError(luokka.getName() + " ei käynnistynyt");
    }

    static void sulje(PApplet s) {
        s.stop();
        s.frame.dispose();
    }

    /** Pysäyttää piirron, jotta testi voi asettaa hiiren kentät tai lukea pikselit. */
    static void pysayta(PApplet s) throws InterruptedException {
        s.noLoop();
        // The 300 ms wait gives a frame already in progress time to end before pixels or fields
        // are touched.
        Thread.sleep(300);
    }

    /** Piirretyn kuvan keskimääräinen kirkkaus (r + g + b). */
    static double kirkkaus(PApplet s) throws InterruptedException {
        pysayta(s);
        long summa = 0;
        for (int p : s.g.pixels) {
            // Red, green and blue are taken from bits 16 to 23, 8 to 15 and 0 to 7; for example
            // 0xFF808080 adds 128 × 3 = 384.
            summa += ((p >> 16) & 255) + ((p >> 8) & 255) + (p & 255);
        }
        s.loop();
        // An empty pixel array would give 0.0 / 0, which is NaN.
        return (double) summa / s.g.pixels.length;
    }

    static void nappain(PApplet s, int nappain, int koodi) {
        s.key = (char) nappain;
        s.keyCode = koodi;
        s.keyPressed();
    }

    /**
     * The previous mouse position is fixed at (100, 100), so the drag handler sees a move of
     * exactly dx, dy.
     */
    static void raahaa(PApplet s, int dx, int dy) {
        s.pmouseX = 100;
        s.pmouseY = 100;
        s.mouseX = 100 + dx;
        s.mouseY = 100 + dy;
        s.mouseDragged();
    }

    static void rulla(PApplet s, int askeleet) {
        for (MouseWheelListener l : s.getMouseWheelListeners()) {
            // The event carries askeleet as its wheel rotation and goes straight to every
            // registered wheel listener.
            l.mouseWheelMoved(new MouseWheelEvent(s, MouseEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, askeleet));
        }
    }

    static Field kentta(Object o, String nimi) {
        // The search starts at the runtime class and moves up, so a field in a subclass hides one
        // of the same name further up.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nimi);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // etsitään yläluokasta
            }
        }
        throw new AssertionError("ei kenttää " + nimi);
    }

    static Object arvo(Object o, String nimi) throws Exception {
        return kentta(o, nimi).get(o);
    }

    static float luku(Object o, String nimi) throws Exception {
        // Any Number field is read as a float; a field of another type throws ClassCastException.
        return ((Number) arvo(o, nimi)).floatValue();
    }

    /** Meshin ensimmäinen annettua luokkaa oleva lapsi. */
    static <T> T lapsi(Object mesh, Class<T> luokka) throws Exception {
        // The first match follows the map's own iteration order.
        for (Object l : ((Map<?, ?>) arvo(mesh, "lapset")).values()) {
            if (luokka.isInstance(l)) {
                return luokka.cast(l);
            }
        }
        throw new AssertionError("ei lasta " + luokka.getName());
    }

    static void odota(Callable<Boolean> ehto) throws Exception {
        // The condition is checked up to 301 times, with one last check after about 30 s, so it
        // must have no side effects.
        for (int i = 0; i < 300 && !ehto.call(); i++) {
            Thread.sleep(100);
        }
        if (!ehto.call()) {
            throw new AssertionError("ehto ei täyttynyt");
        }
    }

    /** Tarkistaa nuolet (kaanto radiaania) ja + / - (25); jättää kameran ennalleen. */
    static void tarkistaNappaimet(PApplet s, float kaanto) throws Exception {
        // Each key is followed by its opposite, so the camera ends as it started; with kaanto 0.1
        // and KaantoYakseli 0, LEFT gives 0.1 and RIGHT returns to 0.
        float x = luku(s, "KaantoXakseli"), y = luku(s, "KaantoYakseli"), z = luku(s, "SiirtoZakseli");
        nappain(s, PApplet.CODED, PApplet.LEFT);
        assertEquals(y + kaanto, luku(s, "KaantoYakseli"), 1e-4);
        nappain(s, PApplet.CODED, PApplet.RIGHT);
        assertEquals(y, luku(s, "KaantoYakseli"), 1e-4);
        nappain(s, PApplet.CODED, PApplet.UP);
        assertEquals(x - kaanto, luku(s, "KaantoXakseli"), 1e-4);
        nappain(s, PApplet.CODED, PApplet.DOWN);
        assertEquals(x, luku(s, "KaantoXakseli"), 1e-4);
        nappain(s, '+', 0);
        // The zoom step is exactly 25, so the tolerance is zero.
        assertEquals(z + 25, luku(s, "SiirtoZakseli"), 0);
        nappain(s, '-', 0);
        assertEquals(z, luku(s, "SiirtoZakseli"), 0);
    }

    /** Tarkistaa, että raahaus kääntää 0.01 rad pikseliltä ja rulla zoomaa 5 askeleelta. */
    static void tarkistaHiiri(PApplet s) throws Exception {
        pysayta(s);
        float x = luku(s, "KaantoXakseli"), y = luku(s, "KaantoYakseli"), z = luku(s, "SiirtoZakseli");
        raahaa(s, 50, 20);
        // A 50, 20 drag at 0.01 rad per pixel adds 0.5 to KaantoYakseli and subtracts 0.2 from
        // KaantoXakseli.
        assertEquals(y + 0.5f, luku(s, "KaantoYakseli"), 1e-4);
        assertEquals(x - 0.2f, luku(s, "KaantoXakseli"), 1e-4);
        raahaa(s, -50, -20);
        rulla(s, 2);
        // Two wheel steps at 5 each lower SiirtoZakseli by 10; the reverse drag and scroll restore
        // the camera before drawing resumes.
        assertEquals(z - 10, luku(s, "SiirtoZakseli"), 0);
        rulla(s, -2);
        s.loop();
    }

    /** Mesh, joka kirjaa saamansa näppäinkoodit. */
    static Mesh kirjuri(PApplet p, final String nimi, final StringBuilder saadut) {
        return new Mesh(p) {
            public void piirra() {
            }

            public void nappaintaPainettu(char nappain, int koodi) {
                // For example nimi "toka" and code 65 append "toka65 ".
                saadut.append(nimi).append(koodi).append(' ');
            }
        };
    }
}

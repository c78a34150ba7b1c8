/*
 * Starts MPTesti, checks drawing, keys and mouse through Sketsi, then steps a Paiva bound to this
 * sketch and checks the light field it writes.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MPTestiTest {

    @Test
    public void linnaIlmanPorttiaPiirtyyJaLiikkuu() throws Exception {
        MPTesti s = Sketsi.kaynnista(MPTesti.class);
        try {
            assertTrue(Sketsi.kirkkaus(s) > 5);
            Sketsi.tarkistaNappaimet(s, 0.1f);
            Sketsi.tarkistaHiiri(s);
            // Paiva asettaa valon kenttiin, joita MPTestin oma draw lukee
            Paiva paiva = new Paiva(s);
            // One step from π/2 − π/240 must leave valoY at 1.
            Sketsi.kentta(paiva, "kulma").setDouble(paiva, Math.PI / 2 - Math.PI / 240);
            paiva.actionPerformed(null);
            assertEquals(1f, Sketsi.luku(s, "valoY"), 1e-4);
        } finally {
            Sketsi.sulje(s);
        }
    }
}

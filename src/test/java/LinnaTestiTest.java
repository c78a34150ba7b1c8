/*
 * Starts the LinnaTesti sketch, checks it draws and that arrow and +/- keys move the camera,
 * closing it even when a check fails.
 */
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LinnaTestiTest {

    @Test
    public void testiNakymaPiirtyyJaNappaimetLiikuttavat() throws Exception {
        LinnaTesti s = Sketsi.kaynnista(LinnaTesti.class);
        try {
            assertTrue(Sketsi.kirkkaus(s) > 5);
            Sketsi.tarkistaNappaimet(s, 0.1f);
        } finally {
            Sketsi.sulje(s);
        }
    }
}

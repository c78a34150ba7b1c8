import processing.core.PApplet;
import processing.core.PImage;

/**
 * Pelialustan metsikön osioita määrittelevä luokka, joka perii parentiksi Meshin. Määritellään koko ja erilaisten objektien
 * luonti tekstuurien määrittelyjen avulla.
 */
public class Puu extends Mesh {

    private PApplet vanhempi;
    private int rungonkorkeus;
    private PImage runkotex;
    /**
     * 
     * @param p Pääluokka
     * @param rungonkorkeus puun rungon korkeus
     */
    public Puu(PApplet p, int rungonkorkeus) {
        super(p);
        this.vanhempi = p;
        this.rungonkorkeus = rungonkorkeus;
        this.runkotex = vanhempi.loadImage("puu.jpg");
    }
    /**
     * Suoritetaan laskut puun korkeudelle
     * @return korkeus määrän
     */
    public double annaKorkeus() {
        // The trunk runs from y = 0 to rungonkorkeus, and the crown of radius rungonkorkeus / 2 is
        // centred at y = 0, so the tree spans 1.5 × rungonkorkeus: 100 gives 150.
        return this.rungonkorkeus * 1.5;
    }
    /**
     * Piirrä puu
     * 
     */
    @Override
    public void piirra() {
        // Runko sylinterinä ja latvus pallona
        
        this.sylinteri(rungonkorkeus / 6, rungonkorkeus / 6, this.rungonkorkeus, 10, 0, 0, 0, runkotex);
        // The fill tints the untextured crown. It is reset to white afterwards so later shapes are
        // not tinted.
        vanhempi.fill(vanhempi.color(102, 102, 0));
        vanhempi.sphere(this.rungonkorkeus / 2.0f);
        vanhempi.fill(vanhempi.color(255));

    }

}

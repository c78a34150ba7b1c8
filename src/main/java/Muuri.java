import processing.core.PApplet;
import processing.core.PImage;

/**
 * Linnan muuri.
 */
public class Muuri extends Mesh {

    private PImage tex;
    private int leveys;
    private int korkeus;
    private int syvyys;
    private float kaantokulma;
    private PApplet vanhempi;
    
    /**
     * Muurin konstruktori
     * @param p Pääluokka
     */
    public Muuri(PApplet p) {
        super(p);
        tex = p.loadImage("seina1.jpg");
        this.leveys = 80;
        this.korkeus = 180;
        this.syvyys = 80;
        this.kaantokulma = 0;
        vanhempi = p;
    }
    /**
     * Korkeuden palautus
     * @return korkeus
     */
    public int annaKorkeus() {
        return this.korkeus;
    }

    /**
     * Leveyden palautus
     * @return leveys
     */
    public int annaLeveys() {
        return this.leveys;
    }
    /**
     * Syvyyden palautus
     * @return syvyys
     */
    public int annaSyvyys() {
        return this.syvyys;
    }
    /**
     * Asettaa muurinpalan kääntökulman
     * @param kulma kulman määrä radiaaneissa
     */
    public void kaannaPala(float kulma) {
        this.kaantokulma = kulma;
    }
    /**
     * Piirtää muurinpalan käännettynä, luo kuution ja lisää sen päälle kaksi pientä kuutiota.
     */
    @Override
    public void piirra() {
        // Push/pop confines the rotation to this piece.
        vanhempi.pushMatrix();
        vanhempi.rotateY(kaantokulma);
        kuutio(0, 0, 0, leveys, korkeus, syvyys, tex, tex.width, tex.height);
        // The merlons rest on the top face. With korkeus 180 the centre is at y = -105, so the
        // 30-high cube spans -120..-90 and touches the wall top at -90.
        kuutio(0, -(korkeus / 2 + 15), 30, 40, 30, 20, tex, tex.width, tex.height);
        kuutio(0, -(korkeus / 2 + 15), -30, 40, 30, 20, tex, tex.width, tex.height);
        vanhempi.popMatrix();

    }

}

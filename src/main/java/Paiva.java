import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Aurinkoa ohjaava luokka, luo jokaiselle ajallisen piirtokierrokselle vastaavan kulman
 */
public class Paiva implements ActionListener {
    
    private Linna paa;
    private double kulma;
    /**
     * Paivan konstruktori
     * @param p Pääluokka
     */
    public Paiva(Linna p) {
        this.paa = p;
        this.kulma = 1.8 * Math.PI;
        System.out.println(kulma);
    }
    /**
     * laskee tarvittavat kulman komennot ja konverttaa sen x, y ja z komponenteikseen
     * @param tapahtuma Timerin toteuttama actiontapahtuma.
     */
    public void actionPerformed(ActionEvent tapahtuma) {
        // Adds π/240 per timer tick, so a full cycle takes 480 ticks.
        this.kulma += Math.PI / 240;
        // Resets to 0 instead of subtracting 2π.
        if (this.kulma > 2 * Math.PI) {
            this.kulma = 0;
        }
        //Ei laske valoa aurinkoa maanpinnan alapuolelta
        if (this.kulma <= Math.PI) {
            this.paa.asetaValo((float) Math.cos(this.kulma), (float) Math.abs(Math.sin(this.kulma)), 0);
        }
    }

}

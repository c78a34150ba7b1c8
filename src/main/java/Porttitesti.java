/*
 * Runs a standalone Processing sketch that shows a gate on a ground mesh and lets the viewer orbit
 * and zoom. setup builds the tree once: a Maapera root with a Portti child at (400, 0, 400).
 * Keyboard, mouse-drag and wheel input change only the fields KaantoXakseli, KaantoYakseli and
 * SiirtoZakseli, and draw reads them every frame to place the scene before drawing the root.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.vecmath.Point3d;

import processing.core.PApplet;

/**
 * Porttitesti luokan avulla pystytään testaamaan portin toiminnallisuutta ja luomaan tarvittaessa kamera toiminnallisuudet
 */
public class Porttitesti extends PApplet {

    private float portinVaihe;

    private float KaantoXakseli = -0.6f, KaantoYakseli = 0.6f;
    private Mesh juuri;

    private int SiirtoZakseli=-1500;

    public static void main(String[] args) {
        PApplet.main(new String[] { "--present", "Porttitesti" });
    }

    public void setup() {
        size(640, 480, "processing.core.PGraphics3D" );
        noStroke();
        juuri = new Maapera(this, 1600, 1600);
        addMouseWheelListener(new MouseWheelInput());
        Mesh p = new Portti(this);
        juuri.lisaaLapsi(new Point3d(400, 0, 400), p);
    }

    /**
     * Näppäimistöistä tulevien painallusten eventit, jotka määräävät kameran liikkeen ja painalluksen vaikutuksen aliluokkien nappaintaPainettuun metodeihin
     */
    public void keyPressed() {
        float kaanto= 0.1f;
        int siirto = 25;
        if (key == CODED) {
            if (keyCode == RIGHT) {
                KaantoYakseli -= kaanto;
            }
            if (keyCode == LEFT) {
                KaantoYakseli += kaanto;
            }
            if (keyCode == UP) {
                KaantoXakseli -= kaanto;
            }
            if (keyCode == DOWN) {
                KaantoXakseli += kaanto;
            }
        }
        if (key == '+') {
            SiirtoZakseli += siirto;
        }
        if (key == '-') {
            SiirtoZakseli -= siirto;
        }
        // Keys other than space go to the root's nappaintaPainettu, and the Mesh version passes
        // them on to each child.
        if (key != ' ') {
            juuri.nappaintaPainettu(key, keyCode);
        }
    }

    /**
     * Hiiren raahaus liikuttaa kameraa
     */
    public void mouseDragged() {
        // A 10-pixel drag to the right adds 0.1 rad to the Y rotation, and a 10-pixel drag upward
        // adds 0.1 rad to the X rotation.
        double liikeX = -0.01 * (pmouseX - mouseX);
        double liikeY = 0.01 * (pmouseY - mouseY);
        liikutaKameraa("y", liikeX);
        liikutaKameraa("x", liikeY);
    }

    /**
     * Kameran liikutus
     * @param akseli x/y
     * @param maara määrä tarvittavan siirron suoritus metodille
     * 
     */
    private void liikutaKameraa(String akseli, double maara) {
        if ("x".equalsIgnoreCase(akseli)) {
            this.KaantoXakseli += maara;
        } else if ("y".equalsIgnoreCase(akseli)) {
            this.KaantoYakseli += maara;
        }
    }

    /**
     * Kameran zoomaus
     * @param maara zoomauksen määrä
     */
    private void zoomaa(double maara) {
        this.SiirtoZakseli -= maara;
    }
    
    /**
     * Suoritetaan yksi piirrosvirta jatkuvasti
     */
    public void draw() {
        float fov = PI / 4.0f;
        // With a 480-pixel height, cameraZ = 240 / tan(PI/8) ≈ 579, so the clipping planes fall at
        // about 290 and 1159.
        float cameraZ = (height / 2.0f) / tan(fov / 2.0f);
        perspective(fov, (float) width / height, cameraZ / 2.0f, cameraZ * 2.0f);
        

        background(0);
        fill(255);

        // valot
        lights();

        // Because the translation comes before the rotations, both rotations turn the scene around
        // the screen centre at the zoom depth.
        translate(width / 2, height / 2, SiirtoZakseli);

        // siirtää kameraa näppäimistöllä.
        rotateX(KaantoXakseli);
        rotateY(KaantoYakseli);

        juuri.piirra();

    }

    private class MouseWheelInput implements MouseWheelListener {
        public void mouseWheelMoved(MouseWheelEvent e) {
            int step = e.getWheelRotation();
            // One wheel notch (rotation 1) lowers SiirtoZakseli by 5, which is the opposite
            // direction to the '+' key's +25.
            zoomaa(5 * step);
        }

    }

}

/*
 * Runs the castle scene as a Processing sketch: setup builds a tree of meshes under one ground
 * root, attaching the same wall, tower and other instances at several positions, and starts a
 * timer with Paiva as its listener. Keyboard, mouse drag and wheel only change the camera fields;
 * draw applies them, sets lights from the valo fields and draws the root, which then draws its
 * children.
 */
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.Timer;
import javax.vecmath.Point3d;

import processing.core.PApplet;
import processing.core.PImage;

public class Linna extends PApplet {

	private PImage liikutuskursori; // Kursori kameran liikuttamista varten
	private PImage pyorityskursori; // Kursori kameran pyörittämistä varten
	private float KaantoXakseli = -.6f; // Kuinka paljon koko maailmaa on
										// kierretty x-akselin ympäri?
	private float KaantoYakseli = .6f; // Kuinka paljon koko maailmaa on
										// kierretty y-akselin ympäri?
	private float siirtoX = 0;
	private float siirtoY = 0;
	private float siirtoZ = 0;
	private Mesh juuri; // Puun juuri
	private int SiirtoZakseli = -1500; // Kuinka paljon koko maailmaa on siirretty
							// ruudun keskipisteeseen verrattuna (siis z-akselia
							// pitkin)?
	private float valoX;
	private float valoY;
	private float valoZ;

	public static void main(String[] args) {
		PApplet.main(new String[] { "--present", "Linna" });
	}

	// Ohjelman käynnistämistä ajatellen
	public void setup() {
		// The 3D calls in draw (translate with z, rotateX, spotLight) need a 3D renderer, here the
		// OpenGL one named by class.
		size(640, 480, "processing.opengl.PGraphicsOpenGL");
		noStroke();
		
		liikutuskursori = loadImage("kasi_ikoni.png");
		pyorityskursori = loadImage("kasi_ikoni2.png");
		
		addMouseWheelListener(new MouseWheelInput());
		
		juuri = new Maapera(this, 1800, 1800);
		Muuri muurinpala = new Muuri(this);
		Muuri kaannettypala = new Muuri(this);

		kaannettypala.kaannaPala(PI / 2);

		// Both wall loops step one piece width from -740 while below 800; the z=800 side skips
		// positions from -lisays through 3*lisays to leave the gate opening, so with a width of
		// 100 the pieces at -40, 60, 160 and 260 are left out.
		int lisays = muurinpala.annaLeveys();
		for (int i = -740; i < 800; i += lisays) {
			if (i < -lisays || i > lisays * 3) {
				juuri.lisaaLapsi(new Point3d(i, 90, 800), muurinpala);
			}
			juuri.lisaaLapsi(new Point3d(i, 90, -800), muurinpala);
		}
		for (int i = -740; i < 800; i += lisays) {
			juuri.lisaaLapsi(new Point3d(800, 90, i), kaannettypala);
			juuri.lisaaLapsi(new Point3d(-800, 90, i), kaannettypala);
		}
		juuri.lisaaLapsi(new Point3d(740, 90, 800), muurinpala);

		// Tehdään torni ja sen kopiot
		Mesh t = new Torni(60, 800, 30, this);
		juuri.lisaaLapsi(new Point3d(800, 0, 800), t);
		juuri.lisaaLapsi(new Point3d(-800, 0, -800), t);
		juuri.lisaaLapsi(new Point3d(800, 0, -800), t);
		juuri.lisaaLapsi(new Point3d(-800, 0, 800), t);

		// Vuorokauden kierto ajastimella
		Paiva paiva = new Paiva(this);
		// The Swing timer fires every 250 ms on the event-dispatch thread, not the sketch's draw
		// thread.
		Timer time = new Timer(250, paiva);
		time.start();

		// Tehdään talot
		Mesh talo = new Talo(800, -150, 500, PI / 10, this);
		juuri.lisaaLapsi(new Point3d(-400, 0, 0), talo);

		Mesh puu = new Puu(this, 200);
		juuri.lisaaLapsi(new Point3d(200, 200, 600), puu);
		Mesh puu2 = new Puu(this, 250);
		juuri.lisaaLapsi(new Point3d(550, 250, -600), puu2);
		Mesh puu3 = new Puu(this, 180);
		juuri.lisaaLapsi(new Point3d(500, 180, -450), puu3);

		Mesh portti = new Portti(this);
		Mesh kyltti = new Kyltti(300, 300, this);
		// The sign is a child of the gate, so its offset is relative to the gate, which sits at
		// z=803 just outside the front wall line, in the gap left above.
		portti.lisaaLapsi(new Point3d(140, 200, 0), kyltti);
		
		juuri.lisaaLapsi(new Point3d(-50, 0, 803), portti);

	}

	// Nappisten käyttö
	public void keyPressed() {
		float kaanto = 0.1f; // kuinka paljon nappia painellessa kameraa
								// liikutellaan ?
		int siirto = 25;
		// Arrow keys rotate the world by 0.1 radians; every other key except '+' and '-' is passed
		// on to the root mesh.
		if (key==CODED) {
		if (keyCode==RIGHT) KaantoYakseli -= kaanto;
		else if (keyCode==LEFT) KaantoYakseli += kaanto;
		else if (keyCode==UP) KaantoXakseli -= kaanto;
		else if (keyCode==DOWN) KaantoXakseli += kaanto;
		else juuri.nappaintaPainettu(key, keyCode);
		}
		else if (key=='+') SiirtoZakseli += siirto;
		else if (key=='-') SiirtoZakseli -= siirto;
		else juuri.nappaintaPainettu(key, keyCode);

	}
	
	public void asetaValo(float x, float y, float z){
		valoX=x;
		valoY=y;
		valoZ=z;
	}

	// Piirtäminen
	public void draw() {
		background(0);
		fill(255);
		
		/*
		 * Ensin "siirretään mesheä" eli KYSEESSÄ SIIRETÄÄN KAMERAA
		 */
		translate(width / 2, height / 2, SiirtoZakseli);
		// Käännetään ympäri
		translate(siirtoX, siirtoY, siirtoZ);
		// Transforms apply in order: centre and zoom, then pan, then rotation, so panning moves
		// the pivot rather than the rotated scene.
		rotateX(KaantoXakseli);
		rotateY(KaantoYakseli);
		
		if (keyPressed && keyCode == SHIFT) cursor(liikutuskursori);
		else cursor(pyorityskursori);
		
		// Valo
		colorMode(RGB, 255);
		spotLight(255, 255, 255, valoX*1200, -valoY*1100, valoZ, valoX * 10, valoY * 10,
				valoZ * 10, PI/2, 5);
		//Myös kaikki ympärille
		ambient(255);
		// Ambient colour blends by valoY: at 0 it is (60, 10, 30), at 1 it is (150, 150, 150).
		ambientLight(50*(1-valoY)+140*valoY+10,10+140*valoY,20*(1-valoY)+140*valoY+10);
		//Lisätään hajanaista valoa
		directionalLight(140*valoY, 140*valoY, 140*valoY, valoX, valoY, valoZ);

		// Ja sitten piirretään!
		juuri.piirra();
	}

	// Hiirellä raahaaminen
	public void mouseDragged() {
		// Deltas are previous minus current, so dragging right gives a negative liikeX; with Shift
		// held a 10-pixel drag right adds 30 to siirtoX, otherwise it adds 0.1 radians to
		// KaantoYakseli.
		double liikeX = (pmouseX - mouseX);
		double liikeY = (pmouseY - mouseY);

		if (keyPressed && keyCode == SHIFT) {
			liikutaKameraa("x", liikeX*(-3.0));
			liikutaKameraa("y", liikeY*(-3.0));
		}
		
		else {
			kierraKameraa("y", 0.01 * (-liikeX));
			kierraKameraa("x", 0.01 * liikeY);
		}
	}

	// Kierretään kameraa pois keskikohdasta
	private void kierraKameraa(String akseli, double maara) {
		if ("x".equalsIgnoreCase(akseli))
			KaantoXakseli += maara;
		else if ("y".equalsIgnoreCase(akseli))
			KaantoYakseli += maara;
	}

	private void liikutaKameraa(String akseli, double maara) {
		if ("x".equalsIgnoreCase(akseli))
			siirtoX += maara;
		else if ("y".equalsIgnoreCase(akseli))
			siirtoY += maara;
		else if ("z".equalsIgnoreCase(akseli))
			siirtoZ += maara;
	}

	// Zoomataan sisään ja ulos
	private void zoomaa(double maara) {
		SiirtoZakseli -= maara;
	}

	private class MouseWheelInput implements MouseWheelListener {
		public void mouseWheelMoved(MouseWheelEvent e) {
			int step = e.getWheelRotation();
			// Each wheel notch is 5 units; turning toward the user gives a positive step, lowering
			// SiirtoZakseli and pushing the scene away.
			zoomaa(5 * step);
		}
	}

}

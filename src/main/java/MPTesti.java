import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

import javax.swing.Timer;
import javax.vecmath.Point3d;

import processing.core.PApplet;

/**
 * Redeclares Linna's private fields. Its own setup, draw and input methods read only these copies.
 */
public class MPTesti extends Linna {
	
	private float KaantoXakseli = -.6f; //Kuinka paljon koko maailmaa on kierretty x-akselin ympäri?
	private float KaantoYakseli = .6f; //Kuinka paljon koko maailmaa on kierretty y-akselin ympäri?
	private Mesh juuri; //Puun juuri
	private int SiirtoZakseli = -1500; //Kuinka paljon koko maailmaa on siirretty ruudun keskipisteeseen verrattuna (siis z-akselia pitkin)?
	private float valoX;
	private float valoY;
	private float valoZ;
	
	public static void main(String[] args) {
		PApplet.main(new String[] {"--present", "MPTesti"});
	}
	
	//Ohjelman käynnistämistä ajatellen
	public void setup() {
		size(640,480,"processing.core.PGraphics3D");
		noStroke();
		
		addMouseWheelListener(new MouseWheelInput());
		
		juuri = new Maapera(this, 1800, 1800);
		Muuri muurinpala = new Muuri(this);
		Muuri kaannettypala = new Muuri(this);
		
		kaannettypala.kaannaPala(PI/2);
		
		int lisays = muurinpala.annaLeveys();
		// There is no gate gap here: both walls run unbroken from i = -740 while i < 800.
		for(int i = -740; i < 800; i = i+lisays) {
			juuri.lisaaLapsi(new Point3d(i, 90, 800), muurinpala);
			juuri.lisaaLapsi(new Point3d(i, 90, -800), muurinpala);
		}
		for(int i = -740; i < 800; i = i+lisays) {
			juuri.lisaaLapsi(new Point3d(800, 90, i), kaannettypala);
			juuri.lisaaLapsi(new Point3d(-800, 90, i), kaannettypala);
		}
		juuri.lisaaLapsi(new Point3d(740, 90, 800), muurinpala);
		
		//Tehdään torni ja sen kopiot
		Mesh t = new Torni(60, 800, 30, this);
		juuri.lisaaLapsi(new Point3d(800, 0, 800), t);
		juuri.lisaaLapsi(new Point3d(-800, 0, -800), t);
		juuri.lisaaLapsi(new Point3d(800, 0, -800), t);
		juuri.lisaaLapsi(new Point3d(-800, 0, 800), t);
		
		//Vuorokauden kierto ajastimella
		Paiva paiva = new Paiva(this);
		// The timer fires every 250 ms on the Swing event thread.
		Timer time = new Timer(250, paiva);
		time.start();
		
		//Tehdään talot
		Mesh talo = new Talo(800, -150, 500, PI / 10, this);
		juuri.lisaaLapsi(new Point3d(400, 0, 0), talo);
	}
	
	//Nappisten käyttö
	public void keyPressed() {
		float kaanto = 0.1f; //kuinka paljon nappia painellessa kameraa liikutellaan ?
		int siirto = 25;
		if (key==CODED) { //Tarvitaan, koska haetaan näppäimiä, jotka eivät ole ASCII-merkistön mukaisia
			if (keyCode==RIGHT) KaantoYakseli -= kaanto;
			if (keyCode==LEFT) KaantoYakseli += kaanto;
			if (keyCode==UP) KaantoXakseli -= kaanto;
			if (keyCode==DOWN) KaantoXakseli += kaanto;
		}
		if (key=='+') SiirtoZakseli += siirto;
		if (key=='-') SiirtoZakseli -= siirto;
	}
	
	/**
	 * Overrides Linna.asetaValo, so light updates land in the fields this draw reads.
	 */
	public void asetaValo(float x, float y, float z){
		valoX=x;
		valoY=y;
		valoZ=z;
	}
		
	//Piirtäminen
	public void draw() {
		background(0);
		fill(255);
		
		
		
		/*
		 Ensin "siirretään mesheä" eli KYSEESSÄ SIIRETÄÄN KAMERAA
		 */
		translate(width/2, height/2, SiirtoZakseli);
		//Käännetään ympäri
		rotateX(KaantoXakseli);
		rotateY(KaantoYakseli);
		
			// Valo
			colorMode(RGB, 255);
			spotLight(255, 255, 255, valoX*1200, -valoY*1100, valoZ, valoX * 10, valoY * 10,
					valoZ * 10, PI/2, 5);
			//Myös kaikki ympärille
			ambient(255);
			// valoY = 0 gives ambient (60, 10, 30), and 1 gives (150, 150, 150).
			ambientLight(50*(1-valoY)+140*valoY+10,10+140*valoY,20*(1-valoY)+140*valoY+10);
			//Lisätään hajanaista valoa
			directionalLight(140*valoY, 140*valoY, 140*valoY, valoX, valoY, valoZ);
		
		//Ja sitten piirretään!
		juuri.piirra();	
	}
		
	// Hiirellä raahaaminen
	public void mouseDragged() {
		// Both drag axes rotate at 0.01 radian per pixel. There is no pan mode.
		double liikeX = -0.01*(pmouseX - mouseX);
		double liikeY = 0.01*(pmouseY - mouseY);
		
		liikutaKameraa("y", liikeX);
		liikutaKameraa("x", liikeY);
	}
	
	//Kierretään kameraa akselin ympäri
	private void liikutaKameraa(String akseli, double maara) {
		if ("x".equalsIgnoreCase(akseli)) KaantoXakseli += maara;
		else if ("y".equalsIgnoreCase(akseli)) KaantoYakseli += maara;
	}
	
	//Zoomataan sisään ja ulos
	private void zoomaa(double maara){
		SiirtoZakseli -= maara;
	}
	
	/**
	 * This class has its own wheel listener. Linna's would call Linna.zoomaa, which changes a
	 * field this draw never reads.
	 */
	private class MouseWheelInput implements MouseWheelListener {
	    public void mouseWheelMoved(MouseWheelEvent e) {
	        int step = e.getWheelRotation();
	        zoomaa(5*step);
	      }
	    }
	
}

import javax.vecmath.Point3d;

import processing.core.PApplet;

public class LinnaTesti extends PApplet {

	private float KaantoXakseli = -.6f; //Kuinka paljon koko maailmaa on kierretty x-akselin ympäri?
	private float KaantoYakseli = .6f; //Kuinka paljon koko maailmaa on kierretty y-akselin ympäri?
	private Mesh juuri; //Puun juuri
	private int SiirtoZakseli = -1500; //Kuinka paljon koko maailmaa on siirretty ruudun keskipisteeseen verrattuna (siis z-akselia pitkin)?
	
	public static void main(String[] args) {
		PApplet.main(new String[] {"--present", "LinnaTesti"});
	}
	
	//Ohjelman käynnistämistä ajatellen
	public void setup() {
		// Uses the built-in 3D renderer.
		size(640,480,"processing.core.PGraphics3D");
		noStroke();
		juuri = new Maapera(this, 1600, 1600);
		
		Mesh m2 = new TestiMeshi(this);
		juuri.lisaaLapsi(new Point3d(150,250,150), m2);
		
		Mesh muurinpala = new Muuri(this);
		juuri.lisaaLapsi(new Point3d(600,100,100), muurinpala);
		
		Mesh t = new Torni(50, 600, 30, this);
		juuri.lisaaLapsi(new Point3d(800,0,800), t);
		Mesh talo = new Talo(200, 50, 100, PI / 10, this);
		juuri.lisaaLapsi(new Point3d(-600, 0, 0), talo);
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
		// + and - are checked outside the CODED block. No key is forwarded to juuri here.
		if (key=='+') SiirtoZakseli += siirto;
		if (key=='-') SiirtoZakseli -= siirto;
	}
		
	//Piirtäminen
	public void draw() {
		background(0);
		fill(255);
		// Uses default lights instead of the day cycle.
		lights();
				
		/*
		 Ensin "siirretään mesheä" eli KYSEESSÄ SIIRETÄÄN KAMERAA
		 */
		translate(width/2, height/2, SiirtoZakseli);
		//Käännetään ympäri
		rotateX(KaantoXakseli);
		// There is no pan step: the world is only centered, pushed back by SiirtoZakseli and
		// rotated.
		rotateY(KaantoYakseli);
		
		//Ja sitten piirretään!
		juuri.piirra();	
	}
		
}

/*
 * Draws a waving flag whose height tapers linearly to zero across its width, while a Swing timer
 * moves a wave phase. The timer thread writes the volatile phase, and piirra copies it once so a
 * frame uses one value.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Timer;

import processing.core.PApplet;
import processing.core.PImage;

public class Viiri extends Mesh{

	private float h;
	private float w;
	private int mod;
	private double a;
	private int nopeus;
	private volatile double pii;
	private static final int DELAY = 1;
	private PImage tekstuuri;
	
    public Viiri(int height, int width, int laatu, int liehumisnopeus, PApplet appletti, PImage tekstuuri) {
    	super(appletti);
    	h = height;
    	w = width;
    	mod = laatu;
    	nopeus = liehumisnopeus;
    	pii = Math.random()*2*Math.PI;
    	this.tekstuuri = tekstuuri;
    	a = Math.tan(h/(2*w));
    	
    	ActionListener al = new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            	// Each tick lowers the phase by 0.0001π per speed unit, so speed 20 gives 0.002π;
            	// below zero it resets to 2π.
            	double p = pii - Math.PI*0.0001*nopeus;
            	if (p < 0) pii = 2*Math.PI;
            	else pii = p;
            }
        };
	    Timer t = new Timer(DELAY, al);
	    t.start();
    }
    
	@Override
	public void piirra(){
  		double pii = this.pii;
  		// Subtracting the z at x 0 pins that edge at z 0, while the rest ripples with 1.5 periods
  		// across the width.
  		float adjPiste = laskeZ(0, pii);
	  		
    	float x[] = {0, 0,      mod};
    	float y[] = {-laskedY(0), laskedY(0),  laskedY(mod)};
		float z[] = {0, 0,     laskeZ(mod, pii)-adjPiste};
					
  		boolean vuorotellen = true;
  		paa.beginShape(PApplet.TRIANGLES);
  		paa.fill(paa.color(255,30,0));
		paa.vertex(x[2], y[2], z[2]); 
		paa.vertex(x[1], y[1], z[1]); 
		paa.vertex(x[0], y[0], z[0]);
		paa.fill(255);
  		paa.endShape();
  		        		
  		// Each step shifts a three-point window and adds a point at x i, with y alternately above
  		// and below the axis, forming a zigzag of triangles.
  		for(int i = 2*mod; i < w; i+=mod){
  			x[2] = x[1];  y[2] = y[1]; z[2] = z[1];
  			x[1] = x[0];  y[1] = y[0]; z[1] = z[0];
  			z[0] = laskeZ(i, pii)-adjPiste;
  			x[0] = i;
  			if(vuorotellen){
  				y[0] = laskedY(i);
  			}
  			else{
  				y[0] = -laskedY(i); 
  			}
  		    paa.beginShape();
  		    paa.fill(paa.color(255,30,0));
      		paa.vertex(x[2], y[2], z[2]); 
      		paa.vertex(x[1], y[1], z[1]); 
      		paa.vertex(x[0], y[0], z[0]);
  		    paa.fill(255);
      		paa.endShape();

  			vuorotellen = !vuorotellen;
  		}
    }
    private float laskeZ(float x, double pii){
    	return (float)(Math.sin((x/w)*3*Math.PI + pii)*(w/10f) );
    }
    private float laskedY(float x){
    	return (float)(2*(w - x)*Math.tan(a));
    }
  }

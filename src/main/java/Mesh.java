import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.vecmath.Point3d;

import processing.core.PApplet;
import processing.core.PImage;

/**
 * Abstrakti super luokka, jota hyödyntäen luodaan erilaisia objekteja yhdistämällä Kuutio, Sylinteri, Harja yms.
 */
public abstract class Mesh {
    
    protected PApplet paa;
    /**
     * Children are keyed by position, so a second child put at an equal Point3d replaces the
     * first.
     */
    private Map<Point3d, Mesh> lapset;
    
    /**
     * Meshin konstruktori
     * @param p Pääluokka
     */
    public Mesh(PApplet p) {
        this.paa = p;
        lapset = new HashMap<Point3d, Mesh>();
    }
    
    /**
     * Lisää tälle meshille lapsen annettuun sijaintiin
     * @param sijainti Lapsen paikka
     * @param lapsi Mesh olio piirtämistä varten
     */
    public void lisaaLapsi(Point3d sijainti, Mesh lapsi) {
        lapset.put(sijainti, lapsi);
    }
    
    /**
     * Abstrakti metodi, joka toteutetaan kussakin aliluokassa
     */
    abstract public void piirra();
    
    /**
     * Piirtää tämän Meshin lapset
     */
    public void piirraLapset() {
        // Children are drawn in HashMap iteration order, not in the order they were added.
        Set<Point3d> lapsienSijainnit = this.lapset.keySet();
        for (Point3d p : lapsienSijainnit) {
            // Push/pop keeps each child's translation from leaking into the next sibling or back
            // into this mesh.
            paa.pushMatrix();
            // y is negated because Processing's 3D y axis grows downward, so a positive Point3d y
            // places the child higher on screen.
            paa.translate((float)p.x, (float)-p.y, (float)p.z);
            lapset.get(p).piirra();
            paa.popMatrix();
        }
    }
    
    /**
     * Luo pohjattoman sylinterin säteet, pituudet ja tekstuurin määrittelyn avulla
     * @param ylaSade Ylempi säde
     * @param alaSade Alempi säde
     * @param korkeus sylinterin korkeus
     * @param tahkot määrä tahkoja sylinteriä varten
     * @param x koordinaatti
     * @param y koordinaatti
     * @param z koordinaatti
     * @param tex Luotava tekstuuri
     */
    public void pohjatonSylinteri(float ylaSade, float alaSade, float korkeus, int tahkot, int x, int y, int z, PImage tex) {
        float angle = 0;
        // tahkot must be at least 1. Zero gives an infinite angle step and, when a texture is
        // given, an integer division by zero in the loop.
        float angleIncrement = paa.TWO_PI / tahkot;
        // Undone by the inverse translate after endShape, so the caller's matrix comes back
        // unchanged.
        paa.translate(x, y, z);
        // texture() only takes effect between beginShape and endShape, so it must follow
        // beginShape.
        paa.beginShape(paa.QUAD_STRIP);
        if (tex != null) {
            paa.texture(tex);
        }

        // Runs tahkot + 1 vertex pairs, so the last pair repeats angle 2π and closes the strip
        // with its own u. With 4 faces the angles are 0, π/2, π, 3π/2 and 2π.
        for (int i = 0; i < tahkot + 1; ++i) {
            // Määritellään vertekseille sijainnit, ja annetaan niille tekstuuri koordinaatit tarvittavin laskuin
            float u;
            float h;
            if (tex != null) {
                // The integer division happens first, so a 100-pixel texture over 18 faces steps u
                // by 5 pixels per face.
                u = tex.width / tahkot * i;
                h = tex.height;
            } else {
                u = 0;
                h = 0;
            }
            // The top ring is at local y = 0 and the bottom ring at y = korkeus. u and v are in
            // image pixels, Processing's default texture mode.
            paa.vertex(ylaSade * PApplet.cos(angle), 0, ylaSade * PApplet.sin(angle), u, 0);
            paa.vertex(alaSade * PApplet.cos(angle), korkeus, alaSade * PApplet.sin(angle), u, h);
            angle += angleIncrement;
        }
        paa.endShape();
        paa.translate(-x, -y, -z);
    }
    
    /**
     * Luo kuution koordinaattien, leveyksien, syvyyksien ja tarvittavan tekstuuri informaation avulla.
     * @param x koordinaatti
     * @param y koordinaatti
     * @param z koordinaatti
     * @param l leveys
     * @param k korkeus
     * @param s syvyys
     * @param tex Luotava tekstuuri
     * @param texLeveys tekstuurin leveys
     * @param texKorkeus tekstuurin korkeus
     */
    void kuutio(int x, int y, int z, int l, int k, int s, PImage tex, int texLeveys, int texKorkeus) {
        // Draws a box centred on (x, y, z) with six QUADS faces, each mapped to the full texLeveys
        // × texKorkeus image. Halves use integer division toward zero, so an odd size loses one
        // unit: l = 5 spans x-2..x+2.
        paa.beginShape(paa.QUADS);
        if (tex != null) {
            paa.texture(tex);
        }
        // Määritellään vertexien koordinaatit ja tekstuurin määritelmät kullekkin pinnalle
        // Etupinta
        paa.vertex(x + -l / 2, y + k / 2, z + s / 2, 0, texKorkeus);
        // The +y edge takes v = texKorkeus. Since y grows downward, the image's bottom lies along
        // the face's lower edge.
        paa.vertex(x + l / 2, y + k / 2, z + s / 2, texLeveys, texKorkeus);
        paa.vertex(x + l / 2, y + -k / 2, z + s / 2, texLeveys, 0);
        paa.vertex(x + -l / 2, y + -k / 2, z + s / 2, 0, 0);

        // Takapinta
        paa.vertex(x + l / 2, y + k / 2, z + -s / 2, 0, texKorkeus);
        paa.vertex(x + -l / 2, y + k / 2, z + -s / 2, texLeveys, texKorkeus);
        paa.vertex(x + -l / 2, y + -k / 2, z + -s / 2, texLeveys, 0);
        paa.vertex(x + l / 2, y + -k / 2, z + -s / 2, 0, 0);

        // Ylä pinta
        paa.vertex(x + -l / 2, y + k / 2, z + -s / 2, 0, texKorkeus);
        paa.vertex(x + l / 2, y + k / 2, z + -s / 2, texLeveys, texKorkeus);
        paa.vertex(x + l / 2, y + k / 2, z + s / 2, texLeveys, 0);
        paa.vertex(x + -l / 2, y + k / 2, z + s / 2, 0, 0);

        // ala pinta
        paa.vertex(x + -l / 2, y + -k / 2, z + s / 2, 0, texKorkeus);
        paa.vertex(x + l / 2, y + -k / 2, z + s / 2, texLeveys, texKorkeus);
        paa.vertex(x + l / 2, y + -k / 2, z + -s / 2, texLeveys, 0);
        paa.vertex(x + -l / 2, y + -k / 2, z + -s / 2, 0, 0);

        // oikea pinta
        paa.vertex(x + l / 2, y + k / 2, z + s / 2, 0, texKorkeus);
        paa.vertex(x + l / 2, y + k / 2, z + -s / 2, texLeveys, texKorkeus);
        paa.vertex(x + l / 2, y + -k / 2, z + -s / 2, texLeveys, 0);
        paa.vertex(x + l / 2, y + -k / 2, z + s / 2, 0, 0);

        // vasen pinta
        paa.vertex(x + -l / 2, y + k / 2, z + -s / 2, 0, texKorkeus);
        paa.vertex(x + -l / 2, y + k / 2, z + s / 2, texLeveys, texKorkeus);
        paa.vertex(x + -l / 2, y + -k / 2, z + s / 2, texLeveys, 0);
        paa.vertex(x + -l / 2, y + -k / 2, z + -s / 2, 0, 0);

        paa.endShape();
    }
    
    /**
     * Luo harjan (kattomuodon) määreiden perusteella
     * @param x koordinaatti
     * @param y koordinaatti
     * @param z koordinaatti
     * @param w leveys
     * @param h korkeus
     * @param d syvyys
     * @param tex Luotava tekstuuri
     * @param texLeveys tekstuurin leveys
     * @param texKorkeus tekstuurin korkeus
     */
    public void harja(int x, int y, int z, int w, int h, int d, PImage tex, int texLeveys, int texKorkeus) {

        // The apex is at y - h, so a positive h raises the ridge toward -y and a negative h turns
        // it the other way. The ends lie at z ± d/2.
        paa.beginShape(paa.TRIANGLES);
        if (tex != null) {
            paa.texture(tex);
        }
        // Määritellään kärkien sijainnit ja niille tekstuurimääretykset.
        paa.vertex(x - w / 2, y, z - d / 2, 0, texKorkeus);
        paa.vertex(x + w / 2, y, z - d / 2, texLeveys, texKorkeus);
        // Setting u to texLeveys / 2 centres the apex on the image.
        paa.vertex(x, y - h, z - d / 2, texLeveys / 2, 0);
        paa.endShape();

        // Each part opens its own shape, so texture() is set again every time; it does not carry
        // over between shapes.
        paa.beginShape(paa.TRIANGLES);
        if (tex != null) {
            paa.texture(tex);
        }

        // Harjan toinen pääty.
        paa.vertex(x - w / 2, y, z + d / 2, 0, texKorkeus);
        paa.vertex(x + w / 2, y, z + d / 2, texLeveys, texKorkeus);
        paa.vertex(x, y - h, z + d / 2, texLeveys / 2, 0);
        paa.endShape();

        paa.beginShape(paa.QUADS);
        if (tex != null) {
            paa.texture(tex);
        }

        // Kaksi kattopintaa ja pohja suorakaiteina. Määritellään vertexien sijainnit.
        paa.vertex(x, y - h, z - d / 2, texLeveys, 0);
        paa.vertex(x, y - h, z + d / 2, 0, 0);
        paa.vertex(x + w / 2, y, z + d / 2, 0, texKorkeus);
        paa.vertex(x + w / 2, y, z - d / 2, texLeveys, texKorkeus);

        paa.endShape();
        paa.beginShape(paa.QUADS);
        if (tex != null) {
            paa.texture(tex);
        }
        paa.vertex(x + w / 2, y, z - d / 2, 0, 0);
        paa.vertex(x - w / 2, y, z - d / 2, 0, texKorkeus);
        paa.vertex(x - w / 2, y, z + d / 2, texLeveys, texKorkeus);
        paa.vertex(x + w / 2, y, z + d / 2, texLeveys, 0);
        paa.endShape();
        paa.beginShape(paa.QUADS);
        if (tex != null) {
            paa.texture(tex);
        }
        paa.vertex(x - w / 2, y, z - d / 2, texLeveys, texKorkeus);
        paa.vertex(x, y - h, z - d / 2, texLeveys, 0);
        paa.vertex(x, y - h, z + d / 2, 0, 0);
        paa.vertex(x - w / 2, y, z + d / 2, 0, texKorkeus);
        paa.endShape();

    }
    
    /**
     * Luo sylinterin säteet, pituudet ja tekstuurin määrittelyn avulla
     * @param ylaSade Ylempi säde
     * @param alaSade Alempi säde
     * @param korkeus sylinterin korkeus
     * @param tahkot määrä tahkoja sylinteriä varten
     * @param x koordinaatti
     * @param y koordinaatti
     * @param z koordinaatti
     * @param tex Luotava tekstuuri
     */
    public void sylinteri(float ylaSade, float alaSade, float korkeus, int tahkot, int x, int y, int z, PImage tex) {
        // Unlike pohjatonSylinteri, tex must be non-null here because its width and height are
        // read without a check. tahkot must be at least 1.
        float angle = 0;
        float angleIncrement = paa.TWO_PI / tahkot;
        // Siirretään sylinterin sijainti koordinaattien pohjalta
        paa.translate(x, y, z);
        paa.beginShape(paa.QUAD_STRIP);
        paa.texture(tex);
        // Luodaan vertexit sylinterin vaippaa varten ja levitetään tekstuuri sen ympäri
        for (int i = 0; i < tahkot + 1; ++i) {
            float u = tex.width / tahkot * i;
            paa.vertex(ylaSade * PApplet.cos(angle), 0, ylaSade * PApplet.sin(angle), u, 0);
            paa.vertex(alaSade * PApplet.cos(angle), korkeus, alaSade * PApplet.sin(angle), u, tex.height);
            angle += angleIncrement;
        }
        paa.endShape();
        // Muodostetaan sylinterin kannet, tarvittaessa jos sade ei ole 0
        if (ylaSade != 0) {
            angle = 0;
            // Each cap is a fan from the axis centre out to the rim, repeating the closing vertex
            // just like the side strip.
            paa.beginShape(paa.TRIANGLE_FAN);
            paa.texture(tex);

            paa.vertex(0, 0, 0);
            for (int i = 0; i < tahkot + 1; ++i) {
                float u = tex.width / tahkot * i;
                paa.vertex(ylaSade * PApplet.cos(angle), 0, ylaSade * PApplet.sin(angle), u, 0);
                angle += angleIncrement;
            }
            paa.endShape();
        }
        // Alempi kansi
        if (alaSade != 0) {
            angle = 0;
            paa.beginShape(paa.TRIANGLE_FAN);
            paa.texture(tex);

            paa.vertex(0, korkeus, 0);
            for (int i = 0; i < tahkot + 1; ++i) {
                float u = tex.width / tahkot * i;
                // Seuraa ylemmän kannen muotoa korkeuden verran alempana
                paa.vertex(alaSade * PApplet.cos(angle), korkeus, alaSade * PApplet.sin(angle), u, 0);
                angle += angleIncrement;
            }
            paa.endShape();
        }
        // Undoes the translate above so the caller's matrix is unchanged.
        paa.translate(-x, -y, -z);
    }
    
    /**
     * Välittää näppäimen painalluksen lapsille
     * @param nappain painettu merkki
     * @param koodi nappaimen koodi
     */
    public void nappaintaPainettu(char nappain, int koodi) {
        // Events reach children in HashMap order. A mesh with no children ignores them unless a
        // subclass overrides this.
        for (Point3d p : this.lapset.keySet()) {
            lapset.get(p).nappaintaPainettu(nappain, koodi);
        }
    }

}

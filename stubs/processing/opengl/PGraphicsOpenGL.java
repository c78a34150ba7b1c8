package processing.opengl;

import processing.core.PGraphics3D;

/**
 * Stand-in for Processing 1.x's OpenGL renderer (JOGL 1), which no registry serves: it draws
 * through Processing's own software 3D renderer.
 */
public class PGraphicsOpenGL extends PGraphics3D {
}

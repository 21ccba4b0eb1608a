/*
 * Loads image.png, sizes the window to it and queues one Minim note per pixel, with each note's
 * pitch taken from that pixel's color. The image is redrawn every frame.
 */
import ddf.minim.AudioOutput;
import ddf.minim.Minim;

import processing.core.PApplet;
import processing.core.PImage;

public class ImageMusic_pde extends PApplet{
	Minim minim;
	AudioOutput out;
	PImage img;
	
	public void setup() {
	  	
	  	minim = new Minim(this);
	  	out = minim.getLineOut();
	  	img = loadImage ("image.png");
	 	setNewSize (img.width,img.height);
	 	
	 	img.loadPixels();
	 	out.setTempo(180);
	 	// Pausing holds the queue, so every note's start time counts from resumeNotes rather than
	 	// from when it was queued.
	 	out.pauseNotes();
	
	    for(int i = 0; i < img.pixels.length; i++){
	      //read color info of the photo
	      float sound = red(img.pixels [i])+blue(img.pixels [i])+green(img.pixels [i]);
	      // Pixel i starts i beats in and lasts one beat, which at 180 BPM is one third of a
	      // second per pixel.
	      out.playNote(i,1,sound);
	      
	    }
	    updatePixels();
	    out.resumeNotes();
	}

	public void draw() {
	  	background(0);
	  	stroke(255);
	  	image(img, 0,0);
	}

	public void setNewSize(int w,int h) {
   		surface.setSize(w,h);
   		size(w,h);
	}
	
	
	static public void main(String[] passedArgs) {
	    String[] appletArgs = new String[] { "ImageMusic_pde" };
	    if (passedArgs != null) {
	      PApplet.main(PApplet.concat(appletArgs, passedArgs));
	    } else {
	      PApplet.main(appletArgs);
	    }
	}
}

/*
 * Runs the sketch on a 3x2 image saved to a temporary sketch's data folder, checks the window
 * shows those pixels, then polls out.wav and counts sign changes to check two tones and silence.
 */
import java.nio.file.*;
import org.junit.Test;
import processing.core.*;
import static org.junit.Assert.*;

public class ImageMusicTest {
	/**
	 * Bytes of out.wav per beat: 14700 frames of 4 bytes.
	 */
	static final int BEAT = 58800;

	@Test public void showsAndPlays() throws Exception {
		var dir = Files.createTempDirectory("sketch");
		PImage img = new PImage(3, 2);
		img.pixels[0] = -1;
		img.pixels[1] = 0xff804020;
		img.save(dir + "/data/image.png");
		var sketch = new ImageMusic_pde();
		PApplet.runSketch(new String[] { "--sketch-path=" + dir, "" }, sketch);
		while (sketch.frameCount < 9) Thread.sleep(99);
		assertEquals("3x2", sketch.width + "x" + sketch.height);
		// Pixel i is at (i % 3, i / 3), so i = 4 is (1, 1); expected colours get full alpha before
		// comparing.
		for (int i = 0; i < 6; i++) assertEquals(img.pixels[i] | 0xff000000, sketch.get(i % 3, i / 3));
		byte[] wav;
		// Starts past the 44-byte WAV header; the loop then skips leading zero bytes.
		int first = 44;
		do {
			Thread.sleep(99);
			wav = Files.readAllBytes(Paths.get("out.wav"));
			while (first < wav.length && wav[first] == 0) first++;
		} while (wav.length < first + 4 * BEAT);
		// 765 Hz, then 224 Hz past a note's opening noise, then silence
		assertEquals(425, crossings(wav, first + BEAT / 6), 3);
		assertEquals(124, crossings(wav, first + BEAT * 7 / 6), 3);
		assertEquals(0, crossings(wav, first + 2 * BEAT));
	}

	static int crossings(byte[] wav, int from) {
		int n = 0;
		// a sample's sign is in its odd byte; 4 bytes a frame
		for (int i = from | 1; i < from + BEAT * 5 / 6; i += 4) if (wav[i] < 0 != wav[i + 4] < 0) n++;
		return n;
	}
}

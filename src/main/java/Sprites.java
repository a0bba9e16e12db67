/*
 * Draws a sprite by id as one whole image, loading it on first use and keeping it in a table keyed
 * by the id.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/** The game's sprites by id, each loaded once from /s/<id>.png. */
public final class Sprites {
	private static Hashtable images = new Hashtable();

	public static void draw(ScaledGraphics g, int id, int x, int y, int transform, int anchor) {
		Integer key = new Integer(id);
		Image image = (Image) images.get(key);
		if (image == null) {
			// A failed load is not cached, so each later draw tries to load it again.
			if ((image = Constants.loadImage("/s/" + id + ".png")) == null)
				return;
			images.put(key, image);
		}
		g.drawRegion(image, 0, 0, ScaledGraphics.getWidth(image), ScaledGraphics.getHeight(image), transform, x, y, anchor);
	}
}

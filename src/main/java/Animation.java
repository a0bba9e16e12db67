import javax.microedition.lcdui.Image;

/** Frames of one size stacked top to bottom in an image. */
public final class Animation {
	private Image image;
	private int width;
	private int height;

	public Animation(Image image, int width, int height) {
		this.image = image;
		this.width = width;
		this.height = height;
	}

	/**
	 * Frame n starts at y = n * height: frame 2 of 16-high frames starts at y 32.
	 */
	public final void drawFrame(int frame, int x, int y, int transform, int anchor, ScaledGraphics g) {
		g.drawRegion(image, 0, frame * height, width, height, transform, x, y, anchor);
	}
}

/*
 * Animates a field of falling particles over the visible area, either sprites that fall straight
 * down with a sideways drift (type 1) or snow drawn in parallax layers (type 3). Types 2 and 4 set
 * up nothing and neither update nor draw anything. Each particle is an IntBox whose x and y are
 * tenths of a pixel, height is its layer, width its drift and flags and index its animation period
 * and counter. update moves particles and puts them back at a new random spot near the top when
 * they leave the view; draw converts to pixels relative to the camera. Both images load once when
 * the class is first used.
 */
import javax.microedition.lcdui.Image;

public final class SnowEffect extends Effect {
	private byte type = 0;
	private SyncVector flakes = new SyncVector();
	private int count = 0;

	public SnowEffect(byte type, boolean ground, int count) {
		super();
		this.type = type;

		switch (type) {
		case 1:
			// Type 1 always makes 10 particles, whatever count was passed in.
			count = 10;
			if (cobayAnimation == null)
				cobayAnimation = new Animation(cobayImage, 16, 10);
			break;
		case 2:

			break;
		case 3:
			if (tuyetAnimation == null)
				tuyetAnimation = new Animation(tuyetImage, 5, 5);

			break;
		case 4:

			break;
		}
		this.count = count;

		for (int i = 0; i < count; i++) {
			// Positions are stored times 10: a pixel spot 20 pixels left of the camera plus a
			// multiple of 5 across the screen width plus 40, and a spot below cameraY - 20 in
			// steps of 5.
			IntBox flake = new IntBox((GameState.cameraX - 20 + RandomUtil.nextInt((40 + Constants.screenWidth) / 5) * 5) * 10, (GameState.cameraY - 20 + RandomUtil.nextInt(Constants.screenHeight / 5) * 5) * 10);

			if (type == 3) {
				flake.height = RandomUtil.nextInt(3);
			} else {
				flake.height = RandomUtil.nextInt(4);
			}
			// Animation period, 16 plus a multiple of 4, so that flags / 4 in draw divides evenly.
			flake.flags = 16 + (RandomUtil.nextInt(3) << 2);
			flake.width = RandomUtil.nextInRange(-1, 1);
			flake.index = RandomUtil.nextInt(flake.flags);
			flakes.addElement(flake);
		}
	}

	private static Animation cobayAnimation;

	private static Animation tuyetAnimation;
	private static Image tuyetImage;
	private static Image cobayImage;
	static {
		new Camera();
		tuyetImage = Constants.loadImage("/u/tuyet.png");
		cobayImage = Constants.loadImage("/u/cobay.png");
	}

	public final void draw(ScaledGraphics g) {
		IntBox flake;
		// Undoes any translation so drawing starts from the screen origin, then widens the clip
		// 200 pixels above the top so particles entering from above are visible.
		g.translate(-g.getTranslateX(), -g.getTranslateY());

		g.setClip(0, -200, Constants.screenWidth, 200 + Constants.screenHeight);

		switch (type) {
		case 1:
			for (int i = 0; i < count; i++) {
				flake = (IntBox) flakes.elementAt(i);
				// Frame is index / (flags / 4); with a period of 20 the frame advances every 5
				// updates and stays within 0 to 3 while index is below flags.
				cobayAnimation.drawFrame((flake.index) / (flake.flags / 4), flake.x / 10 - GameState.cameraX, flake.y / 10 - GameState.cameraY, 0,
						3, g);
			}
			break;
		case 2:
			break;
		case 3:
			for (int i = 0; i < count; i++) {
				flake = (IntBox) flakes.elementAt(i);
				// Layer 0 of the snow is never drawn.
				if (flake.height > 0) {
					GameState.prepareView();
					if (Camera.instance == null) {
						Camera.instance = new Camera();
					}
					// parallax shift grows for nearer layers
					int offsetX = (2 - flake.height) * 20 * Camera.instance.x / 120 - GameState.cameraX;
					int offsetY = GameState.cameraY;
					tuyetAnimation.drawFrame(flake.height, flake.x / 10 + offsetX, flake.y / 10 - offsetY, 2, 0, g);
				}
			}
			break;
		}
	}

	public final void update() {
		IntBox flake;
		switch (type) {
		case 1:
			for (int i = 0; i < count; i++) {
				flake = (IntBox) flakes.elementAt(i);
				// Type 1 falls one pixel per update and moves sideways by width pixels.
				flake.y += 10;
				flake.x += flake.width * 10;
				flake.index++;
				if (flake.index >= flake.flags)
					flake.index = 0;

				// A particle is recycled when it passes a floor that rises 40 pixels for each
				// layer below 3, or moves beyond the side margins.
				if (flake.y / 10 > GameState.cameraY + Constants.screenHeight - (3 - flake.height) * 40 || flake.x / 10 < GameState.cameraX - Constants.edgeMargin
						|| flake.x / 10 > GameState.cameraX + Constants.screenWidth + Constants.edgeMargin) {
					// A Bubble is left only when the particle is more than 24 pixels down.
					if (flake.y / 10 > 24) {
						int bubbleX = flake.x / 10 + GameState.cameraX;
						int bubbleY = flake.y / 10 + GameState.cameraY;
						IntBox pos = new IntBox(bubbleX, bubbleY);
						pos.flags = 200;
						RandomUtil.nextInt(4);
						new Bubble(this, pos, bubbleX, bubbleY);
					}
					resetFlake(flake);
				}
			}
			break;
		case 2:
			break;
		case 3:
			for (int i = 0; i < count; i++) {
				flake = (IntBox) flakes.elementAt(i);
				// Nearer layers fall and drift faster: layer 2 moves 1.5 pixels down and 0.6
				// pixels right per update, layer 0 moves 0.5 and 0.2.
				flake.y += (1 + flake.height) * 5;
				flake.x += (1 + flake.height) << 1;
				if (flake.y / 10 > GameState.cameraY + Constants.screenHeight - (3 - flake.height) * 30) {
					resetFlake(flake);
				}

				int offsetX = (2 - flake.height) * 20 * GameState.cameraX / 120;

				int margin = 20;
				// Wraps the particle across by the screen width plus 20 pixels when its
				// parallax-shifted position leaves either side, so the snow stays continuous while
				// the camera pans.
				if (flake.x / 10 + offsetX < GameState.cameraX - 10) {
					flake.x += (Constants.screenWidth + margin) * 10;
				}

				if (flake.x / 10 + offsetX > GameState.cameraX + Constants.screenWidth + margin / 2) {
					flake.x -= (Constants.screenWidth + margin) * 10;
				}
			}
		}
	}

	/**
	 * Gives a particle a new position and layer; its period, drift and counter are kept.
	 */
	private void resetFlake(IntBox flake) {
		flake.x = (GameState.cameraX - 20 + RandomUtil.nextInt((40 + Constants.screenWidth) / 5) * 5) * 10;
		flake.y = (GameState.cameraY - Constants.spawnOffsetY + RandomUtil.nextInt(Constants.screenHeight / 5) * 5) * 10;

		if (type == 3) {
			flake.height = RandomUtil.nextInt(3);
		} else {
			flake.height = RandomUtil.nextInt(4);
		}
	}

}

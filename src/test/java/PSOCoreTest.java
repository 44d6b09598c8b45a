import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.TreeSet;
import java.util.function.IntBinaryOperator;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the swarm that the jobs rest on, through PSOCore joined to an initialized applet.
 */
public class PSOCoreTest {

	/**
	 * The applet, opened as the README's start opens it.
	 */
	private static AppletUI ui;

	/**
	 * A swarm reporting to that applet.
	 */
	private PSOCore core;

	@BeforeClass
	public static void open() throws Exception {
		ui = new AppletUI();
	}

	@AfterClass
	public static void close() {
		ui.close();
	}

	/**
	 * Makes a core joined to the applet.
	 */
	private PSOCore core() {
		return core = new PSOCore(ui.find(PSOApplet.class, null));
	}

	/**
	 * Makes a square ARGB image from a colour for each pixel.
	 */
	private static BufferedImage image(int size, IntBinaryOperator argbAt) {
		BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++)
				image.setRGB(x, y, argbAt.applyAsInt(x, y));
		return image;
	}

	/**
	 * Initializes the core over an image with the given swarm and neighbourhood sizes, maximum velocity,
	 * version and fitness method.
	 */
	private void initialize(int swarm, BufferedImage image, double vMax, boolean global, int neighbourhood, int method) {
		core.initialize(swarm, image, image.getWidth(), vMax, global, false, 1.0, 2, 2, neighbourhood, 100000, method);
	}

	@Test
	public void localNeighbourhoodsOverlapAndWrapRound() {
		// Bands of 20 columns, greener to the right: a particle well inside a band has that band's fitness.
		BufferedImage bands = image(200, (x, y) -> 0xff000000 | (x / 20 * 25) << 8);
		core();
		ParticleInformation[] p;
		int[] band = new int[5];
		for (int tries = 0; ; tries++) {
			assertTrue("no fitting swarm drawn", tries < 1000);
			initialize(5, bands, 10, false, 3, PSOCore.GREEN_CALCULATION_INDEX);
			p = core.getParticlePositions();
			boolean fits = true;
			for (int i = 0; i < 5; i++) {
				band[i] = p[i].getX() / 20;
				fits &= p[i].getX() % 20 >= 1 && p[i].getX() % 20 <= 18;
				for (int j = 0; j < i; j++)
					fits &= band[i] != band[j];
			}
			// Particle 0 is the best of the wrapped neighbourhood {2,3,4,0}.
			if (fits && band[0] > band[2] && band[0] > band[3] && band[0] > band[4])
				break;
		}
		ArrayList<Solution> local = core.getLocalSolutions();
		assertEquals(2, local.size());
		int first = band[0] > band[1] ? (band[0] > band[2] ? 0 : 2) : (band[1] > band[2] ? 1 : 2);
		assertEquals(p[first].getX() + "," + p[first].getY(), local.get(0).getX() + "," + local.get(0).getY());
		assertEquals(p[0].getX() + "," + p[0].getY(), local.get(1).getX() + "," + local.get(1).getY());

		initialize(5, bands, 10, false, 1, PSOCore.GREEN_CALCULATION_INDEX);
		p = core.getParticlePositions();
		local = core.getLocalSolutions();
		assertEquals(5, local.size());
		for (int i = 0; i < 5; i++)
			assertEquals(p[i].getX() + "," + p[i].getY(), local.get(i).getX() + "," + local.get(i).getY());
	}

	@Test
	public void eachFitnessMethodFindsItsBestKnownValue() {
		int[][] colours = {{200, 10, 30, 255}, {20, 180, 40, 255}, {5, 60, 220, 150}, {90, 90, 90, 40}};
		// One quarter of the image for each colour (red, green, blue, alpha).
		BufferedImage quarters = image(120, (x, y) -> {
			int[] c = colours[x / 60 + 2 * (y / 60)];
			return c[3] << 24 | c[0] << 16 | c[1] << 8 | c[2];
		});
		double[] expected = {55, 75, 35, 0, 525, 480, 5, 10, 30, 40, 310, 240, 95, 135, 100, 235, 290, 330};
		assertEquals(expected.length, PSOCore.FITNESS_CALCULATION_MODES.length);
		core();
		for (int method = 0; method < expected.length; method++) {
			initialize(1, quarters, 10, true, 1, method);
			assertEquals(PSOCore.FITNESS_CALCULATION_MODES[method], expected[method], ui.number("Known Best Value:"), 0);
		}
	}

	@Test
	public void fitnessLeansToTheNearerOfTwoPixelsInASpaceOfAnyWidth() {
		// A checkerboard 100 pixels wide: under MAX(green) a pixel is 255 or 55, and each neighbour the other.
		BufferedImage board = image(100, (x, y) -> 0xff000000 | (x + y) % 2 * 200 << 8);
		core();
		for (int tries = 0; tries < 20; tries++) {
			initialize(1, board, 10, true, 1, PSOCore.GREEN_CALCULATION_INDEX);
			double px = core.getGlobalBestX(), py = core.getGlobalBestY(), fx = px % 1, fy = py % 1;
			if ((int) px == 99 || (int) py == 99)
				continue;
			double own = ((int) px + (int) py) % 2 == 0 ? 255 : 55;
			double dCurrent = fx * fx + fy * fy;
			double dClosest = Math.min((1 - fx) * (1 - fx) + fy * fy, fx * fx + (1 - fy) * (1 - fy));
			double expected = (own * dClosest + (310 - own) * dCurrent) / (dCurrent + dClosest);
			assertEquals(px + "," + py, expected, ui.number("Best Solution Value:"), 0.006);
		}
	}

	@Test
	public void bestKnownSolutionsListTiesAndRestartOnABetterPixel() {
		int[] greens = new int[120 * 120];
		greens[10 * 120 + 20] = 200;
		greens[30 * 120 + 40] = 200;
		core();
		initialize(1, image(120, (x, y) -> 0xff000000 | greens[x * 120 + y] << 8), 10, true, 1, PSOCore.GREEN_CALCULATION_INDEX);
		assertEquals(55, ui.number("Known Best Value:"), 0);
		assertEquals("10,20 30,40 ", positions(core.getBestKnownSolutions()));

		greens[100 * 120 + 100] = 201;
		initialize(1, image(120, (x, y) -> 0xff000000 | greens[x * 120 + y] << 8), 10, true, 1, PSOCore.GREEN_CALCULATION_INDEX);
		assertEquals(54, ui.number("Known Best Value:"), 0);
		assertEquals("100,100 ", positions(core.getBestKnownSolutions()));
	}

	/**
	 * The coordinates of solutions, each followed by a space.
	 */
	private static String positions(ArrayList<Solution> solutions) {
		String text = "";
		for (Solution s : solutions)
			text += s.getX() + "," + s.getY() + " ";
		return text;
	}

	@Test
	public void particlesStayInsideTheSpaceAndWithinTheMaximumVelocity() {
		core();
		// Greener towards (199,0): a particle past x = 200 or y = 0 would still see a pixel inside (clamped or
		// mirrored), as good as the border's, and could record its best position outside the space.
		initialize(10, image(200, (x, y) -> 0xff000000 | (x + 199 - y) * 255 / 398 << 8), 150, true, 1,
				PSOCore.GREEN_CALCULATION_INDEX);
		for (int step = 0; step < 30; step++) {
			core.psoStep();
			assertTrue("best x " + core.getGlobalBestX(), core.getGlobalBestX() >= 0 && core.getGlobalBestX() <= 200);
			assertTrue("best y " + core.getGlobalBestY(), core.getGlobalBestY() >= 0 && core.getGlobalBestY() <= 200);
		}
		// Greener towards the centre: the particles swing both ways along both axes.
		initialize(10, image(200, (x, y) -> 0xff000000 | 255 - (Math.abs(x - 100) + Math.abs(y - 100)) * 255 / 200 << 8),
				150, true, 1, PSOCore.GREEN_CALCULATION_INDEX);
		TreeSet<String> clamped = new TreeSet<String>();
		for (int step = 0; step < 30; step++) {
			core.psoStep();
			for (ParticleInformation p : core.getParticlePositions()) {
				assertTrue(Math.abs(p.getVX()) <= 150 && Math.abs(p.getVY()) <= 150);
				if (Math.abs(p.getVX()) == 150)
					clamped.add("x" + p.getVX());
				if (Math.abs(p.getVY()) == 150)
					clamped.add("y" + p.getVY());
			}
		}
		assertEquals("[x-150, x150, y-150, y150]", clamped.toString());

		// A position before the space falls on its first pixel, not on a mirrored one.
		Particle before = new Particle(-3.5, -120.0, 0, 0);
		before.updateDiscretePosition(200, 200);
		assertEquals("0,0", before.getDiscretePosX() + "," + before.getDiscretePosY());
	}

	@Test
	public void pauseResumeAndCancelActOnlyInTheirStates() throws Exception {
		core();
		initialize(5, image(120, (x, y) -> 0xff000000 | x << 8), 10, true, 1, PSOCore.GREEN_CALCULATION_INDEX);
		core.setSimulationDelay(20);
		core.pause();
		core.unPause();
		assertEquals(PSOCore.State.INITIALIZED, core.getExecutionState());
		assertFalse(core.isPaused());

		Thread run = new Thread(core);
		run.start();
		AppletUI.waitFor("a running swarm", () -> core.getExecutionState() == PSOCore.State.RUNNING);
		core.unPause();
		assertEquals(PSOCore.State.RUNNING, core.getExecutionState());
		core.pause();
		core.pause();
		assertEquals(PSOCore.State.PAUSED, core.getExecutionState());
		assertTrue(core.isPaused());
		core.unPause();
		assertEquals(PSOCore.State.RUNNING, core.getExecutionState());
		assertFalse(core.isPaused());

		core.pause();
		core.cancel();
		run.join(5000);
		assertEquals(PSOCore.State.FINISHED, core.getExecutionState());
		core.unPause();
		core.pause();
		assertEquals(PSOCore.State.FINISHED, core.getExecutionState());
	}
}

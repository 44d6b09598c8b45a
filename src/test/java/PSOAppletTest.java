/*
 * Each test gets a new applet window from AppletUI before it runs and has it closed afterwards, so
 * slider settings and running swarms never carry over between tests. Tests act through labelled
 * components on the event thread and check both the text fields and pixels captured from the
 * screen. The helpers best and maxGreen recompute the Known Best Value from a built-in image, play
 * and showOnlyParticles share setup between tests, and chooser finds the image dialog once it
 * opens.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.IntUnaryOperator;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JRadioButton;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * One test for each job of the applet, driven through its window as a user drives it.
 */
public class PSOAppletTest {

	/**
	 * Gives each test its own directory, which is removed afterwards; the loaded-image test writes
	 * its PNG here.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The applet, opened as the README's start opens it.
	 */
	private AppletUI ui;

	@Before
	public void open() throws Exception {
		ui = new AppletUI();
	}

	@After
	public void close() {
		// AppletUI.close clicks Stop first if a run is still going, then disposes the frame.
		ui.close();
	}

	/**
	 * The best (lowest) fitness value of an image's pixels under a fitness method given on RGB.
	 */
	private static double best(BufferedImage image, IntUnaryOperator fitness) {
		// Starting at Double.MAX_VALUE lets the first pixel's value replace it.
		double best = Double.MAX_VALUE;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				best = Math.min(best, fitness.applyAsInt(image.getRGB(x, y) & 0xffffff));
		return best;
	}

	/**
	 * MAX(green), the default fitness method.
	 */
	private static int maxGreen(int rgb) {
		// Lower is better: green 200 gives 55 and green 255 gives 0, so the greenest pixel wins.
		return 255 - ((rgb >> 8) & 0xff);
	}

	@Test
	public void startShowsTheFourTabsWithTheFirstSearchSpace() {
		JTabbedPane tabs = ui.tabs();
		String[] titles = {"Display", "Parameters", "Fitness & Seach Space", "Visual"};
		// The cast unboxes the Integer so that assertEquals compares two ints.
		assertEquals(titles.length, (int) AppletUI.call(tabs::getTabCount));
		for (int i = 0; i < titles.length; i++)
			assertEquals(titles[i], tabs.getTitleAt(i));
		assertEquals("1-smudge", AppletUI.call(() -> ui.near("Choose a seach space:", JComboBox.class).getSelectedItem()));
	}

	@Test
	public void resetBuildsTheSwarmOverTheFirstSearchSpace() throws Exception {
		ui.reset();
		// A delta of 0 requires exactly the minimum over every pixel of the image.
		assertEquals(best(AppletUI.builtIn("1-smudge"), PSOAppletTest::maxGreen), ui.number("Known Best Value:"), 0);
		assertEquals("0", ui.text("Best Solution Iteration:"));
		// No particle can do better than the best pixel in the space.
		assertTrue(ui.number("Best Solution Value:") >= ui.number("Known Best Value:"));
		for (String button : new String[] {"Play", "Step", "Pause", "Stop"})
			assertTrue(button, ui.enabled(button));
	}

	@Test
	public void playRunsTheSetIterationsWithTheOptionTabsLocked() {
		// Iterations are counted from 0, so a run of 10 ends showing 9.
		ui.slide("Number of Iterations:", 10);
		ui.slide("Execution Delay (ms)", 20);
		ui.reset();
		JTabbedPane tabs = ui.tabs();
		// Play is clicked and the tabs are read in one event-thread call, so the check sees the
		// locked tabs before the run can end and unlock them.
		assertEquals("option tabs locked, Display open", "false false false true", AppletUI.call(() -> {
			ui.find(AbstractButton.class, "Play").doClick();
			return tabs.isEnabledAt(1) + " " + tabs.isEnabledAt(2) + " " + tabs.isEnabledAt(3) + " " + tabs.isEnabledAt(0);
		}));
		// Play becomes disabled when the run is over.
		AppletUI.waitFor("the end of the run", () -> !ui.enabled("Play"));
		assertEquals("9", ui.text("Current Iteration:"));
		assertTrue(ui.number("Best Solution Value:") >= ui.number("Known Best Value:"));
		assertTrue(AppletUI.call(() -> tabs.isEnabledAt(1) && tabs.isEnabledAt(2) && tabs.isEnabledAt(3)));
		for (String button : new String[] {"Step", "Pause", "Stop"})
			assertFalse(button, ui.enabled(button));
	}

	/**
	 * Sets the shortest delay, builds a swarm and plays it until a few iterations have run.
	 */
	private void play() {
		ui.slide("Execution Delay (ms)", 20);
		ui.reset();
		ui.click("Play");
		// Waiting for iteration 3 makes sure the swarm's thread is really stepping.
		AppletUI.waitFor("a running swarm", () -> ui.number("Current Iteration:") >= 3);
	}

	@Test
	public void pauseStopsTheRunAndASecondPauseResumesIt() {
		play();
		ui.click("Pause");
		// A step already begun may still finish.
		AppletUI.pause(300);
		String paused = ui.text("Current Iteration:");
		// At a 20 ms delay, 1500 ms would allow many iterations, so an unchanged count shows that
		// the pause held.
		AppletUI.pause(1500);
		assertEquals(paused, ui.text("Current Iteration:"));
		ui.click("Pause");
		AppletUI.waitFor("the run to go on", () -> !ui.text("Current Iteration:").equals(paused));
	}

	@Test
	public void stepAddsOneIterationPerClick() {
		ui.reset();
		ui.click("Step");
		// The count after the first click is read rather than assumed; each later click must add
		// exactly one.
		int first = (int) ui.number("Current Iteration:");
		for (int i = 1; i <= 3; i++) {
			ui.click("Step");
			assertEquals(first + i, (int) ui.number("Current Iteration:"));
		}
	}

	@Test
	public void stopEndsTheRunAndOnlyResetIsLeft() {
		play();
		ui.click("Stop");
		String stopped = ui.text("Current Iteration:");
		// Stop must end the run while the count is still under 3000.
		assertTrue(Integer.parseInt(stopped) < 3000);
		for (String button : new String[] {"Play", "Step", "Pause", "Stop"})
			assertFalse(button, ui.enabled(button));
		assertTrue(ui.enabled("(Re)Set"));
		// Waiting 300 ms gives any stray step time to change the count.
		AppletUI.pause(300);
		assertEquals(stopped, ui.text("Current Iteration:"));
	}

	/**
	 * Unticks the four display options, so that only the particles are drawn.
	 */
	private void showOnlyParticles() {
		for (String option : new String[] {"Search Space", "Velocity Vectors", "Particle Indexes", "Solution(s)"})
			ui.click(option);
	}

	@Test
	public void parametersAreShownAndReachTheSwarm() {
		String[] sliders = {"Swarm Size:", "Maximum Velocity:", "C1 (cognitive component):", "C2 (social component):",
				"Neighbourhood Size:", "Number of Iterations:"};
		for (int i = 0; i < sliders.length; i++) {
			// Each slider gets its own value, from 7 for Swarm Size to 12 for Iterations, so a
			// mix-up between fields shows.
			ui.slide(sliders[i], 7 + i);
			assertEquals(sliders[i], "" + (7 + i), ui.text(sliders[i]));
		}
		assertEquals("1.0", ui.text("Inertia Weight:"));
		// The inertia weight moves in steps of 0.1: 1.0, then 1.1, then two decrements reach 0.9.
		ui.click("+");
		assertEquals("1.1", ui.text("Inertia Weight:"));
		ui.click("-");
		ui.click("-");
		assertEquals("0.9", ui.text("Inertia Weight:"));
		ui.click("Local PSO");
		assertFalse(AppletUI.call(() -> ui.find(JRadioButton.class, "Global PSO").isSelected()));
		ui.click("Global PSO");
		assertFalse(AppletUI.call(() -> ui.find(JRadioButton.class, "Local PSO").isSelected()));

		ui.slide("Swarm Size:", 1);
		showOnlyParticles();
		// The swarm is drawn unstretched on the panel (500 by 505 here), so its one particle is one pixel.
		AppletUI.waitFor("one particle", () -> {
			// Every attempt builds a new swarm and counts the pure red pixels again, until exactly
			// one shows.
			ui.reset();
			return AppletUI.count(AppletUI.capture(ui.psoPanel()), rgb -> rgb == 0xff0000) == 1;
		});
	}

	@Test
	public void fitnessMethodAndSearchSpaceSetTheKnownBestValue() throws Exception {
		ui.tab("Fitness & Seach Space");
		ui.choose("Choose a seach space:", "3-disperse");
		ui.choose("Choose a fitness calculation method:", "MIN(red)+MAX(green+blue)");
		// Component 1 of the third tab holds the search space preview; more than 100000 black
		// pixels there show that 3-disperse is drawn.
		Container preview = (Container) AppletUI.call(() -> ((Container) ui.tabs().getComponentAt(2)).getComponent(1));
		AppletUI.waitFor("the preview of 3-disperse",
				() -> AppletUI.count(AppletUI.capture(preview), rgb -> rgb == 0) > 100000);
		ui.tab("Display");
		ui.reset();
		double expected = best(AppletUI.builtIn("3-disperse"),
				rgb -> 510 + ((rgb >> 16) & 0xff) - ((rgb >> 8) & 0xff) - (rgb & 0xff));
		assertEquals(expected, ui.number("Known Best Value:"), 0);
	}

	/**
	 * Waits for the image dialog to open and gives its chooser.
	 */
	private JFileChooser chooser() {
		// A one-element array lets the lambda store the chooser it finds.
		JFileChooser[] fc = new JFileChooser[1];
		AppletUI.waitFor("the image dialog", () -> AppletUI.call(() -> {
			for (Window w : Window.getWindows())
				if (w.isShowing() && w != ui.frame && fc[0] == null)
					fc[0] = AppletUI.find(w, JFileChooser.class, null);
			return fc[0] != null;
		}));
		return fc[0];
	}

	@Test
	public void loadedImageBecomesTheSearchSpace() throws Exception {
		// Cancelling with no user image leaves the first built-in search space.
		SwingUtilities.invokeLater(() -> ui.near("Choose a seach space:", JComboBox.class).setSelectedItem("user selected"));
		JFileChooser cancelled = chooser();
		AppletUI.run(cancelled::cancelSelection);
		AppletUI.waitFor("1-smudge again",
				() -> "1-smudge".equals(AppletUI.call(() -> ui.near("Choose a seach space:", JComboBox.class).getSelectedItem())));

		// The image is black apart from a 40 by 40 square with green 200, so under MAX(green) the
		// best value is 255 - 200 = 55, as checked at the end.
		BufferedImage image = new BufferedImage(500, 500, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(new java.awt.Color(0, 200, 0));
		g.fillRect(300, 100, 40, 40);
		File png = new File(folder.getRoot(), "space.png");
		ImageIO.write(image, "png", png);

		ui.tab("Fitness & Seach Space");
		SwingUtilities.invokeLater(() -> ui.find(AbstractButton.class, "Load Search Space Image").doClick());
		JFileChooser fc = chooser();
		// Only ImageFilter may be offered; the accept-all filter must be absent.
		assertTrue("only images", AppletUI.call(() -> fc.getChoosableFileFilters().length == 1
				&& fc.getChoosableFileFilters()[0] instanceof ImageFilter && !fc.isAcceptAllFileFilterUsed()));
		assertEquals("PNG Image", AppletUI.call(() -> fc.getTypeDescription(png)));
		// Without a window manager the dialog may report a stale place on screen, so the whole screen is read:
		// only the thumbnail can show the image's green.
		Rectangle screen = new Rectangle(Toolkit.getDefaultToolkit().getScreenSize());
		// Before a file is selected, this green appears nowhere on screen, so any later match
		// comes from the thumbnail.
		assertEquals(0, AppletUI.count(AppletUI.screen(screen), rgb -> rgb == 0x00c800));
		AppletUI.run(() -> fc.setSelectedFile(png));
		AppletUI.waitFor("the thumbnail", () -> AppletUI.count(AppletUI.screen(screen), rgb -> rgb == 0x00c800) > 0);
		AppletUI.run(fc::approveSelection);
		AppletUI.waitFor("the user's image selected",
				() -> "user selected".equals(AppletUI.call(() -> ui.near("Choose a seach space:", JComboBox.class).getSelectedItem())));
		ui.tab("Display");
		ui.reset();
		assertEquals(55, ui.number("Known Best Value:"), 0);
	}

	@Test
	public void visualColourIsUsedOnTheNextRedraw() {
		showOnlyParticles();
		ui.reset();
		// Particles are drawn pure red until the colour is changed.
		AppletUI.waitFor("red particles", () -> AppletUI.count(AppletUI.capture(ui.psoPanel()), rgb -> rgb == 0xff0000) > 0);
		ui.tab("Visual");
		ui.choose("Particle Color", "Cyan");
		ui.tab("Display");
		AppletUI.waitFor("cyan particles only", () -> {
			// Two clicks leave the option as it was but force a redraw, which is when the new
			// colour takes effect.
			ui.click("Solution(s)");
			ui.click("Solution(s)");
			BufferedImage shown = AppletUI.capture(ui.psoPanel());
			return AppletUI.count(shown, rgb -> rgb == 0x00ffff) > 0 && AppletUI.count(shown, rgb -> rgb == 0xff0000) == 0;
		});
	}

	@Test
	public void displayOptionsAndDelayApplyWhileRunning() {
		ui.slide("Execution Delay (ms)", 20);
		ui.reset();
		// More than 1000 near-white pixels show that the search space is drawn.
		AppletUI.waitFor("the search space", () -> AppletUI.count(AppletUI.capture(ui.psoPanel()), PSOAppletTest::white) > 1000);
		ui.click("Play");
		AppletUI.waitFor("a running swarm", () -> ui.number("Current Iteration:") >= 1);
		// Each click redraws the swarm from the event thread while the swarm's own thread draws it too.
		for (int i = 0; i < 40; i++)
			ui.click("Velocity Vectors");
		ui.click("Search Space");
		// Once the search space is unticked, no near-white pixel may remain.
		AppletUI.waitFor("no search space", () -> AppletUI.count(AppletUI.capture(ui.psoPanel()), PSOAppletTest::white) == 0);

		// With a 3020 ms delay, at most one iteration can complete within the next second.
		ui.slide("Execution Delay (ms)", 3020);
		AppletUI.pause(700);
		double slow = ui.number("Current Iteration:");
		AppletUI.pause(1000);
		assertTrue(ui.number("Current Iteration:") - slow <= 1);
		ui.slide("Execution Delay (ms)", 20);
		// Back at 20 ms, at least three iterations must run each second.
		AppletUI.waitFor("the short delay", () -> ui.number("Current Iteration:") > slow + 1);
		double fast = ui.number("Current Iteration:");
		AppletUI.pause(1000);
		assertTrue(ui.number("Current Iteration:") - fast >= 3);
	}

	/**
	 * Whether a colour is white or nearly: only the bright search space is drawn in such colours.
	 */
	private static boolean white(int rgb) {
		// Example: (210, 230, 200) counts as white; (199, 255, 255) does not.
		return ((rgb >> 16) & 0xff) >= 200 && ((rgb >> 8) & 0xff) >= 200 && (rgb & 0xff) >= 200;
	}
}

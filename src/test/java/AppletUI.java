import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.IntPredicate;
import java.util.function.Predicate;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Drives the applet as a user does: opened through the stand-in host as the README's start opens it,
 * components found by their label or text, used on the event thread, results read from the fields and the screen.
 */
public class AppletUI {

	/**
	 * The frame that the stand-in host shows the applet in.
	 */
	final Frame frame;

	/**
	 * Opens the applet from its built page and waits until it is laid out on screen.
	 */
	AppletUI() throws Exception {
		frame = AppletViewer.open(new File("target/classes/PSOApplet.html"));
		waitFor("the applet on screen", () -> call(() -> psoPanel().isShowing() && psoPanel().getWidth() > 0));
	}

	/**
	 * Stops a run that is still going and closes the window.
	 */
	void close() {
		if (call(() -> find(AbstractButton.class, "Stop").isEnabled()))
			click("Stop");
		run(frame::dispose);
	}

	/**
	 * Runs a piece of work on the event thread and waits for it.
	 */
	static void run(Runnable work) {
		call(() -> {
			work.run();
			return null;
		});
	}

	/**
	 * Runs a piece of work on the event thread and returns its result; fails if the event thread is stuck.
	 */
	static <T> T call(Callable<T> work) {
		FutureTask<T> task = new FutureTask<T>(work);
		SwingUtilities.invokeLater(task);
		try {
			return task.get(10, TimeUnit.SECONDS);
		} catch (ExecutionException e) {
			throw new RuntimeException(e.getCause());
		} catch (Exception e) {
			throw new RuntimeException("the event thread is stuck", e);
		}
	}

	/**
	 * Polls a condition every 50 ms until it holds, and fails after ten seconds.
	 */
	static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			pause(50);
		}
	}

	/**
	 * Lets time pass, for the checks that something does not change.
	 */
	static void pause(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Finds the first component of a type, and with a text when one is given, in the applet's window.
	 */
	<T extends Component> T find(Class<T> type, String text) {
		T found = find(frame, type, text);
		if (found == null)
			throw new AssertionError("no " + type.getSimpleName() + " " + text);
		return found;
	}

	/**
	 * Searches a container's tree depth first for a component of a type, with a text when one is given.
	 */
	static <T extends Component> T find(Container parent, Class<T> type, String text) {
		return type.cast(find(parent, c -> type.isInstance(c) && (text == null || text.equals(
				c instanceof AbstractButton ? ((AbstractButton) c).getText() : c instanceof JLabel ? ((JLabel) c).getText() : null))));
	}

	/**
	 * Searches a container's tree depth first for the first component that matches.
	 */
	static Component find(Container parent, Predicate<Component> match) {
		for (Component c : parent.getComponents()) {
			if (match.test(c))
				return c;
			if (c instanceof Container) {
				Component found = find((Container) c, match);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	/**
	 * Finds the component of a type that goes with a label: in the label's panel, or else right after it.
	 */
	<T extends Component> T near(String label, Class<T> type) {
		Container panel = find(JLabel.class, label).getParent();
		T found = find(panel, type, null);
		if (found != null)
			return found;
		Container outer = panel.getParent();
		for (int i = 0; i < outer.getComponentCount() - 1; i++)
			if (outer.getComponent(i) == panel)
				return type.cast(outer.getComponent(i + 1));
		throw new AssertionError("nothing beside " + label);
	}

	/**
	 * The text of the field of a label, as the user reads it.
	 */
	String text(String label) {
		return call(() -> near(label, JTextField.class).getText());
	}

	/**
	 * The number in the field of a label. The swarm's thread replaces a field's text in two edits, so a
	 * read in between finds it empty and reads again.
	 */
	double number(String label) {
		String[] text = {""};
		waitFor(label, () -> !(text[0] = text(label)).isEmpty());
		return Double.parseDouble(text[0]);
	}

	/**
	 * Clicks the button, checkbox or radio button with that text.
	 */
	void click(String text) {
		run(() -> find(AbstractButton.class, text).doClick());
	}

	/**
	 * Whether the button with that text can be clicked.
	 */
	boolean enabled(String text) {
		return call(() -> find(AbstractButton.class, text).isEnabled());
	}

	/**
	 * Moves the slider of a label.
	 */
	void slide(String label, int value) {
		run(() -> near(label, JSlider.class).setValue(value));
	}

	/**
	 * Chooses an item in the combo box of a label.
	 */
	void choose(String label, Object item) {
		run(() -> near(label, JComboBox.class).setSelectedItem(item));
	}

	/**
	 * Shows the tab with that title.
	 */
	void tab(String title) {
		run(() -> tabs().setSelectedIndex(tabs().indexOfTab(title)));
	}

	/**
	 * The applet's tabs.
	 */
	JTabbedPane tabs() {
		return find(JTabbedPane.class, null);
	}

	/**
	 * The panel the swarm is drawn on: the one with a black background.
	 */
	JPanel psoPanel() {
		return (JPanel) find(frame, c -> c instanceof JPanel && Color.black.equals(c.getBackground()));
	}

	/**
	 * Presses (Re)Set and waits until the new swarm is shown.
	 */
	void reset() {
		run(() -> near("Current Iteration:", JTextField.class).setText(""));
		click("(Re)Set");
		waitFor("the new swarm", () -> text("Current Iteration:").equals("0"));
	}

	/**
	 * What is on the screen over a component now.
	 */
	static BufferedImage capture(Component c) {
		return screen(call(() -> new Rectangle(c.getLocationOnScreen(), c.getSize())));
	}

	/**
	 * What is on the screen in a rectangle now.
	 */
	static BufferedImage screen(Rectangle r) {
		Toolkit.getDefaultToolkit().sync();
		try {
			Robot robot = new Robot();
			robot.waitForIdle();
			return robot.createScreenCapture(r);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * Counts the pixels of an image whose RGB value passes a test.
	 */
	static int count(BufferedImage image, IntPredicate rgb) {
		int n = 0;
		for (int x = 0; x < image.getWidth(); x++)
			for (int y = 0; y < image.getHeight(); y++)
				if (rgb.test(image.getRGB(x, y) & 0xffffff))
					n++;
		return n;
	}

	/**
	 * Reads a built-in search space image.
	 */
	static BufferedImage builtIn(String item) throws Exception {
		return ImageIO.read(new File("target/classes/pso_default_images/" + item + ".png"));
	}
}

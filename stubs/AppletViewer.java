import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * A stand-in for the applet host (appletviewer, or a browser's Java Plug-in), which current JDKs lack.
 * It does the host's part for {@link PSOApplet} and no more: it gives the applet its page as document base,
 * loads images for it, calls init(), shows it in a frame and calls start(); closing the window calls stop()
 * and destroy() and exits.
 */

@SuppressWarnings("removal")
public class AppletViewer implements AppletStub, AppletContext {

	/**
	 * The URL of the applet's page.
	 */
	private URL page;

	/**
	 * The applet hosted.
	 */
	private Applet applet;

	/**
	 * Creates the host of an applet.
	 * 
	 * @param page the URL of the applet's page.
	 * @param applet the applet to host.
	 */
	private AppletViewer(URL page, Applet applet) {
		this.page = page;
		this.applet = applet;
	}

	/**
	 * Starts the applet of the page given as the only argument.
	 * 
	 * @param args the path of the applet's page.
	 */
	public static void main(String[] args) throws MalformedURLException {
		open(new File(args[0]));
	}

	/**
	 * Loads PSOApplet as a host does: init() runs while the applet is hidden, then the applet is shown in a
	 * frame at the size init() gave it, and start() is called.
	 * 
	 * @param page the applet's page.
	 * @return the frame that shows the applet.
	 */
	public static Frame open(File page) throws MalformedURLException {
		final Applet applet = new PSOApplet();
		applet.setStub(new AppletViewer(page.toURI().toURL(), applet));
		applet.init();
		Dimension size = applet.getSize();
		final Frame frame = new Frame("PSOApplet");
		frame.add(applet);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				System.exit(0);
			}
		});
		frame.pack();
		frame.setSize(size.width + frame.getInsets().left + frame.getInsets().right,
				size.height + frame.getInsets().top + frame.getInsets().bottom);
		frame.setVisible(true);
		applet.start();
		return frame;
	}

	/**
	 * @return true: the applet is active from its start.
	 */
	public boolean isActive() {
		return true;
	}

	/**
	 * @return the URL of the applet's page.
	 */
	public URL getDocumentBase() {
		return page;
	}

	/**
	 * @return the URL of the folder of the applet's page.
	 */
	public URL getCodeBase() {
		try {
			return new URL(page, ".");
		} catch (MalformedURLException e) {
			return null;
		}
	}

	/**
	 * @return null: the page gives the applet no parameters.
	 */
	public String getParameter(String name) {
		return null;
	}

	/**
	 * @return this host.
	 */
	public AppletContext getAppletContext() {
		return this;
	}

	/**
	 * Resizes the applet.
	 */
	public void appletResize(int width, int height) {
		applet.setSize(width, height);
	}

	/**
	 * @return the image at that URL, loaded lazily by the default Toolkit.
	 */
	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	/**
	 * Prints the status message.
	 */
	public void showStatus(String status) {
		System.out.println(status);
	}

	/**
	 * @return null: no audio.
	 */
	public AudioClip getAudioClip(URL url) {
		return null;
	}

	/**
	 * @return null: the page holds only this applet.
	 */
	public Applet getApplet(String name) {
		return null;
	}

	/**
	 * @return the empty enumeration: the page holds only this applet.
	 */
	public Enumeration<Applet> getApplets() {
		return Collections.emptyEnumeration();
	}

	/**
	 * Does nothing: there is no browser to show documents.
	 */
	public void showDocument(URL url) {
	}

	/**
	 * Does nothing: there is no browser to show documents.
	 */
	public void showDocument(URL url, String target) {
	}

	/**
	 * Does nothing: there are no streams.
	 */
	public void setStream(String key, InputStream stream) {
	}

	/**
	 * @return null: there are no streams.
	 */
	public InputStream getStream(String key) {
		return null;
	}

	/**
	 * @return null: there are no streams.
	 */
	public Iterator<String> getStreamKeys() {
		return null;
	}
}

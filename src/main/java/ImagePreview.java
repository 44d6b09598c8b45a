import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JFileChooser;

/**
 * This class is the accessory of the search space image dialog: it shows a thumbnail of the selected image.
 */

public class ImagePreview extends JComponent implements PropertyChangeListener {

	/**
	 * Required by {@link java.io.Serializable} if the class is to be serialized. 
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The width and height of the thumbnail area.
	 */
	private static final int PREVIEW_SIZE = 100;

	/**
	 * The selected file, or null for no selection or a directory.
	 */
	private File file = null;

	/**
	 * The thumbnail of the selected file, loaded when it is first painted.
	 */
	private Image thumbnail = null;

	/**
	 * Creates the preview and makes it follow the chooser's selection.
	 * 
	 * @param fc the file chooser whose selected image is shown.
	 */
	public ImagePreview(JFileChooser fc) {
		setPreferredSize(new Dimension(PREVIEW_SIZE, PREVIEW_SIZE));
		fc.addPropertyChangeListener(this);
	}

	/**
	 * Follows the selected file of the chooser. A change of directory clears the preview.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		String property = e.getPropertyName();
		if (JFileChooser.DIRECTORY_CHANGED_PROPERTY.equals(property)) {
			file = null;
		} else if (JFileChooser.SELECTED_FILE_CHANGED_PROPERTY.equals(property)) {
			file = (File) e.getNewValue();
			if (file != null && file.isDirectory())
				file = null;
		} else
			return;
		thumbnail = null;
		repaint();
	}

	/**
	 * Paints the thumbnail of the selected image, scaled down to fit the preview and centred in it.
	 */
	protected void paintComponent(Graphics g) {
		if (file == null)
			return;
		if (thumbnail == null) {
			// ImageIcon waits until the image is loaded, so its size is known here.
			ImageIcon icon = new ImageIcon(file.getPath());
			if (icon.getIconWidth() <= 0 || icon.getIconHeight() <= 0)
				return;
			double scale = Math.min(1.0, (double) PREVIEW_SIZE / Math.max(icon.getIconWidth(), icon.getIconHeight()));
			thumbnail = new ImageIcon(icon.getImage().getScaledInstance((int) (icon.getIconWidth() * scale),
					(int) (icon.getIconHeight() * scale), Image.SCALE_DEFAULT)).getImage();
		}
		g.drawImage(thumbnail, (getWidth() - thumbnail.getWidth(null)) / 2, (getHeight() - thumbnail.getHeight(null)) / 2, this);
	}
}

/*
 * Builds a four-tab Swing interface inside an applet and uses it to set up, start, pause, step and
 * stop a PSOCore run that executes on its own Thread. Each component getter creates its widget on
 * first call, so init's single call to getJTabbedPane assembles the whole tree. Button, checkbox
 * and combo events go to actionPerformed and slider moves go to stateChanged, which pass settings
 * to PSOCore or copy them into read-only fields. (Re)Set must come before Play, because
 * initilizePSO reads every option and hands PSOCore an upside-down copy of the fitness image.
 * paintPSO draws the swarm off-screen and flips it so y grows upward.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class is the container of the graphical interface and of the execution thread of the PSO algorithm.
 * <br>Buttons, checkboxes and sliders of this class call methods of the execution thread, while the actual code of the
 * PSO algorithm is held by {@link PSOCore}.
 * 
 * @see PSOCore
 */

public class PSOApplet extends Applet implements ActionListener, ChangeListener{

	/**
	 * Required by {@link java.io.Serializable} if the class is to be serialized. 
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * This panel holds the whole applet interface. 
	 */
	private JTabbedPane jTabbedPane = null;
	/**
	 * This panel contains the PSO image and statistic panel.
	 */
	private JPanel jPanelDisplay = null;
	/**
	 * This panel contains the options panel of PSO variable parameter.
	 */
	private JPanel jPanelOptions = null;

	/**
	 * This panel contains the execution buttons of the PSO thread.
	 */
	private JPanel jPanelExecution = null;
	/**
	 * The label for the {@link #jPanelExecution} panel.
	 */
	private JLabel jLabelExecution = null;
	/**
	 * The button to start/continue the execution of the PSO thread in a continuous way.
	 */
	private JButton jButtonPlay = null;
	/**
	 * The button to pause the execution of the PSO thread, or to resume it if it is paused.
	 */
	private JButton jButtonPause = null;
	/**
	 * The button used to step into the execution of the PSO, one iteration at a time. 
	 */
	private JButton jButtonStep = null;
	/**
	 * This button is used to (re)set the PSO execution thread. A running or paused execution is stopped and a new swarm
	 * is created with the selected set of variable parameter values.
	 */
	private JButton jButtonReset = null;
	/**
	 * This panel is the actual area where the swarm is drawn.    
	 */
	private JPanel jPanelPSO = null;
	/**
	 * This panel monitors the PSO execution thread current status and statistics  
	 */
	private JPanel jPanelMonitor = null;
	/**
	 * The label for current iteration in the {@link #jPanelMonitor}
	 */
	private JLabel jLabelIteration = null;
	/**
	 * This text field shows the actual iteration of the PSO execution thread 
	 */
	private JTextField jTextFieldIteration = null;
	/**
	 * The label for best solution iteration in the {@link #jPanelMonitor}
	 */
	private JLabel jLabelBestSolutionIteration = null;
	/**
	 * This text field shows the actual iteration where the last solution change was made 
	 */
	private JTextField jTextFieldBestSolutionIteration = null;
	/**
	 * The label for best solution value in the {@link #jPanelMonitor}
	 */
	private JLabel jLabelBestSolutionValue = null;
	/**
	 * This text field shows the actual best solution value that is known to the PSO execution thread 
	 */
	private JTextField jTextFieldBestSolutionValue = null;
	/**
	 * The label for known best value in the {@link #jPanelMonitor}
	 */
	private JLabel jLabelKnownBestValue = null;
	/**
	 * This text field shows the best KNOWN solution value of the search space, so users can evaluate how close the
	 * swarm is to the best value possible.
	 */
	private JTextField jTextFieldKnownBestValue = null;
	/**
	 * This panel is a simple wrapper to separate the display options wrapper panel and the {@link #jPanelExecution} on the {@link #jPanelDisplay} panel.	
	 */
	private JPanel jPanelWrapper = null;
	/**
	 * A wrapper for the visualization options present in the {@link #jPanelDisplay}.
	 */
	private JPanel jPanelDisplayOptions = null;
	/**
	 * A simple label.
	 */
	private JLabel jLabelDisplayOptions = null;
	/**
	 * A checkbox that determines if the search space image should be displayed behind the swarm.
	 */
	private JCheckBox jCheckBoxShowFitness = null;
	/**
	 * A checkbox that determines if the velocity vectors of the particles should be drawn.
	 */
	private JCheckBox jCheckBoxShowVelocity = null;
	/**
	 * A checkbox that determines if the particle indexes should be drawn.
	 */
	private JCheckBox jCheckBoxIndex = null;

	/**
	 * Holds the two version radio buttons and the inertia weight checkbox side by side, with 40
	 * pixel gaps between them.
	 */
	private JPanel jPanelAlgorithmVersion = null;
	private JLabel jLabelAlgorithmVersion = null;
	/**
	 * Selected by default; its state is passed to PSOCore.initialize as the flag that picks the
	 * global version. actionPerformed keeps it exclusive with the local button by hand.
	 */
	private JRadioButton jRadioButtonOriginalPSO = null;
	private JRadioButton jRadioButtonLocalPSO = null;
	/**
	 * Has no listener, so ticking it changes nothing until the next (Re)Set, when initilizePSO
	 * reads its state.
	 */
	private JCheckBox jCheckBoxInertiaWeight = null;
	private JLabel jLabelAlgorithmParameters = null;
	private JPanel jPanelAlgorithmParameters = null;
	private JLabel jLabelSwarmSize = null;
	/**
	 * Swarm size slider from 1 to 101; its value becomes the first argument of PSOCore.initialize.
	 */
	private JSlider jSliderSwarmSize = null;
	private JLabel jLabelMaximumVelocity = null;
	private JLabel jLabelAccelerationConstant1 = null;
	private JSlider jSliderAccelerationConstant1 = null;
	private JSlider jSliderMaximumVelocity = null;
	private JLabel jLabelAccelerationConstant2 = null;
	private JSlider jSliderAccelerationConstant2 = null;
	private JLabel jLabelInertiaWeight = null;
	private JLabel jLabelNeighbourhoodSize = null;
	/**
	 * Neighbourhood size slider; only its minimum is set, so its maximum stays at the JSlider
	 * default of 100.
	 */
	private JSlider jSliderNeighbourhoodSize = null;
	private JPanel jPanelContainerAlgorithmVersionWrapper = null;
	private JPanel jPanelAlgorithmParametersWrapper = null;
	private JPanel jPanelPositionWrapper = null;
	private JPanel jPanelFitness = null;
	private JPanel jPanelfitnessChooser = null;
	private JLabel jLabelChooseFitness = null;
	/**
	 * Lists itemsFitnessFunctions; its selection decides which image ends up in psoFitnessImage.
	 */
	private JComboBox jComboBoxFitnessFunctions = null;
	private JPanel jPanelFitnessPreview = null;
	private JButton jButtonLoadFitness = null;
	/**
	 * File chooser built on the first LoadImageDialog call and reused for later calls, so its
	 * filter and accessory are set up only once.
	 */
	private JFileChooser fc = null;
	/**
	 * The user's picked image at its loaded size. It stays null until a file is approved, and
	 * actionPerformed checks this to decide whether picking "user selected" must open the file
	 * dialog first.
	 */
	private Image userFitnessPreview = null;
	/**
	 * The currently chosen search space image, drawn in the fitness preview. initilizePSO inverts
	 * it to panel size for the run, so changing it only affects the swarm after the next (Re)Set.
	 */
	private Image psoFitnessImage = null;
	/**
	 * The flipped image that was handed to PSOCore at the last initialization. paintPSO draws it
	 * behind the swarm, so the backdrop always matches the data the run uses, whatever the combo
	 * shows now.
	 */
	private Image psoFitnessExecutingImage = null;
	/**
	 * Must equal the position of "user selected" in itemsFitnessFunctions, which is the seventh of
	 * its seven entries.
	 */
	private final int USER_SELECTED_INDEX = 6;
	
	/**
	 * Entries before "user selected" double as file names: choosing "1-smudge" loads
	 * pso_default_images/1-smudge.png relative to the applet's document base.
	 */
	private String [] itemsFitnessFunctions = {"1-smudge","2-noisy", "3-disperse", "4-multicolor", "5-black_and_white", "6-hard_to_solve", "user selected"};
	/**
	 * Labels for every color combo. A combo's selected index is used directly as an index into
	 * visualColors, so the two arrays must keep the same order and the same length of nine.
	 */
	private String [] visualColorsStrings = {"Red", "Green", "Blue", "Yellow", "Cyan", "Magenta", "Orange", "White", "Black"};
	/**
	 * Looked up by combo index in paintPSO. For example, index 3 shows "Yellow" and draws
	 * Color.YELLOW.
	 */
	private Color [] visualColors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.ORANGE, Color.WHITE, Color.BLACK};
	
	private String [] itemsNeighbourhoodType = {"index", "euclidean"};
	/**
	 * Created in init with a reference to this applet. Its execution state (UNINITIALIZED,
	 * INITIALIZED, RUNNING, PAUSED, FINISHED) drives every control branch in actionPerformed.
	 */
	private PSOCore psoAlgorithm;
	/**
	 * A new Thread is made each time Play starts a run, because a Java Thread can only be started
	 * once.
	 */
	private Thread psoExecutionThread;
	/**
	 * True from init until the first (Re)Set, which then runs initilizePSO a second time.
	 */
	private boolean firstInitialization;
	/**
	 * Changed only by the plus and minus buttons in steps of 0.1, starting at 1.0. It is passed
	 * unrounded to PSOCore.initialize, while the text field shows it rounded to two decimals.
	 */
	private double inertiaWeight;
	private JPanel jPanelWrapperPSwarm = null;
	/**
	 * Read-only mirror of the swarm size slider, kept in step by stateChanged.
	 */
	private JTextField jTextFieldPSwarm = null;
	private JPanel jPanelWrapperPMaximumVelocity = null;
	private JTextField jTextFieldPMaximumVelocity = null;
	private JPanel jPanelWrapperPAccelerationConstant1 = null;
	private JTextField jTextFieldPAccelerationConstant1 = null;
	private JPanel jPanelWrapperPAccelerationConstant2 = null;
	private JTextField jTextFieldPAccelerationConstant2 = null;
	private JPanel jPanelWrapperPInertiaWeight = null;
	private JTextField jTextFieldPInertiaWeight = null;
	private JPanel jPanelWrapperPNeighbourhoodSize = null;
	/**
	 * Read-only mirror of the neighbourhood size slider.
	 */
	private JTextField jTextFieldPNeighbourhoodSize = null;
	private JPanel jPanelWrapperPNumberOfIterations = null;
	private JLabel jLabelNumberOfIterations = null;
	private JTextField jTextFieldNumberOfIterations = null;
	/**
	 * Number of iterations slider, from 1 to 10001 with a default of 3000; its value is passed to
	 * initialize.
	 */
	private JSlider jSliderNumberOfIterations = null;
	/**
	 * Despite its name, its value is a delay handed to PSOCore.setSimulationDelay, from 20 to
	 * 3020, labelled in the interface as milliseconds.
	 */
	private JSlider jSliderSimulationSpeed = null;
	private JPanel jPanelCheckboxes = null;
	private JPanel jPanelSpeed = null;
	/**
	 * When ticked, paintPSO draws both the current best solutions and the best known solutions.
	 */
	private JCheckBox jCheckBoxShowSolutions = null;
	private JLabel jLabelSimulationDelay = null;
	private JPanel jPanelWrapperLabel = null;
	private JButton jButtonInertiaPlus = null;
	private JPanel jPanelInertiaWeightModWrapper = null;
	private JButton jButtonInertiaLess = null;
	private JPanel jPanelFitnessWrapper = null;
	private JPanel jPanelfitnessCalculation = null;
	private JLabel jLabelChooseFitnessCalculation = null;
	/**
	 * Its selected index, not its text, is passed to initialize as the fitness calculation method.
	 */
	private JComboBox jComboBoxFitnessCalculation = null;
	private JButton jButtonStop = null;
	private JPanel jPanelVisual = null;
	private JLabel jLabelAlgorithmVisual = null;
	private JPanel jPanelVisualOptionsWrapper = null;
	private JLabel jLabelParticleColor = null;
	private JPanel jPanelOptionWrapperParticle = null;
	/**
	 * The four combos below all list visualColorsStrings, and each has its own default color.
	 */
	private JComboBox jComboBoxParticleColor = null;
	private JPanel jPanelOptionWrapperVelocity = null;
	private JLabel jLabelVelocityColor = null;
	private JComboBox jComboBoxVelocityColor = null;
	private JPanel jPanelOptionWrapperSolution = null;
	private JLabel jLabelSolutionColor = null;
	private JComboBox jComboBoxSolutionColor = null;
	private JPanel jPanelOptionWrapperIndexes = null;
	private JLabel jLabelIndexesColor = null;
	private JComboBox jComboBoxIndexesColor = null;
	/**
	 * Puts the PSO drawing panel in the centre and the statistics monitor to its east.
	 */
	private JPanel jPanelPSOWrapper = null;
	
	private JPanel jPanelWrapperIteration = null;
	private JPanel jPanelWrapperBestSolutionIteration = null;
	private JPanel jPanelWrapperBestSolutionValue = null;
	private JPanel jPanelWrapperKnownBestValue = null;
	private JPanel jPanelOptionWrapperBestSolution = null;
	private JLabel jLabelBestKnownSolutionColor = null;
	/**
	 * Picks the color of the plus-shaped marks that paintPSO draws for PSOCore's best known
	 * solutions.
	 */
	private JComboBox jComboBoxBestKnownSolutionColor = null;

	/**
	 *  This is the default constructor
	 */
	public PSOApplet() {
		super();
		// Set before init so that getJTextFieldPInertiaWeight, run while the tabs are built, shows
		// 1.0.
		inertiaWeight = 1.0;
	}


	/**
	 * This method initializes this 
	 */
	public void init() {
		// A one-row grid makes the tabbed pane, the applet's only child, fill the whole applet.
		GridLayout gridLayout = new GridLayout();
		gridLayout.setRows(1);
		this.setLayout(gridLayout);
		this.setSize(655, 685);
		// This single call builds every tab and widget through the chain of lazy getters. It also
		// fires a synthetic fitness-combo event, all before psoAlgorithm exists.
		this.add(getJTabbedPane(), null);
		//initialize the algorithm execution component and regulate the drawing speed
		psoAlgorithm = new PSOCore(this);
		// stateChanged only forwards later slider moves, so the starting value of 600 has to be
		// passed in by hand here.
		psoAlgorithm.setSimulationDelay(getJSliderSimulationSpeed().getValue());
		// This thread is never started here; Play replaces it with a fresh one when a run begins.
		psoExecutionThread = new Thread(psoAlgorithm);
		// Makes the first (Re)Set run initilizePSO twice.
		firstInitialization = true;
	}


	/**
	 * Handles every button, checkbox, radio button and fitness combo by comparing the event source
	 * with the lazily built components. Each getter returns the same instance after its first
	 * call, so these identity checks hold.
	 */
	public void actionPerformed(ActionEvent e) {
		Object source = e.getSource();
		// If the dialog is approved, selecting the user slot goes back through the combo branch,
		// which scales the new image into psoFitnessImage and redraws.
		if(source == getJButtonLoadFitness()){
			System.out.println("Load fitness image pressed.");
			if(LoadImageDialog())
				jComboBoxFitnessFunctions.setSelectedIndex(USER_SELECTED_INDEX);
			//the previous command generates an event, so abandon this one without finishing it
		}else if(source == getJComboBoxFitnessFunctions()){
			// The "user selected" entry has no file of its own, so its image comes from
			// userFitnessPreview or from a fresh dialog.
			if(jComboBoxFitnessFunctions.getSelectedIndex() == USER_SELECTED_INDEX){
				// user selected
				if(userFitnessPreview == null){
					//if no user selected image, let him pick one
					if(!LoadImageDialog()){
						//cancelled. do the default
						jComboBoxFitnessFunctions.setSelectedIndex(0);
						// After a cancelled dialog the combo is put back on its first entry, and
						// that entry's default image is loaded explicitly here.
						psoFitnessImage = getImage(getDocumentBase(),"pso_default_images/"+jComboBoxFitnessFunctions.getSelectedItem()+".png");
					}
				}else{
					// Scales the image to the PSO panel's current size, for example 500 by 500, so
					// the preview and a later inversion cover the panel exactly.
					psoFitnessImage = userFitnessPreview.getScaledInstance(getJPanelPSO().getWidth(), getJPanelPSO().getHeight(), Image.SCALE_DEFAULT);
				}
			}else
				psoFitnessImage = getImage(getDocumentBase(),"pso_default_images/"+jComboBoxFitnessFunctions.getSelectedItem()+".png");
			// Repaints the applet so the fitness preview shows the new choice at once.
			updateGraphics();
		}else if(source == getJRadioButtonOriginalPSO()){
			// The two radio buttons are not in a ButtonGroup, so selecting one clears the other
			// here. Only the click that selects a button is acted on.
			if(getJRadioButtonOriginalPSO().isSelected()){
				jRadioButtonOriginalPSO.setSelected(true);
				jRadioButtonLocalPSO.setSelected(false);
			}
		}else if (source == getJRadioButtonLocalPSO()){
			if(getJRadioButtonLocalPSO().isSelected()){
				jRadioButtonLocalPSO.setSelected(true);
				jRadioButtonOriginalPSO.setSelected(false);
			}
		}else if(source == getJCheckBoxShowFitness() || source == getJCheckBoxIndex() || source == getJCheckBoxShowVelocity() || source == getJCheckBoxShowSolutions()){
			// The display checkboxes have no state of their own in this class; paintPSO reads them
			// on every draw, so redrawing is all that is needed.
			paintPSO();
		}else if(source == getJButtonReset()){
			//check whether PSO is running and stop it
			stopExecution();
			boolean localInit = false;
			// Keeps calling initilizePSO until one call completes without a NullPointerException.
			// A failing call leaves localInit false, so the loop tries again.
			while(!localInit){
				try{
					initilizePSO();
					localInit = true;  //no exception was thrown, PSO was initialized correctly
					if(firstInitialization){
						//the very first initialization is done a second time
						firstInitialization = false;
						// Only the very first (Re)Set reaches this second call, because the flag
						// was cleared just before it.
						initilizePSO();
						localInit = true;
					}
				}catch(NullPointerException ex){
					//the applet is not ready yet, try again
				}
				
			}
			// Options tabs disabled by an earlier Play are unlocked, and all four run controls are
			// enabled for the new swarm.
			enableAllTabs();
			setExecutingButtons();
		}else if(source == getJButtonStop()){
			// After Stop only (Re)Set stays enabled, so another run needs a fresh initialization.
			stopExecution();
			enableAllTabs();
			setUninitializedButtons();
		}else if(source == getJButtonPlay()){
			// Play starts a thread only from INITIALIZED and wakes it only from PAUSED. In RUNNING
			// or FINISHED a press does nothing.
			if(psoAlgorithm.getExecutionState() == PSOCore.State.INITIALIZED){
				//first start
				disableOptionTabs();
				// A new Thread wraps the same PSOCore, because a thread that has already run
				// cannot be started again.
				psoExecutionThread = new Thread(psoAlgorithm);
				psoExecutionThread.start();
			}else if(psoAlgorithm.getExecutionState() == PSOCore.State.PAUSED){
				//wakeup the thread
				psoAlgorithm.unPause();
			}
		}else if(source == getJButtonPause()){
			// The same button toggles: from PAUSED it resumes, and from any other state it asks
			// PSOCore to pause.
			if(psoAlgorithm.getExecutionState() == PSOCore.State.PAUSED){
				psoAlgorithm.unPause();
			}else{
				psoAlgorithm.pause();
			}
		}else if(source == getJButtonStep()){
			//if the algorithm is running in play/continuous mode, pause it, then step
			if(psoAlgorithm.getExecutionState() == PSOCore.State.RUNNING){
				// Waits in a tight loop until the worker confirms PAUSED, so the manual step below
				// never overlaps an iteration the worker is still doing.
				psoAlgorithm.pause();
				while(!(psoAlgorithm.getExecutionState() == PSOCore.State.PAUSED));
			}
			//step
			if(psoAlgorithm.getExecutionState() != PSOCore.State.UNINITIALIZED){
				psoAlgorithm.psoStep();
			}
			//remain in paused state
		}else if(source == getJButtonInertiaLess()){
			// Lowers the weight by exactly 0.1 per press, for example from 1.0 to 0.9. Repeated
			// steps accumulate binary rounding error. The field shows the rounded value, while
			// initilizePSO passes on the unrounded field.
			inertiaWeight -= 0.1;
			jTextFieldPInertiaWeight.setText(roundTwoDecimals(inertiaWeight)+"");
			System.out.println(roundTwoDecimals(inertiaWeight)+"");
		}else if(source == getJButtonInertiaPlus()){
			// Mirror of the minus button: 1.0 becomes 1.1, and the field shows the value rounded
			// by roundTwoDecimals.
			inertiaWeight += 0.1;
			jTextFieldPInertiaWeight.setText(roundTwoDecimals(inertiaWeight)+"");
			System.out.println(roundTwoDecimals(inertiaWeight)+"");
		}
	}

	/**
	 * Cancels only a PAUSED or RUNNING run and then busy-waits until PSOCore reports FINISHED. In
	 * any other state it returns at once.
	 */
	private void stopExecution() {

		if(psoAlgorithm.getExecutionState() == PSOCore.State.PAUSED || psoAlgorithm.getExecutionState() == PSOCore.State.RUNNING){
			psoAlgorithm.cancel();
			//wait for the execution thread to finish
			while(!(psoAlgorithm.getExecutionState() == PSOCore.State.FINISHED));
		}
	}
	
	/**
	 * Disables Play, Pause, Step and Stop but leaves (Re)Set alone, so (Re)Set is the only way out
	 * of this state.
	 */
	public synchronized void setUninitializedButtons(){
		getJButtonPlay().setEnabled(false);
		getJButtonPause().setEnabled(false);
		getJButtonStep().setEnabled(false);
		getJButtonStop().setEnabled(false);
	}
	
	/**
	 * Enables the four run controls. Like the other public helpers it synchronizes on the applet,
	 * the same lock used by the update methods.
	 */
	public synchronized void setExecutingButtons(){
		getJButtonPlay().setEnabled(true);
		getJButtonPause().setEnabled(true);
		getJButtonStep().setEnabled(true);
		getJButtonStop().setEnabled(true);
	}
	
	public synchronized void enableAllTabs(){
		// Turns every tab back on, including any added after the four built in getJTabbedPane.
		for (int i = 0; i < getJTabbedPane().getTabCount(); i++) {
			getJTabbedPane().setEnabledAt(i, true);
		}
	}
	
	public synchronized void disableOptionTabs(){
		//the first tab, the display, stays enabled
		for (int i = 1; i < getJTabbedPane().getTabCount(); i++) {
			getJTabbedPane().setEnabledAt(i, false);
		}
	}

	/**
	 * Reads the PSO panel's current size and inverts the fitness image to exactly that size. It
	 * then passes every option to PSOCore.initialize and redraws. Only the width is passed next to
	 * the image; the acceleration constants are the raw integer slider values, 2 by default.
	 */
	private void initilizePSO() {
		final int w = getJPanelPSO().getWidth();
		final int h = getJPanelPSO().getHeight();
		// The flipped image puts pixel (0,0) at the bottom left, in line with the upward y axis
		// used when the swarm is drawn.
		final Image inverted = getInverted(psoFitnessImage,w,h);
		psoAlgorithm.initialize(getJSliderSwarmSize().getValue(),inverted,w,getJSliderMaximumVelocity().getValue(),
				getJRadioButtonOriginalPSO().isSelected(), getJCheckBoxInertiaWeight().isSelected(),//select PSO version
				inertiaWeight, getJSliderAccelerationConstant1().getValue(),
				getJSliderAccelerationConstant2().getValue(), getJSliderNeighbourhoodSize().getValue(),
				getJSliderNumberOfIterations().getValue(),getJComboBoxFitnessCalculation().getSelectedIndex());//get fitness calculation method
		// Kept so that paintPSO draws the very image the run was given, not whatever the fitness
		// combo now shows.
		psoFitnessExecutingImage = inverted;
		paintPSO();
		
	}


	/**
	 * Copies each slider's value into its read-only text field. JSlider fires while the knob is
	 * dragged, so the field follows the knob continuously.
	 */
	public void stateChanged(ChangeEvent event) {
		//when any of the sliders change value, update the label to reflect it
		Object source = event.getSource();
		if(source == getJSliderSwarmSize()){
			jTextFieldPSwarm.setText(jSliderSwarmSize.getValue()+"");
		}else if(source == getJSliderMaximumVelocity()){
			jTextFieldPMaximumVelocity.setText(jSliderMaximumVelocity.getValue()+"");
		}else if(source == getJSliderAccelerationConstant1()){
			jTextFieldPAccelerationConstant1.setText(getJSliderAccelerationConstant1().getValue()+"");
		}else if(source == getJSliderAccelerationConstant2()){
			jTextFieldPAccelerationConstant2.setText(getJSliderAccelerationConstant2().getValue()+"");
		}else if(source == getJSliderNeighbourhoodSize()){
			jTextFieldPNeighbourhoodSize.setText(getJSliderNeighbourhoodSize().getValue()+"");
		}else if(source == getJSliderNumberOfIterations()){
			jTextFieldNumberOfIterations.setText(getJSliderNumberOfIterations().getValue()+"");
		}else if(source == getJSliderSimulationSpeed()){
			// The delay is forwarded straight to PSOCore even during a run, so speed changes take
			// effect without a (Re)Set.
			psoAlgorithm.setSimulationDelay(getJSliderSimulationSpeed().getValue());
		}
	}

	/**
	 * This method must be used by threads in order to redraw the JPanel that's responsible for the Applet's graphics.
	 */
	public synchronized void updateGraphics(){
		// Goes through update with the applet's current Graphics, which ends up in paint, so the
		// preview and the swarm are both redrawn.
		update(getGraphics());
	}
	
	/**
	 * Writes the iteration number into the monitor field as plain text, for example 42 becomes
	 * "42".
	 */
	public synchronized void updateCurrentIteration(int cur){
		jTextFieldIteration.setText(cur+"");
	}
	/**
	 * A double becomes text by string concatenation, so 12.5 shows as "12.5" with no rounding.
	 */
	public synchronized void updateBestValue(double best){
		jTextFieldBestSolutionValue.setText(best+"");
	}
	/**
	 * Shows the iteration at which the best solution last changed.
	 */
	public synchronized void updateBestValueIteration(int curIter){
		jTextFieldBestSolutionIteration.setText(curIter+"");
	}
	/**
	 * Shows the best value known for the search space, so the user can compare it with the swarm's
	 * best.
	 */
	public synchronized void updateBestKnownValue(double knownBest){
		jTextFieldKnownBestValue.setText(knownBest+"");
	}
	
	/**
	 * Draws the whole swarm scene into a BufferedImage and copies it, flipped, onto the PSO panel.
	 * Particle indexes are then written straight onto the panel. It draws only while the Display
	 * tab is the one selected.
	 */
	public void paintPSO(){
		// Before the first (Re)Set PSOCore has no particles, so nothing is drawn and the panel
		// keeps its black background.
		if(psoAlgorithm.getExecutionState() == PSOCore.State.UNINITIALIZED)
			//do nothing
			return;

		// When another tab is showing, the PSO panel is hidden, so drawing is skipped; paint calls
		// this again when the user switches back.
		if(jTabbedPane.getSelectedComponent() == getJPanelDisplay()){
			// BufferedImage rejects a zero width or height, so this step relies on the panel
			// having been laid out.
			int w = jPanelPSO.getWidth();
			int h = jPanelPSO.getHeight();
			//draw into an off-screen image first, then copy it to the panel

			BufferedImage bi = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
			
			Graphics2D g = bi.createGraphics();
			g.setColor(Color.black);
			// Black background first, so anything below the optional fitness image and markers
			// stays black.
			g.fillRect(0, 0, jPanelPSO.getWidth(), jPanelPSO.getHeight());

			if(psoFitnessExecutingImage != null && getJCheckBoxShowFitness().isSelected()){
				// Scaled into the full panel area; with the checkbox off the swarm is drawn on
				// plain black.
				g.drawImage(psoFitnessExecutingImage, 0, 0, w, h, this);
			}

			
			//velocity
			if(getJCheckBoxShowVelocity().isSelected()){
				// Velocity arrows go from each particle's position to position plus velocity, with
				// 30 degree heads and 10 pixel sides, so a velocity of (5,0) gives an arrow five
				// pixels long pointing right.
				g.setColor(visualColors[jComboBoxVelocityColor.getSelectedIndex()]);
				//arrow angle and size
				double arrowAngle = Math.toRadians(30.0d);
				int arrowLength = 10;
				for(ParticleInformation particle : psoAlgorithm.getParticlePositions())
					drawArrow(g,particle.getX(),particle.getY(),(particle.getX()+particle.getVX()),(particle.getY()+particle.getVY()),arrowAngle,arrowLength);
			}

			//here the best solutions are drawn
			
			if(jCheckBoxShowSolutions.isSelected()){
				g.setColor(visualColors[jComboBoxSolutionColor.getSelectedIndex()]);
				// In local mode each neighbourhood best gets its own X. In global mode there is a
				// single X at the global best, whose coordinates are truncated to int.
				if(!psoAlgorithm.isExecutingGlobal()){
					//local PSO  so draw each neighbourhood best
					//get solutions
					for(Solution s: psoAlgorithm.getLocalSolutions()){
						// Two diagonals spanning 8 by 8 pixels form an X centred on the solution.
						// At (100,50) they run from (96,46) to (104,54) and from (96,54) to
						// (104,46).
						g.drawLine(s.getX()-4, s.getY()-4, s.getX()+4, s.getY()+4);
						g.drawLine(s.getX()-4, s.getY()+4, s.getX()+4, s.getY()-4);
					}
				}else{ //global
					g.drawLine((int)psoAlgorithm.getGlobalBestX()-4, (int)psoAlgorithm.getGlobalBestY()-4, (int)psoAlgorithm.getGlobalBestX()+4, (int)psoAlgorithm.getGlobalBestY()+4);
					g.drawLine((int)psoAlgorithm.getGlobalBestX()-4, (int)psoAlgorithm.getGlobalBestY()+4, (int)psoAlgorithm.getGlobalBestX()+4, (int)psoAlgorithm.getGlobalBestY()-4);
				}
			}
			
			
			
			// The same Solution(s) checkbox also turns on the best known solutions, drawn in their
			// own color.
			if(jCheckBoxShowSolutions.isSelected()){
				g.setColor(visualColors[getJComboBoxBestKnownSolutionColor().getSelectedIndex()]);
				//get solutions
				for(Solution s: psoAlgorithm.getBestKnownSolutions()){
					// A horizontal and a vertical stroke make a plus sign, which tells these marks
					// apart from the X marks above.
					g.drawLine(s.getX()-4, s.getY(), s.getX()+4, s.getY());
					g.drawLine(s.getX(), s.getY()+4, s.getX(), s.getY()-4);
				}
			}
			
			//particles
			g.setColor(visualColors[jComboBoxParticleColor.getSelectedIndex()]);
			
			for(ParticleInformation particle : psoAlgorithm.getParticlePositions()){
				// Each particle is a single pixel, drawn last among the buffered layers so arrows
				// and markers don't cover it.
				g.fillRect(particle.getX(), particle.getY(), 1, 1);
			}
			// Text and the final copy go straight to the panel's Graphics, not into the buffer.
			Graphics panelg = jPanelPSO.getGraphics();

			// The source corners run from row h up to row 0, so the buffer is flipped vertically
			// on the way to the panel and the bottom-left PSO origin ends up at the lower left of
			// the screen. The destination spans the whole w by h panel.
			panelg.drawImage(bi, 0, 0, w, h, 0, h, w, 0, null);
			
			
			//indexes
			if(getJCheckBoxIndex().isSelected()){
				// Indexes are drawn after the flip so the text reads the right way up. Their y is
				// converted by hand: with h of 500, a particle at y 10 gets its label at y 491.
				panelg.setColor(visualColors[jComboBoxIndexesColor.getSelectedIndex()]);
				for(ParticleInformation particle : psoAlgorithm.getParticlePositions()){
					panelg.drawString(""+particle.getIndex(), particle.getX()+1, h-particle.getY()+1);
				}
			}
			// Both Graphics objects were obtained in this method, so both are released here once
			// drawing is done.
			g.dispose();
			panelg.dispose();
		}
		
	}

	/**
	 * Re-draws the given image upside down, so that its origin (0,0) lies in the bottom left corner as the PSO
	 * coordinates assume.
	 * @param img the image to invert
	 * @param w the width of the result
	 * @param h the height of the result
	 * @return the inverted image
	 */
	public Image getInverted(Image img, int w, int h){
		// Uses the RGB buffer type, so any transparency in the source image is lost.
		BufferedImage bi = new BufferedImage(w,h,BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bi.createGraphics();
		// Destination (0,0)-(w,h) with source (0,h)-(w,0) mirrors the rows. Source corners are in
		// the image's own pixels, so only its top-left w by h region is used.
		g.drawImage(img, 0, 0, w, h, 0, h, w, 0, null);
		return bi;
		
	}

	/**
	 * super.paint draws the child components first; the preview image and swarm are then drawn
	 * over them.
	 */
	public void paint(Graphics g){
		super.paint(g);
		//print the original image
		if(psoFitnessImage != null && jTabbedPane.getSelectedComponent() == getJPanelFitness())
			jPanelFitnessPreview.getGraphics().drawImage(psoFitnessImage, 0, 0, jPanelFitnessPreview.getWidth(), jPanelFitnessPreview.getWidth(), this);
		// paintPSO does its own tab and state checks, so it is safe to call on every paint.
		paintPSO();
		
		
		// Writes the current PSO panel size to the console on every paint.
		System.out.println("PSO panel size, h:"+getJPanelPSO().getHeight()+"  w:"+getJPanelPSO().getWidth());
	}

	/**
	 * Draws a line from (px,py) to (endx,endy) with an arrow head at its end.
	 * @param g the graphics to draw on
	 * @param px start x
	 * @param py start y
	 * @param endx end x
	 * @param endy end y
	 * @param arrowAngle angle between the line and each side of the arrow head, in radians
	 * @param arrowLength length of each side of the arrow head
	 */
	private void drawArrow(Graphics g, int px, int py, int endx, int endy, double arrowAngle, int arrowLength)
	{
		// Works out the line's direction, then draws the two head strokes from the end point at
		// plus and minus arrowAngle, turned back by pi. Coordinates are truncated to int. From
		// (0,0) to (10,0) at 30 degrees with length 10, the heads end at (2,-5) and (2,5).
		double lengthx = endx - px;
		double lengthy = endy - py;

		// acos only gives angles from 0 to pi, so it cannot tell upward from downward lines alone.
		// A zero-length vector gives 0/0, a NaN angle and head offsets that cast to 0.
		double angle = Math.acos(lengthx / Math.sqrt(lengthx * lengthx + lengthy * lengthy));
		// When the line points toward negative y, the angle is mirrored to 2*pi minus the acos
		// result, which covers the lower half-turn.
		if (endy - py < 0)
			angle = Math.PI + (Math.PI - angle);

		// Adding pi minus arrowAngle turns each stroke back along the line. The first stroke sits
		// on one side and the next pair of lines places the second on the other.
		int endArrowx = endx + (int) (Math.cos(angle + arrowAngle - Math.PI) * arrowLength);
		int endArrowy = endy + (int) (Math.sin(angle + arrowAngle - Math.PI) * arrowLength);
		int end2Arrowx = endx + (int) (Math.cos(angle - arrowAngle - Math.PI) * arrowLength);
		int end2Arrowy = endy + (int) (Math.sin(angle - arrowAngle - Math.PI) * arrowLength);

		// The shaft is drawn first, then the two head strokes from its end point.
		g.drawLine(px, py, endx, endy);
		g.drawLine(endx, endy, endArrowx, endArrowy);
		g.drawLine(endx, endy, end2Arrowx, end2Arrowy);
	}

	/**
	 * Shows the file chooser and, on approval, loads the file into userFitnessPreview and sets
	 * psoFitnessImage to a copy scaled to the PSO panel. It returns true only when a file was
	 * approved and its path resolved without IOException.
	 */
	private boolean LoadImageDialog() {
		boolean accepted = false;
		if (fc == null) {
			// Set up once with the ImageFilter, ImageFileView and ImagePreview helpers. Turning
			// off the accept-all filter leaves the added filter as the only choice.
			fc = new JFileChooser();
			//add an image filter and the preview pane
			fc.addChoosableFileFilter(new ImageFilter());
			fc.setAcceptAllFileFilterUsed(false);
			fc.setFileView(new ImageFileView());
			fc.setAccessory(new ImagePreview(fc));
		}

		//Show it.
		int returnVal = fc.showDialog(PSOApplet.this, "Attach");

		//Process the results.
		if (returnVal == JFileChooser.APPROVE_OPTION) {
			File file = fc.getSelectedFile();
			try {
				// Toolkit.getImage can return the same Image for a path it has already loaded, so
				// picking the same file again may not reread it from disk.
				userFitnessPreview = Toolkit.getDefaultToolkit().getImage(file.getCanonicalPath());
				// Scaled to the panel size at the moment of loading; a later panel resize does not
				// rescale this copy.
				psoFitnessImage = userFitnessPreview.getScaledInstance(getJPanelPSO().getWidth(), getJPanelPSO().getHeight(), Image.SCALE_DEFAULT);
				// Set only after both image calls return, so an IOException from getCanonicalPath
				// leaves the result false.
				accepted = true;

			} catch (IOException e) {
				System.out.println("Exception when loading the image, problem with file path?");
				e.printStackTrace();
			}

			// The chosen file name is printed even when loading failed.
			System.out.println("Fitness selection: " + file.getName()+".");
		} else {
			System.out.println("Fitness selection cancelled by user.");
		}
		//Reset the file chooser for the next time it's shown.
		fc.setSelectedFile(null);
		// Callers switch the combo to the user slot only when this is true.
		return accepted;
	}

	/**
	 * Rounds to two decimals through Math.round on the value times 100, which rounds halves
	 * upward. 0.7999999999999999 becomes 79.99999999999999, rounds to 80, and returns 0.8. -0.125
	 * becomes -12.5, rounds to -12, and returns -0.12.
	 */
	private double roundTwoDecimals(double d) {
		// Zero, including -0.0, comes back as 0.0, so the field never shows "-0.0".
		if(d == 0)
			return 0d;
		return Math.round(d*100)/100d;
	}


	/**
	 * This method initializes jTabbedPane	
	 * 	
	 * @return javax.swing.JTabbedPane	
	 */
	private JTabbedPane getJTabbedPane() {
		// Tab order matters: disableOptionTabs treats index 0 as the Display tab that stays
		// enabled, and locks Parameters, Fitness & Search Space and Visual at indexes 1 to 3.
		if (jTabbedPane == null) {
			jTabbedPane = new JTabbedPane();
			jTabbedPane.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
			jTabbedPane.setSize(new Dimension(519, 805));
			jTabbedPane.setPreferredSize(new Dimension(519, 805));
			jTabbedPane.addTab("Display", null, getJPanelDisplay(), null);
			jTabbedPane.addTab("Parameters", null, getJPanelOptions(), null);
			jTabbedPane.addTab("Fitness & Seach Space", null, getJPanelFitness(), null);
			jTabbedPane.addTab("Visual", null, getJPanelVisual(), null);
			// A synthetic event with the fitness combo as its source runs the combo branch of
			// actionPerformed, which loads the first default image and redraws. jTabbedPane is
			// already assigned, so paint's tab checks can reach it.
			actionPerformed(new ActionEvent(getJComboBoxFitnessFunctions(), -1, ""));
		}
		return jTabbedPane;
	}

	/**
	 * This method initializes jPanelDisplay	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDisplay() {
		if (jPanelDisplay == null) {
			// Five pixels of vertical gap separate the options and controls block at the top from
			// the drawing area below.
			BorderLayout borderLayoutDisplay = new BorderLayout();
			borderLayoutDisplay.setVgap(5);
			jPanelDisplay = new JPanel();
			jPanelDisplay.setLayout(borderLayoutDisplay);
			jPanelDisplay.setName("");
			jPanelDisplay.add(getJPanelWrapper(), BorderLayout.NORTH);
			// The PSO panel and the monitor are added as one EAST block through
			// getJPanelPSOWrapper.
			jPanelDisplay.add(getJPanelPSOWrapper(), BorderLayout.EAST);
		}
		return jPanelDisplay;
	}

	/**
	 * This method initializes jPanelOptions	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOptions() {
		if (jPanelOptions == null) {
			//this layout has the objective to group particular options spatially and in the same panel
			BorderLayout borderLayout = new BorderLayout();
			borderLayout.setHgap(0);
			borderLayout.setVgap(40);
			// These two labels are created here, not in their own getters.
			// getJPanelWrapperPMaximumVelocity and getJPanelContainerAlgorithmVersionWrapper add
			// them later, and adding a null component would throw, so this code must run first.
			jLabelMaximumVelocity = new JLabel();
			jLabelMaximumVelocity.setText("Maximum Velocity:");
			jLabelAlgorithmVersion = new JLabel();
			jLabelAlgorithmVersion.setText("PSO Version");
			jLabelAlgorithmVersion.setFont(new Font("Dialog", Font.BOLD, 14));
			jLabelAlgorithmVersion.setPreferredSize(new Dimension(72, 16));
			jPanelOptions = new JPanel();
			jPanelOptions.setLayout(borderLayout);
			jPanelOptions.setPreferredSize(new Dimension(72, 96));
			// The version choice sits at the top and the parameter sliders fill the rest, with 40
			// pixels between them.
			jPanelOptions.add(getJPanelContainerAlgorithmVersionWrapper(), BorderLayout.NORTH);
			jPanelOptions.add(getJPanelAlgorithmParametersWrapper(), BorderLayout.CENTER);
		}
		return jPanelOptions;
	}

	/**
	 * This method initializes jPanelExecution	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelExecution() {
		if (jPanelExecution == null) {
			// Left-aligned flow with 16 pixel gaps keeps the label and the five buttons in one row
			// when the width allows.
			FlowLayout flowLayout = new FlowLayout();
			flowLayout.setAlignment(FlowLayout.LEFT);
			flowLayout.setHgap(16);
			jLabelExecution = new JLabel();
			jLabelExecution.setText("Control:");
			jLabelExecution.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jLabelExecution.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelExecution.setHorizontalTextPosition(SwingConstants.LEFT);
			jLabelExecution.setFont(new Font("Dialog", Font.BOLD, 14));
			jLabelExecution.setComponentOrientation(ComponentOrientation.UNKNOWN);
			jPanelExecution = new JPanel();
			jPanelExecution.setLayout(flowLayout);
			jPanelExecution.setBackground(new Color(238, 238, 238));
			jPanelExecution.setComponentOrientation(ComponentOrientation.UNKNOWN);
			jPanelExecution.add(jLabelExecution, null);
			// Only (Re)Set starts enabled; the other four wait for setExecutingButtons after the
			// first initialization.
			jPanelExecution.add(getJButtonReset(), null);
			jPanelExecution.add(getJButtonPlay(), null);
			jPanelExecution.add(getJButtonStep(), null);
			jPanelExecution.add(getJButtonPause(), null);
			jPanelExecution.add(getJButtonStop(), null);
		}
		return jPanelExecution;
	}

	/**
	 * This method initializes jButtonPlay	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonPlay() {
		if (jButtonPlay == null) {
			jButtonPlay = new JButton();
			jButtonPlay.setText("Play");
			// Disabled until a (Re)Set has initialized PSOCore, because a Play press before that
			// would find PSOCore in a state it doesn't act on.
			jButtonPlay.setEnabled(false);
			jButtonPlay.addActionListener(this);
		}
		return jButtonPlay;
	}

	/**
	 * This method initializes jButtonPause	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonPause() {
		if (jButtonPause == null) {
			jButtonPause = new JButton();
			jButtonPause.setText("Pause");
			// Starts disabled; setExecutingButtons turns it on after (Re)Set.
			jButtonPause.setEnabled(false);
			jButtonPause.addActionListener(this);
		}
		return jButtonPause;
	}

	/**
	 * This method initializes jButtonStep	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonStep() {
		if (jButtonStep == null) {
			jButtonStep = new JButton();
			jButtonStep.setText("Step");
			// Starts disabled for the same reason as Play and Pause.
			jButtonStep.setEnabled(false);
			jButtonStep.addActionListener(this);
		}
		return jButtonStep;
	}

	/**
	 * This method initializes jButtonReset	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonReset() {
		if (jButtonReset == null) {
			jButtonReset = new JButton();
			// The only run control that starts enabled and that no code in this class ever
			// disables.
			jButtonReset.setText("(Re)Set");
			jButtonReset.addActionListener(this);
		}
		return jButtonReset;
	}

	/**
	 * This method initializes jPanelPSO	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelPSO() {
		if (jPanelPSO == null) {
			// Nothing is added to this panel; paintPSO draws on it directly through getGraphics.
			GridLayout gridLayoutPSO = new GridLayout();
			gridLayoutPSO.setRows(1);
			jPanelPSO = new JPanel();
			jPanelPSO.setBackground(Color.black);
			// 500 by 500 matches the fitness preview panel, so both show the search space at the
			// same size.
			jPanelPSO.setPreferredSize(new Dimension(500, 500));
			jPanelPSO.setLayout(gridLayoutPSO);
		}
		return jPanelPSO;
	}

	/**
	 * This method initializes jPanelMonitor	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelMonitor() {
		if (jPanelMonitor == null) {
			// The four monitor labels are created here, before the wrapper getters below add them,
			// because adding a null label would throw.
			jLabelKnownBestValue = new JLabel();
			jLabelKnownBestValue.setText("Known Best Value:");
			jLabelKnownBestValue.setVerticalTextPosition(SwingConstants.CENTER);
			jLabelKnownBestValue.setVerticalAlignment(SwingConstants.BOTTOM);
			jLabelKnownBestValue.setHorizontalAlignment(SwingConstants.CENTER);
			jLabelBestSolutionValue = new JLabel();
			jLabelBestSolutionValue.setText("Best Solution Value:");
			jLabelBestSolutionValue.setVerticalAlignment(SwingConstants.BOTTOM);
			jLabelBestSolutionValue.setHorizontalAlignment(SwingConstants.CENTER);
			jLabelBestSolutionIteration = new JLabel();
			jLabelBestSolutionIteration.setText("Best Solution Iteration:");
			jLabelBestSolutionIteration.setVerticalAlignment(SwingConstants.BOTTOM);
			jLabelBestSolutionIteration.setHorizontalAlignment(SwingConstants.CENTER);
			jLabelIteration = new JLabel();
			jLabelIteration.setText("Current Iteration:");
			jLabelIteration.setVerticalAlignment(SwingConstants.BOTTOM);
			jLabelIteration.setHorizontalAlignment(SwingConstants.CENTER);
			jPanelMonitor = new JPanel();
			// FlowLayout in a 135 pixel wide panel stacks the four label and field pairs one above
			// the other.
			jPanelMonitor.setLayout(new FlowLayout());
			jPanelMonitor.setBackground(new Color(238, 238, 238));
			jPanelMonitor.setPreferredSize(new Dimension(135, 100));
			jPanelMonitor.add(getJPanelWrapperIteration(), null);
			jPanelMonitor.add(getJPanelWrapperBestSolutionIteration(), null);
			jPanelMonitor.add(getJPanelWrapperBestSolutionValue(), null);
			jPanelMonitor.add(getJPanelWrapperKnownBestValue(), null);
		}
		return jPanelMonitor;
	}

	/**
	 * This method initializes jTextFieldIteration	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldIteration() {
		if (jTextFieldIteration == null) {
			jTextFieldIteration = new JTextField();
			jTextFieldIteration.setHorizontalAlignment(SwingConstants.CENTER);
			// Taller than the other monitor fields, which use a height of 20.
			jTextFieldIteration.setPreferredSize(new Dimension(100, 50));
		}
		return jTextFieldIteration;
	}

	/**
	 * This method initializes jTextFieldBestSolutionIteration	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldBestSolutionIteration() {
		if (jTextFieldBestSolutionIteration == null) {
			// Written by updateBestValueIteration.
			jTextFieldBestSolutionIteration = new JTextField();
			jTextFieldBestSolutionIteration.setHorizontalAlignment(SwingConstants.CENTER);
			jTextFieldBestSolutionIteration.setPreferredSize(new Dimension(100, 20));
		}
		return jTextFieldBestSolutionIteration;
	}

	/**
	 * This method initializes jTextFieldBestSolutionValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldBestSolutionValue() {
		if (jTextFieldBestSolutionValue == null) {
			// Written by updateBestValue.
			jTextFieldBestSolutionValue = new JTextField();
			jTextFieldBestSolutionValue.setHorizontalAlignment(SwingConstants.CENTER);
			jTextFieldBestSolutionValue.setPreferredSize(new Dimension(100, 20));
		}
		return jTextFieldBestSolutionValue;
	}

	/**
	 * This method initializes jTextFieldKnownBestValue	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldKnownBestValue() {
		if (jTextFieldKnownBestValue == null) {
			// Written by updateBestKnownValue.
			jTextFieldKnownBestValue = new JTextField();
			jTextFieldKnownBestValue.setHorizontalAlignment(SwingConstants.CENTER);
			jTextFieldKnownBestValue.setPreferredSize(new Dimension(100, 20));
		}
		return jTextFieldKnownBestValue;
	}

	/**
	 * This method initializes jPanelWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapper() {
		if (jPanelWrapper == null) {
			jPanelWrapper = new JPanel();
			jPanelWrapper.setLayout(new BorderLayout());
			// Display options above and run controls below, together at the top of the Display
			// tab.
			jPanelWrapper.add(getJPanelDisplayOptions(), BorderLayout.NORTH);
			jPanelWrapper.add(getJPanelExecution(), BorderLayout.SOUTH);
		}
		return jPanelWrapper;
	}

	/**
	 * This method initializes jPanelDisplayOptions	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelDisplayOptions() {
		if (jPanelDisplayOptions == null) {
			BorderLayout borderLayoutDisplayOptions = new BorderLayout();
			borderLayoutDisplayOptions.setHgap(0);
			// jLabelDisplayOptions must exist before getJPanelWrapperLabel adds it, so it is
			// created here first.
			jLabelDisplayOptions = new JLabel();
			jLabelDisplayOptions.setComponentOrientation(ComponentOrientation.UNKNOWN);
			jLabelDisplayOptions.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			jLabelDisplayOptions.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelDisplayOptions.setHorizontalTextPosition(SwingConstants.LEFT);
			jLabelDisplayOptions.setText("Display Options:");
			jLabelDisplayOptions.setFont(new Font("Dialog", Font.BOLD, 14));
			jPanelDisplayOptions = new JPanel();
			jPanelDisplayOptions.setLayout(borderLayoutDisplayOptions);
			// The label, the checkboxes and the delay slider are stacked top to bottom.
			jPanelDisplayOptions.add(getJPanelWrapperLabel(), BorderLayout.NORTH);
			jPanelDisplayOptions.add(getJPanelCheckboxes(), BorderLayout.CENTER);
			jPanelDisplayOptions.add(getJPanelSpeed(), BorderLayout.SOUTH);
		}
		return jPanelDisplayOptions;
	}

	/**
	 * This method initializes jCheckBoxShowFitness	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBoxShowFitness() {
		if (jCheckBoxShowFitness == null) {
			jCheckBoxShowFitness = new JCheckBox();
			jCheckBoxShowFitness.setText("Search Space");
			// Starts ticked, so the fitness image shows behind the swarm from the first draw.
			jCheckBoxShowFitness.setSelected(true);
			jCheckBoxShowFitness.addActionListener(this);
		}
		return jCheckBoxShowFitness;
	}

	/**
	 * This method initializes jCheckBoxShowVelocity	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBoxShowVelocity() {
		if (jCheckBoxShowVelocity == null) {
			jCheckBoxShowVelocity = new JCheckBox();
			jCheckBoxShowVelocity.setText("Velocity Vectors");
			// Starts ticked; paintPSO draws an arrow per particle while it stays on.
			jCheckBoxShowVelocity.setSelected(true);
			jCheckBoxShowVelocity.addActionListener(this);
		}
		return jCheckBoxShowVelocity;
	}

	/**
	 * This method initializes jCheckBoxIndex	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBoxIndex() {
		if (jCheckBoxIndex == null) {
			jCheckBoxIndex = new JCheckBox();
			jCheckBoxIndex.setText("Particle Indexes");
			// Starts ticked; indexes are written onto the panel after the flip.
			jCheckBoxIndex.setSelected(true);
			jCheckBoxIndex.addActionListener(this);
		}
		return jCheckBoxIndex;
	}

	/**
	 * This method initializes jPanelAlgorithmVersion	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelAlgorithmVersion() {
		if (jPanelAlgorithmVersion == null) {
			FlowLayout flowLayoutAlgorithmVersion = new FlowLayout();
			// Wide horizontal gaps and no vertical gap for the single row of three version
			// controls.
			flowLayoutAlgorithmVersion.setHgap(40);
			flowLayoutAlgorithmVersion.setVgap(0);
			jPanelAlgorithmVersion = new JPanel();
			jPanelAlgorithmVersion.setLayout(flowLayoutAlgorithmVersion);
			jPanelAlgorithmVersion.add(getJRadioButtonOriginalPSO(), null);
			jPanelAlgorithmVersion.add(getJRadioButtonLocalPSO(), null);
			jPanelAlgorithmVersion.add(getJCheckBoxInertiaWeight(), null);
		}
		return jPanelAlgorithmVersion;
	}

	/**
	 * This method initializes jRadioButtonOriginalPSO	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonOriginalPSO() {
		if (jRadioButtonOriginalPSO == null) {
			jRadioButtonOriginalPSO = new JRadioButton();
			jRadioButtonOriginalPSO.setText("Global PSO");
			// Starts selected, so a first (Re)Set runs the global version unless the user
			// switches.
			jRadioButtonOriginalPSO.setSelected(true);
			jRadioButtonOriginalPSO.addActionListener(this);
		}
		return jRadioButtonOriginalPSO;
	}

	/**
	 * This method initializes jRadioButtonLocalPSO	
	 * 	
	 * @return javax.swing.JRadioButton	
	 */
	private JRadioButton getJRadioButtonLocalPSO() {
		if (jRadioButtonLocalPSO == null) {
			jRadioButtonLocalPSO = new JRadioButton();
			jRadioButtonLocalPSO.setText("Local PSO");
			// Starts unselected; selecting it clears the global button through actionPerformed.
			jRadioButtonLocalPSO.addActionListener(this);
		}
		return jRadioButtonLocalPSO;
	}

	/**
	 * This method initializes jCheckBoxInertiaWeight	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBoxInertiaWeight() {
		if (jCheckBoxInertiaWeight == null) {
			// Starts unticked, so inertiaWeight is ignored or used by PSOCore depending on this
			// flag at the next (Re)Set.
			jCheckBoxInertiaWeight = new JCheckBox();
			jCheckBoxInertiaWeight.setText("Inertia Weight");
		}
		return jCheckBoxInertiaWeight;
	}

	/**
	 * This method initializes jLabelAlgorithmParameters	
	 * 	
	 * @return javax.swing.JLabel	
	 */
	private JLabel getJLabelAlgorithmParameters() {
		if (jLabelAlgorithmParameters == null) {
				jLabelAlgorithmParameters = new JLabel();
			// Bold heading above the slider grid in the Parameters tab.
			jLabelAlgorithmParameters.setText("Algorithm Parameterization");
			jLabelAlgorithmParameters.setFont(new Font("Dialog", Font.BOLD, 14));
		}
		return jLabelAlgorithmParameters;
	}

	/**
	 * This method initializes jPanelAlgorithmParameters	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelAlgorithmParameters() {
		if (jPanelAlgorithmParameters == null) {
			// All parameter labels are created before the wrapper getters below, because each
			// wrapper adds its label as it is.
			jLabelNeighbourhoodSize = new JLabel();
			jLabelNeighbourhoodSize.setText("Neighbourhood Size:");
			jLabelInertiaWeight = new JLabel();
			jLabelInertiaWeight.setText("Inertia Weight:");
			jLabelAccelerationConstant2 = new JLabel();
			jLabelAccelerationConstant2.setText("C2 (social component):");
			jLabelAccelerationConstant1 = new JLabel();
			jLabelAccelerationConstant1.setText("C1 (cognitive component):");
			jLabelSwarmSize = new JLabel();
			jLabelSwarmSize.setText("Swarm Size:");
			jLabelSwarmSize.setDisplayedMnemonic(KeyEvent.VK_UNDEFINED);
			GridLayout gridLayoutAlgorithmParameters = new GridLayout();
			// Ten rows in one column hold the fourteen components added below. GridLayout then
			// works out two columns, so each label wrapper sits next to its slider or buttons.
			gridLayoutAlgorithmParameters.setRows(10);
			gridLayoutAlgorithmParameters.setHgap(10);
			gridLayoutAlgorithmParameters.setVgap(15);
			gridLayoutAlgorithmParameters.setColumns(1);
			jPanelAlgorithmParameters = new JPanel();
			jPanelAlgorithmParameters.setLayout(gridLayoutAlgorithmParameters);
			jPanelAlgorithmParameters.add(getJPanelWrapperPSwarm(), null);
			jPanelAlgorithmParameters.add(getJSliderSwarmSize(), null);
			jPanelAlgorithmParameters.add(getJPanelWrapperPMaximumVelocity(), null);
			jPanelAlgorithmParameters.add(getJSliderMaximumVelocity(), null);
			jPanelAlgorithmParameters.add(getJPanelWrapperPAccelerationConstant1(), null);
			jPanelAlgorithmParameters.add(getJSliderAccelerationConstant1(), null);
			jPanelAlgorithmParameters.add(getJPanelWrapperPAccelerationConstant2(), null);
			jPanelAlgorithmParameters.add(getJSliderAccelerationConstant2(), null);
			// The inertia weight row has plus and minus buttons in place of a slider.
			jPanelAlgorithmParameters.add(getJPanelWrapperPInertiaWeight(), null);
			jPanelAlgorithmParameters.add(getJPanelInertiaWeightModWrapper(), null);
			jPanelAlgorithmParameters.add(getJPanelWrapperPNeighbourhoodSize(), null);
			jPanelAlgorithmParameters.add(getJSliderNeighbourhoodSize(), null);
			jPanelAlgorithmParameters.add(getJPanelWrapperPNumberOfIterations(), null);
			jPanelAlgorithmParameters.add(getJSliderNumberOfIterations(), null);
		}
		return jPanelAlgorithmParameters;
	}

	/**
	 * This method initializes jSliderSwarmSize	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSliderSwarmSize() {
		if (jSliderSwarmSize == null) {
			jSliderSwarmSize = new JSlider();
			// Range 1 to 101; setValue(20) is inside the default 0 to 100 range, so its order
			// against setMaximum does not matter.
			jSliderSwarmSize.setMinimum(1);
			jSliderSwarmSize.setPaintTicks(true);
			jSliderSwarmSize.setName("");
			jSliderSwarmSize.setValue(20);
			jSliderSwarmSize.setMajorTickSpacing(20);
			jSliderSwarmSize.setMinorTickSpacing(10);
			jSliderSwarmSize.setMaximum(101);
			jSliderSwarmSize.setPaintLabels(true);
			// The listener is added last, so the set-up calls above do not fire stateChanged while
			// the text fields are not built yet.
			jSliderSwarmSize.addChangeListener(this);
		}
		return jSliderSwarmSize;
	}

	/**
	 * This method initializes jSliderAccelerationConstant1	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSliderAccelerationConstant1() {
		if (jSliderAccelerationConstant1 == null) {
			jSliderAccelerationConstant1 = new JSlider();
			// Both acceleration sliders run from 0 to 50 with a default of 2; the integer value
			// goes to initialize as it is.
			jSliderAccelerationConstant1.setMaximum(50);
			jSliderAccelerationConstant1.setMinimum(0);
			jSliderAccelerationConstant1.setPaintLabels(true);
			jSliderAccelerationConstant1.setPaintTicks(true);
			jSliderAccelerationConstant1.setMinorTickSpacing(5);
			jSliderAccelerationConstant1.setMajorTickSpacing(10);
			jSliderAccelerationConstant1.setValue(2);
			// Added after all the set-up calls, for the same reason as on the swarm slider.
			jSliderAccelerationConstant1.addChangeListener(this);
		}
		return jSliderAccelerationConstant1;
	}

	/**
	 * This method initializes jSliderMaximumVelocity	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSliderMaximumVelocity() {
		if (jSliderMaximumVelocity == null) {
			jSliderMaximumVelocity = new JSlider();
			jSliderMaximumVelocity.setMinimum(0);
			// 100 is also the default maximum, so this value survives even though the 500 maximum
			// is only set afterwards.
			jSliderMaximumVelocity.setValue(100);
			jSliderMaximumVelocity.setPaintLabels(true);
			jSliderMaximumVelocity.setPaintTicks(true);
			jSliderMaximumVelocity.setMinorTickSpacing(50);
			jSliderMaximumVelocity.setMajorTickSpacing(100);
			// Range 0 to 500 with labels at every 100.
			jSliderMaximumVelocity.setMaximum(500);
			jSliderMaximumVelocity.addChangeListener(this);
		}
		return jSliderMaximumVelocity;
	}

	/**
	 * This method initializes jSliderAccelerationConstant2	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSliderAccelerationConstant2() {
		if (jSliderAccelerationConstant2 == null) {
			jSliderAccelerationConstant2 = new JSlider();
			// Its minimum is left at the JSlider default of 0.
			jSliderAccelerationConstant2.setMaximum(50);
			jSliderAccelerationConstant2.setMinorTickSpacing(5);
			jSliderAccelerationConstant2.setMajorTickSpacing(10);
			jSliderAccelerationConstant2.setPaintLabels(true);
			jSliderAccelerationConstant2.setPaintTicks(true);
			jSliderAccelerationConstant2.setValue(2);
			jSliderAccelerationConstant2.addChangeListener(this);
		}
		return jSliderAccelerationConstant2;
	}

	/**
	 * This method initializes jSliderNeighbourhoodSize	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSliderNeighbourhoodSize() {
		if (jSliderNeighbourhoodSize == null) {
			jSliderNeighbourhoodSize = new JSlider();
			jSliderNeighbourhoodSize.setMajorTickSpacing(20);
			jSliderNeighbourhoodSize.setPaintLabels(true);
			jSliderNeighbourhoodSize.setPaintTicks(true);
			// Set while the minimum is still the default 0; raising the minimum to 1 afterwards
			// keeps 5 valid.
			jSliderNeighbourhoodSize.setValue(5);
			jSliderNeighbourhoodSize.setMinimum(1);
			jSliderNeighbourhoodSize.setMinorTickSpacing(10);
			jSliderNeighbourhoodSize.addChangeListener(this);
		}
		return jSliderNeighbourhoodSize;
	}

	/**
	 * This method initializes jPanelContainerAlgorithmVersionWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelContainerAlgorithmVersionWrapper() {
		if (jPanelContainerAlgorithmVersionWrapper == null) {
			BorderLayout borderLayoutAlgorithmVersion = new BorderLayout();
			// Ten pixels between the "PSO Version" heading and its row of controls.
			borderLayoutAlgorithmVersion.setVgap(10);
			jPanelContainerAlgorithmVersionWrapper = new JPanel();
			jPanelContainerAlgorithmVersionWrapper.setLayout(borderLayoutAlgorithmVersion);
			// Relies on getJPanelOptions having created jLabelAlgorithmVersion beforehand.
			jPanelContainerAlgorithmVersionWrapper.add(jLabelAlgorithmVersion, BorderLayout.NORTH);
			jPanelContainerAlgorithmVersionWrapper.add(getJPanelAlgorithmVersion(), BorderLayout.CENTER);
		}
		return jPanelContainerAlgorithmVersionWrapper;
	}

	/**
	 * This method initializes jPanelAlgorithmParametersWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelAlgorithmParametersWrapper() {
		if (jPanelAlgorithmParametersWrapper == null) {
			BorderLayout borderLayoutAlgorithmParameters = new BorderLayout();
			borderLayoutAlgorithmParameters.setVgap(10);
			jPanelAlgorithmParametersWrapper = new JPanel();
			jPanelAlgorithmParametersWrapper.setLayout(borderLayoutAlgorithmParameters);
			// The heading sits above the slider grid with a ten pixel gap.
			jPanelAlgorithmParametersWrapper.add(getJLabelAlgorithmParameters(), BorderLayout.NORTH);
			jPanelAlgorithmParametersWrapper.add(getJPanelPositionWrapper(), BorderLayout.CENTER);
		}
		return jPanelAlgorithmParametersWrapper;
	}

	/**
	 * This method initializes jPanelPositionWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelPositionWrapper() {
		if (jPanelPositionWrapper == null) {
			jPanelPositionWrapper = new JPanel();
			jPanelPositionWrapper.setLayout(new BorderLayout());
			// Placing the grid NORTH keeps its rows at their preferred height, not stretched over
			// the whole tab.
			jPanelPositionWrapper.add(getJPanelAlgorithmParameters(), BorderLayout.NORTH);
		}
		return jPanelPositionWrapper;
	}

	/**
	 * This method initializes jPanelFitness	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelFitness() {
		if (jPanelFitness == null) {
			jPanelFitness = new JPanel();
			// Flow layout puts the choosers above the 500 by 500 preview when the tab is narrow.
			jPanelFitness.setLayout(new FlowLayout());
			jPanelFitness.setName("");
			jPanelFitness.add(getJPanelFitnessWrapper(), null);
			jPanelFitness.add(getJPanelFitnessPreview(), null);
		}
		return jPanelFitness;
	}

	/**
	 * This method initializes jPanelfitnessChooser	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelfitnessChooser() {
		if (jPanelfitnessChooser == null) {
			FlowLayout flowLayoutFitnessChooser = new FlowLayout();
			flowLayoutFitnessChooser.setAlignment(FlowLayout.LEFT);
			flowLayoutFitnessChooser.setVgap(5);
			// Created here, just before being added, because it has no getter of its own.
			jLabelChooseFitness = new JLabel();
			jLabelChooseFitness.setText("Choose a seach space:");
			jPanelfitnessChooser = new JPanel();
			jPanelfitnessChooser.setLayout(flowLayoutFitnessChooser);
			jPanelfitnessChooser.add(jLabelChooseFitness, null);
			jPanelfitnessChooser.add(getJComboBoxFitnessFunctions(), null);
			jPanelfitnessChooser.add(getJButtonLoadFitness(), null);
		}
		return jPanelfitnessChooser;
	}

	/**
	 * This method initializes jComboBoxFitnessFunctions	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxFitnessFunctions() {
		if (jComboBoxFitnessFunctions == null) {
			// Built from itemsFitnessFunctions, so its indexes match USER_SELECTED_INDEX and the
			// default image names.
			jComboBoxFitnessFunctions = new JComboBox(itemsFitnessFunctions);
			jComboBoxFitnessFunctions.addActionListener(this);
			// Loads the image for the first entry as the combo is built, so psoFitnessImage exists
			// before any selection event.
			psoFitnessImage = getImage(getDocumentBase(),"pso_default_images/"+jComboBoxFitnessFunctions.getSelectedItem()+".png");
		}
		return jComboBoxFitnessFunctions;
	}

	/**
	 * This method initializes jPanelFitnessPreview	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelFitnessPreview() {
		if (jPanelFitnessPreview == null) {
			jPanelFitnessPreview = new JPanel();
			jPanelFitnessPreview.setLayout(new GridBagLayout());
			// Same preferred size as the PSO panel; paint draws the preview image into it.
			jPanelFitnessPreview.setPreferredSize(new Dimension(500, 500));
			jPanelFitnessPreview.setBackground(new Color(238, 238, 238));
		}
		return jPanelFitnessPreview;
	}

	/**
	 * This method initializes jButtonLoadFitness	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonLoadFitness() {
		if (jButtonLoadFitness == null) {
			jButtonLoadFitness = new JButton();
			jButtonLoadFitness.setText("Load Search Space Image");
			// Pressing it opens LoadImageDialog through actionPerformed.
			jButtonLoadFitness.addActionListener(this);
		}
		return jButtonLoadFitness;
	}

	/**
	 * This method initializes jPanelWrapperPSwarm	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperPSwarm() {
		if (jPanelWrapperPSwarm == null) {
			jPanelWrapperPSwarm = new JPanel();
			jPanelWrapperPSwarm.setLayout(new BorderLayout());
			// jLabelSwarmSize comes from getJPanelAlgorithmParameters, which creates it before
			// calling this getter.
			jPanelWrapperPSwarm.add(jLabelSwarmSize, BorderLayout.CENTER);
			jPanelWrapperPSwarm.add(getJTextFieldPSwarm(), BorderLayout.EAST);
		}
		return jPanelWrapperPSwarm;
	}

	/**
	 * This method initializes jTextFieldPSwarm	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldPSwarm() {
		if (jTextFieldPSwarm == null) {
			jTextFieldPSwarm = new JTextField();
			// The placeholder is replaced a few lines down by the slider value; getting the slider
			// here also builds it if needed.
			jTextFieldPSwarm.setText("inti");
			jTextFieldPSwarm.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldPSwarm.setPreferredSize(new Dimension(40, 20));
			// Read-only: the value can only change through the slider and stateChanged.
			jTextFieldPSwarm.setEditable(false);
			jTextFieldPSwarm.setText(getJSliderSwarmSize().getValue()+"");
		}
		return jTextFieldPSwarm;
	}

	/**
	 * This method initializes jPanelWrapperPMaximumVelocity	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperPMaximumVelocity() {
		if (jPanelWrapperPMaximumVelocity == null) {
			jPanelWrapperPMaximumVelocity = new JPanel();
			jPanelWrapperPMaximumVelocity.setLayout(new BorderLayout());
			// Uses the label created in getJPanelOptions.
			jPanelWrapperPMaximumVelocity.add(jLabelMaximumVelocity, BorderLayout.CENTER);
			jPanelWrapperPMaximumVelocity.add(getJTextFieldPMaximumVelocity(), BorderLayout.EAST);
		}
		return jPanelWrapperPMaximumVelocity;
	}

	/**
	 * This method initializes jTextFieldPMaximumVelocity	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldPMaximumVelocity() {
		if (jTextFieldPMaximumVelocity == null) {
			jTextFieldPMaximumVelocity = new JTextField();
			jTextFieldPMaximumVelocity.setPreferredSize(new Dimension(40, 20));
			jTextFieldPMaximumVelocity.setEditable(false);
			jTextFieldPMaximumVelocity.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldPMaximumVelocity.setText("inti");
			// Shows the slider's starting value of 100.
			jTextFieldPMaximumVelocity.setText(getJSliderMaximumVelocity().getValue()+"");
		}
		return jTextFieldPMaximumVelocity;
	}

	/**
	 * This method initializes jPanelWrapperPAccelerationConstant1	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperPAccelerationConstant1() {
		if (jPanelWrapperPAccelerationConstant1 == null) {
			jPanelWrapperPAccelerationConstant1 = new JPanel();
			jPanelWrapperPAccelerationConstant1.setLayout(new BorderLayout());
			jPanelWrapperPAccelerationConstant1.add(jLabelAccelerationConstant1, BorderLayout.CENTER);
			jPanelWrapperPAccelerationConstant1.add(getJTextFieldPAccelerationConstant1(), BorderLayout.EAST);
		}
		return jPanelWrapperPAccelerationConstant1;
	}

	/**
	 * This method initializes jTextFieldPAccelerationConstant1	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldPAccelerationConstant1() {
		if (jTextFieldPAccelerationConstant1 == null) {
			jTextFieldPAccelerationConstant1 = new JTextField();
			jTextFieldPAccelerationConstant1.setPreferredSize(new Dimension(40, 20));
			jTextFieldPAccelerationConstant1.setEditable(false);
			jTextFieldPAccelerationConstant1.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldPAccelerationConstant1.setText("inti");
			// Starts at the slider's default of 2.
			jTextFieldPAccelerationConstant1.setText(getJSliderAccelerationConstant1().getValue()+"");
		}
		return jTextFieldPAccelerationConstant1;
	}

	/**
	 * This method initializes jPanelWrapperPAccelerationConstant2	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperPAccelerationConstant2() {
		if (jPanelWrapperPAccelerationConstant2 == null) {
			jPanelWrapperPAccelerationConstant2 = new JPanel();
			jPanelWrapperPAccelerationConstant2.setLayout(new BorderLayout());
			jPanelWrapperPAccelerationConstant2.add(jLabelAccelerationConstant2, BorderLayout.CENTER);
			jPanelWrapperPAccelerationConstant2.add(getJTextFieldPAccelerationConstant2(), BorderLayout.EAST);
		}
		return jPanelWrapperPAccelerationConstant2;
	}

	/**
	 * This method initializes jTextFieldPAccelerationConstant2	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldPAccelerationConstant2() {
		if (jTextFieldPAccelerationConstant2 == null) {
			jTextFieldPAccelerationConstant2 = new JTextField();
			jTextFieldPAccelerationConstant2.setPreferredSize(new Dimension(40, 20));
			jTextFieldPAccelerationConstant2.setEditable(false);
			jTextFieldPAccelerationConstant2.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldPAccelerationConstant2.setText("inti");
			// Starts at 2, like the first acceleration constant.
			jTextFieldPAccelerationConstant2.setText(getJSliderAccelerationConstant2().getValue()+"");
		}
		return jTextFieldPAccelerationConstant2;
	}

	/**
	 * This method initializes jPanelWrapperPInertiaWeight	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperPInertiaWeight() {
		if (jPanelWrapperPInertiaWeight == null) {
			jPanelWrapperPInertiaWeight = new JPanel();
			jPanelWrapperPInertiaWeight.setLayout(new BorderLayout());
			// The label comes from getJPanelAlgorithmParameters.
			jPanelWrapperPInertiaWeight.add(jLabelInertiaWeight, BorderLayout.CENTER);
			jPanelWrapperPInertiaWeight.add(getJTextFieldPInertiaWeight(), BorderLayout.EAST);
		}
		return jPanelWrapperPInertiaWeight;
	}

	/**
	 * This method initializes jTextFieldPInertiaWeight	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldPInertiaWeight() {
		if (jTextFieldPInertiaWeight == null) {
			jTextFieldPInertiaWeight = new JTextField();
			jTextFieldPInertiaWeight.setPreferredSize(new Dimension(40, 20));
			jTextFieldPInertiaWeight.setEditable(false);
			jTextFieldPInertiaWeight.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldPInertiaWeight.setText("inti");
			// Shows the unrounded inertiaWeight, 1.0 at start; later presses show the value from
			// roundTwoDecimals.
			jTextFieldPInertiaWeight.setText(inertiaWeight+"");
		}
		return jTextFieldPInertiaWeight;
	}

	/**
	 * This method initializes jPanelWrapperPNeighbourhoodSize	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperPNeighbourhoodSize() {
		if (jPanelWrapperPNeighbourhoodSize == null) {
			jPanelWrapperPNeighbourhoodSize = new JPanel();
			jPanelWrapperPNeighbourhoodSize.setLayout(new BorderLayout());
			jPanelWrapperPNeighbourhoodSize.add(jLabelNeighbourhoodSize, BorderLayout.CENTER);
			jPanelWrapperPNeighbourhoodSize.add(getJTextFieldPNeighbourhoodSize(), BorderLayout.EAST);
		}
		return jPanelWrapperPNeighbourhoodSize;
	}

	/**
	 * This method initializes jTextFieldPNeighbourhoodSize	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldPNeighbourhoodSize() {
		if (jTextFieldPNeighbourhoodSize == null) {
			jTextFieldPNeighbourhoodSize = new JTextField();
			jTextFieldPNeighbourhoodSize.setPreferredSize(new Dimension(40, 20));
			jTextFieldPNeighbourhoodSize.setEditable(false);
			jTextFieldPNeighbourhoodSize.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldPNeighbourhoodSize.setText("inti");
			// Shows the default neighbourhood size of 5.
			jTextFieldPNeighbourhoodSize.setText(getJSliderNeighbourhoodSize().getValue()+"");
		}
		return jTextFieldPNeighbourhoodSize;
	}

	/**
	 * This method initializes jPanelWrapperPNumberOfIterations	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperPNumberOfIterations() {
		if (jPanelWrapperPNumberOfIterations == null) {
			// Unlike the other parameter labels, this one is created inside its own wrapper
			// getter.
			jLabelNumberOfIterations = new JLabel();
			jLabelNumberOfIterations.setText("Number of Iterations:");
			jPanelWrapperPNumberOfIterations = new JPanel();
			jPanelWrapperPNumberOfIterations.setLayout(new BorderLayout());
			jPanelWrapperPNumberOfIterations.add(jLabelNumberOfIterations, BorderLayout.CENTER);
			jPanelWrapperPNumberOfIterations.add(getJTextFieldNumberOfIterations(), BorderLayout.EAST);
		}
		return jPanelWrapperPNumberOfIterations;
	}

	/**
	 * This method initializes jTextFieldNumberOfIterations	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	private JTextField getJTextFieldNumberOfIterations() {
		if (jTextFieldNumberOfIterations == null) {
			jTextFieldNumberOfIterations = new JTextField();
			jTextFieldNumberOfIterations.setPreferredSize(new Dimension(40, 20));
			jTextFieldNumberOfIterations.setEditable(false);
			jTextFieldNumberOfIterations.setHorizontalAlignment(SwingConstants.RIGHT);
			jTextFieldNumberOfIterations.setText("inti");
			// Getting the slider here builds it first, so the field starts at 3000.
			jTextFieldNumberOfIterations.setText(getJSliderNumberOfIterations().getValue()+"");
		}
		return jTextFieldNumberOfIterations;
	}

	/**
	 * This method initializes jSliderNumberOfIterations	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSliderNumberOfIterations() {
		if (jSliderNumberOfIterations == null) {
			jSliderNumberOfIterations = new JSlider();
			jSliderNumberOfIterations.setPaintLabels(true);
			// The maximum is raised before setValue(3000); with the default maximum of 100 the
			// value would be clamped to 100.
			jSliderNumberOfIterations.setMaximum(10001);
			jSliderNumberOfIterations.setMinimum(1);
			jSliderNumberOfIterations.setMinorTickSpacing(1000);
			jSliderNumberOfIterations.setMajorTickSpacing(2000);
			jSliderNumberOfIterations.setValue(3000);
			jSliderNumberOfIterations.setPaintTicks(true);
			// The listener comes last, so the set-up values don't reach stateChanged before the
			// text field exists.
			jSliderNumberOfIterations.addChangeListener(this);
		}
		return jSliderNumberOfIterations;
	}

	/**
	 * This method initializes jSliderSimulationSpeed	
	 * 	
	 * @return javax.swing.JSlider	
	 */
	private JSlider getJSliderSimulationSpeed() {
		if (jSliderSimulationSpeed == null) {
			jSliderSimulationSpeed = new JSlider();
			jSliderSimulationSpeed.setMinimum(20);
			// The range 20 to 3020 is set before the value, so 600 is not clamped by the default
			// maximum of 100.
			jSliderSimulationSpeed.setMaximum(3020);
			jSliderSimulationSpeed.setMajorTickSpacing(1000);
			jSliderSimulationSpeed.setPaintLabels(true);
			jSliderSimulationSpeed.setPaintTicks(true);
			jSliderSimulationSpeed.setValue(600);
			jSliderSimulationSpeed.setPreferredSize(new Dimension(400, 43));
			jSliderSimulationSpeed.setMinorTickSpacing(250);
			// Added last, so the set-up calls don't reach stateChanged, which would call the not
			// yet created psoAlgorithm; init passes the start value by hand.
			jSliderSimulationSpeed.addChangeListener(this);
		}
		return jSliderSimulationSpeed;
	}

	/**
	 * This method initializes jPanelCheckboxes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelCheckboxes() {
		if (jPanelCheckboxes == null) {
			FlowLayout flowLayoutCheckboxes = new FlowLayout();
			flowLayoutCheckboxes.setAlignment(FlowLayout.LEFT);
			// All four display checkboxes sit in one left-aligned row.
			flowLayoutCheckboxes.setHgap(15);
			jPanelCheckboxes = new JPanel();
			jPanelCheckboxes.setLayout(flowLayoutCheckboxes);
			jPanelCheckboxes.add(getJCheckBoxShowFitness(), null);
			jPanelCheckboxes.add(getJCheckBoxShowVelocity(), null);
			jPanelCheckboxes.add(getJCheckBoxIndex(), null);
			jPanelCheckboxes.add(getJCheckBoxShowSolutions(), null);
		}
		return jPanelCheckboxes;
	}

	/**
	 * This method initializes jPanelSpeed	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelSpeed() {
		if (jPanelSpeed == null) {
			jLabelSimulationDelay = new JLabel();
			// Names the delay slider that sits to its right; its unit is milliseconds.
			jLabelSimulationDelay.setText("Execution Delay (ms)");
			FlowLayout flowLayoutSpeed = new FlowLayout();
			flowLayoutSpeed.setAlignment(FlowLayout.LEFT);
			flowLayoutSpeed.setHgap(20);
			jPanelSpeed = new JPanel();
			jPanelSpeed.setLayout(flowLayoutSpeed);
			jPanelSpeed.add(jLabelSimulationDelay, null);
			jPanelSpeed.add(getJSliderSimulationSpeed(), null);
		}
		return jPanelSpeed;
	}

	/**
	 * This method initializes jCheckBoxShowSolutions	
	 * 	
	 * @return javax.swing.JCheckBox	
	 */
	private JCheckBox getJCheckBoxShowSolutions() {
		if (jCheckBoxShowSolutions == null) {
			jCheckBoxShowSolutions = new JCheckBox();
			jCheckBoxShowSolutions.setText("Solution(s)");
			// Starts ticked; it drives both the solution and the best known solution markers in
			// paintPSO.
			jCheckBoxShowSolutions.setSelected(true);
			jCheckBoxShowSolutions.addActionListener(this);
		}
		return jCheckBoxShowSolutions;
	}

	/**
	 * This method initializes jPanelWrapperLabel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperLabel() {
		if (jPanelWrapperLabel == null) {
			FlowLayout flowLayoutWrapperLabel = new FlowLayout();
			flowLayoutWrapperLabel.setAlignment(FlowLayout.LEFT);
			flowLayoutWrapperLabel.setHgap(20);
			jPanelWrapperLabel = new JPanel();
			jPanelWrapperLabel.setLayout(flowLayoutWrapperLabel);
			// jLabelDisplayOptions must already exist, which getJPanelDisplayOptions guarantees by
			// creating it first.
			jPanelWrapperLabel.add(jLabelDisplayOptions, null);
		}
		return jPanelWrapperLabel;
	}

	/**
	 * This method initializes jButtonInertiaPlus	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonInertiaPlus() {
		if (jButtonInertiaPlus == null) {
			jButtonInertiaPlus = new JButton();
			jButtonInertiaPlus.setText("+");
			// Adds 0.1 to inertiaWeight through actionPerformed, with no upper limit.
			jButtonInertiaPlus.addActionListener(this);
		}
		return jButtonInertiaPlus;
	}

	/**
	 * This method initializes jPanelInertiaWeightModWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelInertiaWeightModWrapper() {
		if (jPanelInertiaWeightModWrapper == null) {
			FlowLayout flowLayoutInertia = new FlowLayout();
			flowLayoutInertia.setAlignment(FlowLayout.LEFT);
			flowLayoutInertia.setHgap(10);
			jPanelInertiaWeightModWrapper = new JPanel();
			jPanelInertiaWeightModWrapper.setLayout(flowLayoutInertia);
			// Plus comes before minus in this left-aligned row.
			jPanelInertiaWeightModWrapper.add(getJButtonInertiaPlus(), null);
			jPanelInertiaWeightModWrapper.add(getJButtonInertiaLess(), null);
		}
		return jPanelInertiaWeightModWrapper;
	}

	/**
	 * This method initializes jButtonInertiaLess	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonInertiaLess() {
		if (jButtonInertiaLess == null) {
			jButtonInertiaLess = new JButton();
			jButtonInertiaLess.setText("-");
			// Subtracts 0.1 per press, with no lower limit, so values below zero can be reached.
			jButtonInertiaLess.addActionListener(this);
		}
		return jButtonInertiaLess;
	}

	/**
	 * This method initializes jPanelFitnessWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelFitnessWrapper() {
		if (jPanelFitnessWrapper == null) {
			jPanelFitnessWrapper = new JPanel();
			jPanelFitnessWrapper.setLayout(new BorderLayout());
			// Calculation method on top and search space chooser below.
			jPanelFitnessWrapper.add(getJPanelfitnessCalculation(), BorderLayout.NORTH);
			jPanelFitnessWrapper.add(getJPanelfitnessChooser(), BorderLayout.CENTER);
		}
		return jPanelFitnessWrapper;
	}

	/**
	 * This method initializes jPanelfitnessCalculation	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelfitnessCalculation() {
		if (jPanelfitnessCalculation == null) {
			jLabelChooseFitnessCalculation = new JLabel();
			// The label is created here because it has no getter of its own.
			jLabelChooseFitnessCalculation.setText("Choose a fitness calculation method:");
			FlowLayout flowLayoutFitnessCalculation = new FlowLayout();
			flowLayoutFitnessCalculation.setAlignment(FlowLayout.LEFT);
			jPanelfitnessCalculation = new JPanel();
			jPanelfitnessCalculation.setLayout(flowLayoutFitnessCalculation);
			jPanelfitnessCalculation.add(jLabelChooseFitnessCalculation, null);
			jPanelfitnessCalculation.add(getJComboBoxFitnessCalculation(), null);
		}
		return jPanelfitnessCalculation;
	}

	/**
	 * This method initializes jComboBoxFitnessCalculation	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxFitnessCalculation() {
		if (jComboBoxFitnessCalculation == null) {
			// Its entries come straight from PSOCore.FITNESS_CALCULATION_MODES, so the order of
			// that array decides which index means which method.
			jComboBoxFitnessCalculation = new JComboBox(PSOCore.FITNESS_CALCULATION_MODES);
			// The index selected here is passed to initialize as the fitness calculation method.
			// GREEN_CALCULATION_INDEX requires FITNESS_CALCULATION_MODES to hold at least two
			// entries, or setSelectedIndex throws.
			jComboBoxFitnessCalculation.setSelectedIndex(PSOCore.GREEN_CALCULATION_INDEX);
		}
		return jComboBoxFitnessCalculation;
	}

	/**
	 * This method initializes jButtonStop	
	 * 	
	 * @return javax.swing.JButton	
	 */
	private JButton getJButtonStop() {
		if (jButtonStop == null) {
			jButtonStop = new JButton();
			// Starts disabled; setExecutingButtons enables it after (Re)Set.
			jButtonStop.setText("Stop");
			jButtonStop.setEnabled(false);
			jButtonStop.addActionListener(this);
		}
		return jButtonStop;
	}

	/**
	 * This method initializes jPanelVisual	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelVisual() {
		if (jPanelVisual == null) {
			BorderLayout borderLayoutVisual = new BorderLayout();
			borderLayoutVisual.setHgap(0);
			// 40 pixels separate the heading from the color options grid.
			borderLayoutVisual.setVgap(40);
			jLabelAlgorithmVisual = new JLabel();
			jLabelAlgorithmVisual.setPreferredSize(new Dimension(72, 16));
			jLabelAlgorithmVisual.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelAlgorithmVisual.setFont(new Font("Dialog", Font.BOLD, 14));
			// Heading of the Visual tab, which holds the five color combos.
			jLabelAlgorithmVisual.setText("Visual Representation of Swarm Particles");
			jPanelVisual = new JPanel();
			jPanelVisual.setLayout(borderLayoutVisual);
			jPanelVisual.add(jLabelAlgorithmVisual, BorderLayout.NORTH);
			jPanelVisual.add(getJPanelVisualOptionsWrapper(), BorderLayout.CENTER);
		}
		return jPanelVisual;
	}

	/**
	 * This method initializes jPanelVisualOptionsWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelVisualOptionsWrapper() {
		if (jPanelVisualOptionsWrapper == null) {
			GridLayout gridLayoutVisualOptions = new GridLayout();
			// Twenty rows in one column hold the five option rows added below, each getting a
			// twentieth of the height and the rest staying empty.
			gridLayoutVisualOptions.setRows(20);
			gridLayoutVisualOptions.setVgap(10);
			gridLayoutVisualOptions.setColumns(1);
			jLabelParticleColor = new JLabel();
			// jLabelParticleColor is created here, before getJPanelOptionWrapperParticle adds it.
			jLabelParticleColor.setText("Particle Color");
			jLabelParticleColor.setHorizontalAlignment(SwingConstants.LEFT);
			jPanelVisualOptionsWrapper = new JPanel();
			jPanelVisualOptionsWrapper.setLayout(gridLayoutVisualOptions);
			jPanelVisualOptionsWrapper.add(getJPanelOptionWrapperParticle(), null);
			jPanelVisualOptionsWrapper.add(getJPanelOptionWrapperVelocity(), null);
			jPanelVisualOptionsWrapper.add(getJPanelOptionWrapperSolution(), null);
			jPanelVisualOptionsWrapper.add(getJPanelOptionWrapperIndexes(), null);
			jPanelVisualOptionsWrapper.add(getJPanelOptionWrapperBestSolution(), null);
		}
		return jPanelVisualOptionsWrapper;
	}

	/**
	 * This method initializes jPanelOptionWrapperParticle	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOptionWrapperParticle() {
		if (jPanelOptionWrapperParticle == null) {
			GridLayout gridLayoutParticle = new GridLayout();
			gridLayoutParticle.setRows(1);
			// Label on the left and combo on the right, each taking half the width.
			gridLayoutParticle.setColumns(2);
			jPanelOptionWrapperParticle = new JPanel();
			jPanelOptionWrapperParticle.setLayout(gridLayoutParticle);
			jPanelOptionWrapperParticle.add(jLabelParticleColor, null);
			jPanelOptionWrapperParticle.add(getJComboBoxParticleColor(), null);
		}
		return jPanelOptionWrapperParticle;
	}

	/**
	 * This method initializes jComboBoxParticleColor	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxParticleColor() {
		if (jComboBoxParticleColor == null) {
			jComboBoxParticleColor = new JComboBox(visualColorsStrings);
			// Index 0 gives Red particles by default.
			jComboBoxParticleColor.setSelectedIndex(0);
		}
		return jComboBoxParticleColor;
	}

	/**
	 * This method initializes jPanelOptionWrapperVelocity	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOptionWrapperVelocity() {
		if (jPanelOptionWrapperVelocity == null) {
			GridLayout gridLayoutVelocity = new GridLayout();
			gridLayoutVelocity.setRows(1);
			gridLayoutVelocity.setColumns(2);
			jLabelVelocityColor = new JLabel();
			jLabelVelocityColor.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelVelocityColor.setText("Velocity Vector Color");
			jPanelOptionWrapperVelocity = new JPanel();
			jPanelOptionWrapperVelocity.setLayout(gridLayoutVelocity);
			jPanelOptionWrapperVelocity.add(jLabelVelocityColor, null);
			jPanelOptionWrapperVelocity.add(getJComboBoxVelocityColor(), null);
		}
		return jPanelOptionWrapperVelocity;
	}

	/**
	 * This method initializes jComboBoxVelocityColor	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxVelocityColor() {
		if (jComboBoxVelocityColor == null) {
			jComboBoxVelocityColor = new JComboBox(visualColorsStrings);
			// Index 3 gives Yellow velocity arrows by default.
			jComboBoxVelocityColor.setSelectedIndex(3);
		}
		return jComboBoxVelocityColor;
	}

	/**
	 * This method initializes jPanelOptionWrapperSolution	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOptionWrapperSolution() {
		if (jPanelOptionWrapperSolution == null) {
			GridLayout gridLayoutSolution = new GridLayout();
			gridLayoutSolution.setRows(1);
			gridLayoutSolution.setColumns(2);
			jLabelSolutionColor = new JLabel();
			jLabelSolutionColor.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelSolutionColor.setText("Solution Color");
			jPanelOptionWrapperSolution = new JPanel();
			jPanelOptionWrapperSolution.setLayout(gridLayoutSolution);
			jPanelOptionWrapperSolution.add(jLabelSolutionColor, null);
			jPanelOptionWrapperSolution.add(getJComboBoxSolutionColor(), null);
		}
		return jPanelOptionWrapperSolution;
	}

	/**
	 * This method initializes jComboBoxSolutionColor	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxSolutionColor() {
		if (jComboBoxSolutionColor == null) {
			jComboBoxSolutionColor = new JComboBox(visualColorsStrings);
			// Index 1 gives Green solution markers by default.
			jComboBoxSolutionColor.setSelectedIndex(1);
		}
		return jComboBoxSolutionColor;
	}

	/**
	 * This method initializes jPanelOptionWrapperIndexes	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOptionWrapperIndexes() {
		if (jPanelOptionWrapperIndexes == null) {
			jLabelIndexesColor = new JLabel();
			jLabelIndexesColor.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelIndexesColor.setText("Particle Index Color");
			GridLayout gridLayoutIndexes = new GridLayout();
			gridLayoutIndexes.setRows(1);
			gridLayoutIndexes.setColumns(2);
			jPanelOptionWrapperIndexes = new JPanel();
			jPanelOptionWrapperIndexes.setLayout(gridLayoutIndexes);
			jPanelOptionWrapperIndexes.add(jLabelIndexesColor, null);
			jPanelOptionWrapperIndexes.add(getJComboBoxIndexesColor(), null);
		}
		return jPanelOptionWrapperIndexes;
	}

	/**
	 * This method initializes jComboBoxIndexesColor	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxIndexesColor() {
		if (jComboBoxIndexesColor == null) {
			jComboBoxIndexesColor = new JComboBox(visualColorsStrings);
			// Index 2 gives Blue particle indexes by default.
			jComboBoxIndexesColor.setSelectedIndex(2);
		}
		return jComboBoxIndexesColor;
	}

	/**
	 * This method initializes jPanelPSOWrapper	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelPSOWrapper() {
		if (jPanelPSOWrapper == null) {
			jPanelPSOWrapper = new JPanel();
			jPanelPSOWrapper.setLayout(new BorderLayout());
			jPanelPSOWrapper.add(getJPanelPSO(), BorderLayout.CENTER);
			// Monitor to the east of the drawing panel, so the statistics stay beside the swarm.
			jPanelPSOWrapper.add(getJPanelMonitor(), BorderLayout.EAST);
		}
		return jPanelPSOWrapper;
	}

	/**
	 * This method initializes jPanelWrapperIteration	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperIteration() {
		if (jPanelWrapperIteration == null) {
			GridLayout gridLayoutIteration = new GridLayout();
			// Two rows in one column: label above, value field below. The same pattern is used by
			// the other three monitor wrappers.
			gridLayoutIteration.setRows(2);
			gridLayoutIteration.setColumns(1);
			jPanelWrapperIteration = new JPanel();
			// The only monitor wrapper with a fixed preferred size.
			jPanelWrapperIteration.setPreferredSize(new Dimension(100, 40));
			jPanelWrapperIteration.setLayout(gridLayoutIteration);
			jPanelWrapperIteration.add(jLabelIteration, null);
			jPanelWrapperIteration.add(getJTextFieldIteration(), null);
		}
		return jPanelWrapperIteration;
	}

	/**
	 * This method initializes jPanelWrapperBestSolutionIteration	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperBestSolutionIteration() {
		if (jPanelWrapperBestSolutionIteration == null) {
			GridLayout gridLayoutBestSolutionIteration = new GridLayout();
			gridLayoutBestSolutionIteration.setRows(2);
			gridLayoutBestSolutionIteration.setColumns(1);
			jPanelWrapperBestSolutionIteration = new JPanel();
			jPanelWrapperBestSolutionIteration.setLayout(gridLayoutBestSolutionIteration);
			// Needs the label that getJPanelMonitor creates before calling this getter.
			jPanelWrapperBestSolutionIteration.add(jLabelBestSolutionIteration, null);
			jPanelWrapperBestSolutionIteration.add(getJTextFieldBestSolutionIteration(), null);
		}
		return jPanelWrapperBestSolutionIteration;
	}

	/**
	 * This method initializes jPanelWrapperBestSolutionValue	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperBestSolutionValue() {
		if (jPanelWrapperBestSolutionValue == null) {
			GridLayout gridLayoutBestSolutionValue = new GridLayout();
			gridLayoutBestSolutionValue.setRows(2);
			gridLayoutBestSolutionValue.setColumns(1);
			jPanelWrapperBestSolutionValue = new JPanel();
			jPanelWrapperBestSolutionValue.setLayout(gridLayoutBestSolutionValue);
			// Needs the label created in getJPanelMonitor.
			jPanelWrapperBestSolutionValue.add(jLabelBestSolutionValue, null);
			jPanelWrapperBestSolutionValue.add(getJTextFieldBestSolutionValue(), null);
		}
		return jPanelWrapperBestSolutionValue;
	}

	/**
	 * This method initializes jPanelWrapperKnownBestValue	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelWrapperKnownBestValue() {
		if (jPanelWrapperKnownBestValue == null) {
			GridLayout gridLayoutKnownBestValue = new GridLayout();
			gridLayoutKnownBestValue.setRows(2);
			gridLayoutKnownBestValue.setColumns(1);
			jPanelWrapperKnownBestValue = new JPanel();
			jPanelWrapperKnownBestValue.setLayout(gridLayoutKnownBestValue);
			// Needs the label created in getJPanelMonitor.
			jPanelWrapperKnownBestValue.add(jLabelKnownBestValue, null);
			jPanelWrapperKnownBestValue.add(getJTextFieldKnownBestValue(), null);
		}
		return jPanelWrapperKnownBestValue;
	}

	/**
	 * This method initializes jPanelOptionWrapperBestSolution	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	private JPanel getJPanelOptionWrapperBestSolution() {
		if (jPanelOptionWrapperBestSolution == null) {
			// The label is created inside this getter, before it is added below.
			jLabelBestKnownSolutionColor = new JLabel();
			jLabelBestKnownSolutionColor.setHorizontalAlignment(SwingConstants.LEFT);
			jLabelBestKnownSolutionColor.setText("Best Known Solution Color");
			GridLayout gridLayoutBestSolution = new GridLayout();
			gridLayoutBestSolution.setRows(1);
			gridLayoutBestSolution.setColumns(2);
			jPanelOptionWrapperBestSolution = new JPanel();
			jPanelOptionWrapperBestSolution.setLayout(gridLayoutBestSolution);
			jPanelOptionWrapperBestSolution.add(jLabelBestKnownSolutionColor, null);
			jPanelOptionWrapperBestSolution.add(getJComboBoxBestKnownSolutionColor(), null);
		}
		return jPanelOptionWrapperBestSolution;
	}

	/**
	 * This method initializes jComboBoxBestKnownSolutionColor	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	private JComboBox getJComboBoxBestKnownSolutionColor() {
		if (jComboBoxBestKnownSolutionColor == null) {
			jComboBoxBestKnownSolutionColor = new JComboBox(visualColorsStrings);
			// Index 6 gives Orange plus signs for the best known solutions by default.
			jComboBoxBestKnownSolutionColor.setSelectedIndex(6);
		}
		return jComboBoxBestKnownSolutionColor;
	}

}

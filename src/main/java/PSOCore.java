import java.awt.Image;
import java.awt.image.ImageObserver;
import java.awt.image.PixelGrabber;
import java.util.ArrayList;
import java.util.Random;

/**
 * This class implements the core of the PSO algorithm.
 */
public class PSOCore implements Runnable {

	/**
	 * Holds lowest bound of the target function.
	 */
	private double boundMin;
	
	/**
	 * Holds highest bound of the target function. 
	 */
	private double boundMax;
	
	/**
	 * Holds the size of the swarm. 
	 */
	private int swarmSize;
	
	/**
	 * Holds the swarm itself.
	 */
	private Particle[] particles;

	/**
	 * Indicates whether the algorithm should work in global mode or in local mode.
	 */
	private boolean global;


	/**
	 * Indicates whether the algorithm should use an inertia weight or not.
	 */
	private boolean useInertiaWeight; 
		
	/**
	 * Holds the actual value of the inertia weight.
	 */
	private double inertiaWeight;

	
	/**
	 * Holds the coordinates X and Y of the particle with the current best discovered value.
	 */
	private double gBestX,gBestY;

	
	/**
	 * Holds the current best value in the history of the algorithm execution.
	 */
	private double gBestValue;
	
	/**
	 * Holds the cognitive acceleration constant.
	 */
	private double cognitveAccConstant;

	/**
	 * Holds the social acceleration constant.
	 */
	private double socialAccConstant;

	/**
	 * Holds the maximum velocity allowed by the algorithm.
	 */
	private double maximumVelocity;

	
	/**
	 * Holds the neighbourhood size of the algorithm.
	 */
	private int neighbourhoodSize;

	/**
	 * Holds the complex fitness function holder array.
	 */
	private int[][] fitnessWaypoints;
	
	/**
	 * Holds the width of the image.
	 */
	private int pixelWidth;
	
	/**
	 * Holds the height of the image.
	 */
	private int pixelHeight;
	
	
	/**
	 * State indicates the execution state of the algorithm.
	 */
	private volatile State algorithmState; 
	
	/**
	 * Holder of the random generator to be used by the algorithm.
	 */
	private Random rnd;
	
	
	/**
	 * Boolean value indicating the paused state of the algorithm.
	 */
	private volatile boolean paused; 
	
	/**
	 * Boolean value for enabling algorithm termination.
	 */
	private volatile boolean cancel;
	
	
	/**
	 * Integer value holding the number of the current iteration.
	 */
	private int currentIteration;
	
	/**
	 * Array of ParticleInformation objects, used to render particle information on the function canvas.
	 */
	private ParticleInformation[] discretePositions;

	/**
	 * int value of the number of iterations of the algorithm.
	 */
	private int numberOfIterations;

	/**
	 * Holder of the PSOApplet object.
	 */
	private PSOApplet applet;
	
	/**
	 * Double variable holding the last reported best value of the algorithm.
	 */
	private double previousBest;
	
	/**
	 * Holds the simulation delay in milliseconds.
	 */
	private int simulationDelay;
	
	/**
	 * Array of local solutions for each neighbourhood of the particles.
	 */
	private ArrayList<Solution> localSolutions;
	
	/**
	 * Array of the best known solutions with x and y coordinates.
	 */
	private ArrayList<Solution> bestKnownSolutions;
	
	/**
	 * Holds the current function index for fitness values calculation. 
	 * @see #calculateFitness(int, int, int, int)
	 */
	private int functionIndex;
	
	
	/**
	 * Types of available algorithm execution states.
	 * 	
	 * @see PSOCore#algorithmState
	 */
	public static enum State{ UNINITIALIZED, INITIALIZED, RUNNING, PAUSED, FINISHED}
	
	/**
	 * MAX_COLOR is used as system Maximum Color.
	 */
	private final int MAX_COLOR = 255;

	/**
	 * Index i names the mode that calculateFitness handles in case i.
	 */
	public static final String[] FITNESS_CALCULATION_MODES = new String[] {
			"MAX(red)", 
			"MAX(green)", 
			"MAX(blue)", 
			"MAX(alpha)", 
			"MAX(red+green+blue+alpha)",
			"MAX(red+green+blue)", 
			"MIN(red)", 
			"MIN(green)",
			"MIN(blue)",
			"MIN(alpha)",
			"MIN(red+green+blue+alpha)",
			"MIN(red+green+blue)",
			"MAX(red)+MIN(green+blue)", 
			"MAX(green)+MIN(red+blue)",
			"MAX(blue)+MIN(green+red)", 
			"MIN(red)+MAX(green+blue)", 
			"MIN(green)+MAX(red+blue)",
			"MIN(blue)+MAX(green+red)" 
			};
	
	/**
	 * These indices must match the positions of their modes in FITNESS_CALCULATION_MODES.
	 */
	public static final int RGB_CALCULATION_INDEX = 5;
	public static final int RED_CALCULATION_INDEX = 0;
	public static final int GREEN_CALCULATION_INDEX = 1;
	public static final int BLUE_CALCULATION_INDEX = 2;
	/**
	 * PSOCore constructor
	 * @param _applet PSOApplet object reference passed for ui interaction purposes.
	 * 
	 */
	public PSOCore(PSOApplet _applet){
		boundMin = 0.0;
		boundMax = 0.0;
		swarmSize = 0;
		particles = null;
		global = true; 
		useInertiaWeight = false; 
		inertiaWeight = 0.0;
		gBestX=0.0;
		gBestY=0.0;
		gBestValue = 0.0;
		cognitveAccConstant = 0.0;
		socialAccConstant = 0.0;
		neighbourhoodSize = 0;
		fitnessWaypoints = null;
		pixelWidth = 0;
		pixelHeight = 0;
		rnd = new Random();
		paused = false;
		cancel = false;		
		currentIteration = 0;
		// This one-entry placeholder is what getParticlePositions returns before initialize, since
		// swarmSize is still 0.
		discretePositions = new ParticleInformation[1];
		discretePositions[0] = new ParticleInformation(0,0,0,0,0);
		numberOfIterations = 0;
		applet = _applet;
		algorithmState = State.UNINITIALIZED;
		simulationDelay = 0;
		// Defaults to "MAX(red+green+blue)".
		functionIndex = PSOCore.RGB_CALCULATION_INDEX;
	}
	
	
	/**
	 * Initializing function for the PSO swarm. It is used to create and initialize the swarm, starting off from the 
	 * input parameters.
	 * 
	 * @param _swarmSize	int value indicating number of particles participating in the calculation.
	 * @param fitness		Image object containing the pixels holding the fitness values for the search space.
	 * @param fitnessSize	int value for the width and height of the fitness Image. (square)
	 * @param vMax			double value of the maximum speed allowed to a particle.
	 * @param glo			boolean value. True for GLOBAL version of PSO, False for LOCAL.
	 * @param _useInertiaWeight	boolean value, indicating whether inertia weight is used or not.
	 * @param _inertiaWeight	Inertia weight value. Unused if _useInertiaWeidht = false.
	 * @param _cognitveAccConstant	Cognitive acceleration constant
	 * @param _socialAccConstant	Social acceleration constant
	 * @param _neighbourhoodSize	int value of the neighbourhood size. Unused if glo = true. 
	 * @param _numberOfIterations	int value of the number of iterations for the execution of the algorithm.
	 * @param _functionIndex		int value of the desired function for the calculation of the fitness value of a pixel.
	 */
	public synchronized void initialize(int _swarmSize, Image fitness, int fitnessSize, double vMax, 
			boolean glo, boolean _useInertiaWeight, double _inertiaWeight , double _cognitveAccConstant, 
			double _socialAccConstant, int _neighbourhoodSize, int _numberOfIterations, int _functionIndex){

		
		System.out.println("Initializing PSO with the following parameters:");
		System.out.println("Swarm Size:"+_swarmSize);
		System.out.println("Maximum Velocity:"+vMax);
		System.out.println("Global Version?:"+glo);
		System.out.println("Using Inertia Weight:"+_useInertiaWeight);
		System.out.println("Inertia Weight:"+_inertiaWeight);
		System.out.println("Cognitive Acc(C1):"+_cognitveAccConstant);
		System.out.println("Social Acc(C2):"+_socialAccConstant);
		System.out.println("Neighbourhood Size:"+_neighbourhoodSize);
		System.out.println("Number of Iterations:"+_numberOfIterations);
		
		paused = false;
		cancel = false;
		
		currentIteration = 0;
		numberOfIterations = _numberOfIterations;
			
		maximumVelocity = vMax;
		swarmSize = _swarmSize;
		discretePositions = new ParticleInformation[swarmSize];
		
		global = glo;
		gBestX = -1.0;
		gBestY = -1.0;
		// MAX_VALUE lets the first evaluated particle always become the best, and -1 marks that no
		// best position exists yet.
		gBestValue = Double.MAX_VALUE;
		useInertiaWeight = _useInertiaWeight;
		inertiaWeight = _inertiaWeight;
		neighbourhoodSize = _neighbourhoodSize;
		pixelWidth = fitnessSize;
		pixelHeight = fitnessSize;
		
		cognitveAccConstant = _cognitveAccConstant;
		socialAccConstant = _socialAccConstant;
		
		boundMin = 0.0f;
		// The search range [0, pixelWidth] is used for both axes, which relies on the image being
		// square.
		boundMax = pixelWidth;
		
		localSolutions = new ArrayList<Solution>();
		bestKnownSolutions = new ArrayList<Solution>();
		
		functionIndex = _functionIndex;
		
		
		loadFitnessWaypoints(fitness, 0, 0, pixelWidth, pixelHeight);
		
		particles = new Particle[swarmSize]; 
		
		for(int i=0;i < swarmSize ;i++){
			// Positions fall in [0, boundMax), and each velocity component falls in [-vMax/3,
			// vMax/3). For example, vMax 9 gives [-3, 3).
			particles[i] = new Particle(rnd.nextDouble() * boundMax, rnd.nextDouble() * boundMax, 
										 rnd.nextDouble()*(2*vMax/3) - vMax/3, rnd.nextDouble()*(2*vMax/3) - vMax/3);
			
			particles[i].updateDiscretePosition(pixelWidth, pixelHeight);
			
			discretePositions[i] = new ParticleInformation(i,particles[i].getDiscretePosX(), particles[i].getDiscretePosY(),
			(int) particles[i].getVelX(), (int) particles[i].getVelY());
				
			System.out.println("Initializing particle:"+i+"@("+particles[i].getDiscretePosX()+","+
						particles[i].getDiscretePosY()+")"+" with velocity ("+
						(int) particles[i].getVelX() +","+(int) particles[i].getVelY()+")");

			//initialization of particle cognitive best value
			particles[i].setBestCognitivePosition(fitness(particles[i]));
		}//end for.initializing particles
		
		for(int i=0;i<swarmSize;i++){
			if(global)			
				updateSocialBestValues(particles[i]);
		}
		
		if(!global){
			updateSocialNeighbourhoods();
		}//end if-fi statement for social neighb. updates

		applet.updateCurrentIteration(currentIteration);
		
		// Seeding previousBest means psoStep reports the best value only once it changes.
		previousBest = gBestValue;
		applet.updateBestValue(roundTwoDecimals(previousBest));
		applet.updateBestValueIteration(0);
		applet.updateBestKnownValue(roundTwoDecimals(getBestKnownValue()));
		
		algorithmState = State.INITIALIZED;
		
		System.out.println("PSO Initialized");
	};//end initialization function

	/**
	 * Standard Particle Swarm Optimization algorithm. One run of the PSO algorithm 
	 * without the delay set from the ui by the simulationDelay variable.
	 */
	public synchronized void psoStep(){	
			
		//update Particle Cognitive Values and Social + Best OverAll value 
		for(int i=0;i < swarmSize ;i++){
			
			//calculating the new fitness value
			double fitnessValue;
			// Lower fitness is better throughout, and the personal best is stored before positions
			// move, so it records the position at which fitnessValue was evaluated.
			if((fitnessValue = fitness(particles[i])) < particles[i].getCognitiveBestValue()){	
				particles[i].setBestCognitivePosition(fitnessValue);
			} //end if-fi
			
			if(global){				
				updateSocialBestValues(particles[i]);
			} 

		} //end for
		

		// In local mode the neighbourhood bests must be refreshed before the velocity loop reads
		// them.
		if(!global)
			updateSocialNeighbourhoods();

		
		// COMPUTATION OF THE NEW VELOCITY VALUE FOR ALL PARTICLES
		for(int i=0;i < swarmSize ;i++){		
			updateParticleVelocity(particles[i]);
		}//end for.velocity update
		
		applet.updateCurrentIteration(currentIteration);
		
		// gBestValue only ever decreases, so a change means an improvement, and the UI is told
		// only then.
		if(gBestValue != previousBest){
			applet.updateBestValue(roundTwoDecimals(gBestValue));
			applet.updateBestValueIteration(currentIteration);
			previousBest = gBestValue;
		}		
		
		// The canvas is painted after the new velocities are set but before the moves, so it shows
		// the positions whose fitness was just evaluated.
		applet.paintPSO();
		
		//COMPUTATION FOR THE NEW POSITION VALUES FOR ALL PARTICLES
		for(int i=0;i < swarmSize ;i++){
			updateParticlePosition(particles[i]);
		}//end for

		currentIteration++;
		if(currentIteration > numberOfIterations)
			applet.enableAllTabs();
			
	}//end psoStep


	/* 
	 * Runs the algorithm
	 * 
	 * @see java.lang.Runnable#run()
	 */
	public void run() {
		algorithmState = State.RUNNING;
		// psoStep increments currentIteration, so this loop runs numberOfIterations steps unless
		// it is cancelled.
		while(currentIteration < numberOfIterations){
			psoStep();
			
			// While paused, the loop polls once a second, and cancel() ends both the wait and the
			// run.
			while(paused){
				try {
					if(!cancel)
						Thread.sleep(1000);
					else 
						break;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			} 

			if (cancel)
				break;

			try {
				// simulationDelay must not be negative, because Thread.sleep rejects negative
				// values.
				Thread.sleep(simulationDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		
		algorithmState = State.FINISHED;
		
		applet.enableAllTabs();
		applet.setUninitializedButtons();
		
		System.out.println("Best solution iteration: " + previousBest);
		System.out.println("Best solution value: " + roundTwoDecimals(gBestValue));
	}//end run()

	/**
	 * Getter for the paused state of the algorithm.
	 * 
	 * @return true if the algorithm is paused, false otherwise.
	 */
	public synchronized boolean isPaused(){
		return paused;
	}


	/**
	 * Pauses the algorithm execution. Sets algorithmState to State.PAUSED only if the algorithm is in State.RUNNING.
	 */
	public synchronized void pause(){
		// The paused flag and State.PAUSED are only ever changed together.
		if(algorithmState == State.RUNNING){
			algorithmState = State.PAUSED;
			paused = true;
		}
	}

	/**
	 * UnPauses the algorithm execution. Sets algorithmState to State.RUNNING only if the algorithm is in State.PAUSED.
	 */
	public synchronized void unPause(){
		if(algorithmState == State.PAUSED){		
			algorithmState = State.RUNNING;
			paused = false;
		}	
	}


	/**
	 * Cancel function used to cancel or stop the execution of the Algorithm.
	 */
	public synchronized void cancel(){
		cancel = true;
	}

	/**
	 * State getter
	 * @return State
	 */
	public synchronized State getExecutionState(){
		return algorithmState;
	}

	 /**
	  * Getter for algorithm execution mode.
	  * 
	  * @return global variable value. [true:Global Version, false: Local Version]
	  */
	public synchronized boolean isExecutingGlobal(){
		return global;
	}

	/**
	 * Getter for local Solutions List
	 * 
	 * @return ArrayList of Solution objects with the best values and coordinates
	 * 			for each neighbourhood.
	 */
	public synchronized ArrayList<Solution> getLocalSolutions(){
		// This list is cleared and refilled on every local-mode neighbourhood update.
		return localSolutions;
	}

	/**
	 * Getter for bestKnownSolutions ArrayList
	 * 
	 * @return ArrayList of Solution objects with the best value and coordinates.
	 * 			The best Value(s) for the given function.
	 */
	public synchronized ArrayList<Solution> getBestKnownSolutions(){
		return bestKnownSolutions;
	}
	
	
	/**
	 * Getter for particle information holder array.
	 * 
	 * @return ParticleInformation references array with the latest updated values after
	 * the last call to psoStep().
	 */
	public synchronized ParticleInformation[] getParticlePositions() { 

		// The same array is refreshed in place and returned, so earlier callers see it change on
		// later calls.
		for(int i=0;i< swarmSize ;i++){
			discretePositions[i].updateInformation(particles[i].getDiscretePosX(), particles[i].getDiscretePosY(),
			(int) particles[i].getVelX(), (int) particles[i].getVelY());
		}
		
		return discretePositions; 
	}

	/**
	 * getGlobalBestX getter for the coordinate x for the particle with the best value found Globally.
	 * @return coordinate x of the particle with the best value found Globally.
	 */
	public synchronized double getGlobalBestX(){
		return gBestX;
	}
	
	/**
	 * getGlobalBestY getter for the coordinate y for the particle with the best value found Globally.
	 * @return coordinate y of the particle with the best value found Globally.
	 */
	public synchronized double getGlobalBestY(){
		return gBestY;
	}
	

	/**
	 * Setter for the simulation delay value. 
	 * 
	 * @param _simulationDelay	integer value for the further delay of the GUI in milliseconds.
	 */
	public synchronized void setSimulationDelay(int _simulationDelay){
		simulationDelay = _simulationDelay;
	}
	
	
	
	/**
	 * Rounds doubles to two digit precision.
	 * @param d	double value that we want to truncate.
	 * @return double value of d with 2 digits precision.
	 */
	private double roundTwoDecimals(double d) {	
	
			// Zero is returned directly, which also turns -0.0 into 0.0.
			if(d == 0)
				return 0.0;
		
			// For example, 3.14159 becomes round(314.159) / 100 = 3.14.
			return Math.round(d * 100.0) / 100.0;
	}//end roundTwoDecimals function
	
	
	/**
	 * Function that finds the best known value in the target function image.
	 * 
	 * @return double value of the best known value in the target function image for this algorithm.
	 */
	private synchronized double getBestKnownValue(){	
		bestKnownSolutions.clear();
		double best = Double.MAX_VALUE;
		
		for(int i=0;i<pixelWidth;i++){
			for(int j=0;j<pixelHeight;j++){
				// A strictly lower value restarts the list, and an equal value adds another tie.
				// On an empty image the method returns Double.MAX_VALUE with an empty list.
				if(fitnessWaypoints[i][j] < best){
					bestKnownSolutions.clear();
					best = fitnessWaypoints[i][j];
					bestKnownSolutions.add(new Solution(i, j, best));
				}
				else if(fitnessWaypoints[i][j] == best){
					bestKnownSolutions.add(new Solution(i, j, best));
				}
			}
		}
		
		return best;
	}
	
	
	
	/**
	 * updates the overall best value found so far by the whole swarm. Used only in GLOBAL version of the algorithm.
	 * 
	 * @param p - Particle object with known Cognitive values.
	 * 
	 * @see #global
	 */
	private synchronized void updateSocialBestValues(Particle p){
		if(p.getCognitiveBestValue() < gBestValue){
			gBestValue = p.getCognitiveBestValue();				
			gBestX = p.getCognitiveBestPX();
			gBestY = p.getCognitiveBestPY();		
		}//end if-fi				
	}//end updateSocialBestValues function
	
	
	
	/**
	 * updates the social neighbourhood best values found so far for each particle of the swarm. 
	 * Used only in LOCAL version of the algorithm.
	 * 
	 * @see #global
	 */
	private synchronized void updateSocialNeighbourhoods(){
		// Neighbourhoods are consecutive runs of particles, each starting on the last particle of
		// the previous one. For example, with 5 particles and a size of 3 the runs are {0,1,2} and
		// {2,3,4,0}, and a shared particle ends up with the later run's best.
		int index = 0, neighborhoodInitialIndex, neighborhoodFinalIndex = 0, toCheck;		
		boolean allSwarm = false;
		double bestValue;
		double bestPositionX;
		double bestPositionY;
		
		localSolutions.clear();
		
		// A size of 0 or 1 makes every particle its own neighbourhood. Larger sizes take the loop
		// below, which needs at least one particle and ends because each run advances by size
		// minus one, at least 1.
		if(neighbourhoodSize <= 1){		
			// update taking only neighbourhood (me).
			for(int i=0;i<swarmSize;i++){
				bestValue = particles[i].getCognitiveBestValue();
				bestPositionX = particles[i].getCognitiveBestPX();
				bestPositionY = particles[i].getCognitiveBestPY();
				
				localSolutions.add(new Solution((int)bestPositionX, (int)bestPositionY, bestValue));
				if(bestValue < gBestValue){
					gBestValue = bestValue;
					gBestX = bestPositionX;
					gBestY = bestPositionY;				
				}
				
				particles[i].setBestNeighbourhoodPosition(bestPositionX, bestPositionY, bestValue);
			}
		}
		else{
			// update taking into account all neighbourhood particles.
			while(!allSwarm){ 	
			
				bestValue = particles[index].getCognitiveBestValue();
				bestPositionX = particles[index].getCognitiveBestPX();
				bestPositionY = particles[index].getCognitiveBestPY();
				neighborhoodInitialIndex = index;
				toCheck = neighbourhoodSize;
			
				while(toCheck > 0){	
					if(particles[index].getCognitiveBestValue() < bestValue){
						bestValue = particles[index].getCognitiveBestValue();
						bestPositionX = particles[index].getCognitiveBestPX();
						bestPositionY = particles[index].getCognitiveBestPY();
					}
				
					neighborhoodFinalIndex = index;
					index++;
				
					// Reaching the end of the swarm closes the last run, which also compares
					// particle 0 so the ring wraps around.
					if(index != swarmSize)
					toCheck--;
					else{
						// last neighbourhood wraps around to the first particle
						allSwarm = true;
						if(particles[0].getCognitiveBestValue() < bestValue){
							bestValue = particles[0].getCognitiveBestValue();
							bestPositionX = particles[0].getCognitiveBestPX();
							bestPositionY = particles[0].getCognitiveBestPY();
						}
						break;
					}	
				}//END WHILE TO CHECK
												
				localSolutions.add(new Solution((int)bestPositionX, (int)bestPositionY, bestValue));
				// gBest is also tracked in local mode, so the reported best value covers the whole
				// swarm.
				if(bestValue < gBestValue){
					gBestValue = bestValue;
					gBestX = bestPositionX;
					gBestY = bestPositionY;				
				}

				for(int i = neighborhoodInitialIndex;i <= neighborhoodFinalIndex;i++){
					particles[i].setBestNeighbourhoodPosition(bestPositionX, bestPositionY, bestValue);
				}
				
				if(allSwarm)
					particles[0].setBestNeighbourhoodPosition(bestPositionX, bestPositionY, bestValue);
				else
					index--; // neighbourhoods overlap by one particle
			}//end while swarm
		}//end if-fi statement for neighbourhoodSize	

	}//end updateSocialNeighbourhoods function
	
	
	/**
	 * Updates the position of the particle p. 
	 * 
	 * @param p a reference to a Particle object.
	 */
	private synchronized void updateParticlePosition(Particle p){	
		p.setPosX(getNewPositionValue(p.getPosX(), p.getVelX(), boundMin, boundMax));		     
		p.setPosY(getNewPositionValue(p.getPosY(), p.getVelY(), boundMin, boundMax));		     
		p.updateDiscretePosition(pixelWidth, pixelHeight);		
	}
	
		

	/**
	 * Updates the velocity of the particle p.
	 * 
	 * @param p a reference to a Particle object.
	 */
	private synchronized void updateParticleVelocity(Particle p){	
		
		if(global){
			p.setVelX(getNewVelocityValue(p.getVelX(), p.getCognitiveBestPX()-p.getPosX(), gBestX-p.getPosX()));
			p.setVelY(getNewVelocityValue(p.getVelY(), p.getCognitiveBestPY()-p.getPosY(), gBestY-p.getPosY()));
		}
		else{
			p.setVelX(getNewVelocityValue(p.getVelX(), p.getCognitiveBestPX()-p.getPosX(), p.getNeighborhoodPX()-p.getPosX()));
			p.setVelY(getNewVelocityValue(p.getVelY(), p.getCognitiveBestPY()-p.getPosY(), p.getNeighborhoodPY()-p.getPosY()));
		}//end if-fi for global case
		
		VelocityClamp(p);

	}//end updateParticleVelocity
	
	
	
	
	/**
	 * Calculates the new velocity by using the current velocity, the cognitive term and the social term.
	 * 
	 * @param vel current velocity component.
	 * @param cognitiveAcc distance to the particle's own best position.
	 * @param socialAcc distance to the global or neighbourhood best position.
	 * @return new Velocity.
	 */
	private synchronized double getNewVelocityValue(double vel,double cognitiveAcc, double socialAcc){

		// Each term draws its own random factor, separately for each axis. Without inertia the
		// previous velocity carries over with weight 1.
		if(useInertiaWeight)
			return inertiaWeight*vel + cognitveAccConstant*rnd.nextDouble()*(cognitiveAcc) 
			+ socialAccConstant*rnd.nextDouble()*(socialAcc);
		else
			return vel + cognitveAccConstant*rnd.nextDouble()*(cognitiveAcc) 
			+ socialAccConstant*rnd.nextDouble()*(socialAcc);
	}

	
	/**
	 * Clamps the new velocity so as not to exceed maximum allowed velocity.
	 * 
	 * @param p Particle object with modified new velocity. It's velocity gets altered.
	 */
	private synchronized void VelocityClamp(Particle p){
		
		// Only the magnitude is limited and the sign is kept. For example, with a maximum of 4,
		// -6.5 becomes -4.
		if(Math.abs(p.getVelX()) > maximumVelocity)
			if(p.getVelX() < 0)
				p.setVelX(-(maximumVelocity));
			else
				p.setVelX((maximumVelocity));
		
		if(Math.abs(p.getVelY()) > maximumVelocity)
			if(p.getVelY() < 0)
				p.setVelY(-(maximumVelocity));
			else
				p.setVelY((maximumVelocity));
	}
	
	
	/**
	 * Calculates the new value for the position coordinate. 
	 * @param pos   the corresponding coordinate position.
	 * @param speed the speed on the current axe.
	 * @param minPos the minimum allowed position value.
	 * @param maxPos the maximum allowed position value.
	 * @return the new position clamped within minPos<=position<=maxPos.
	 */
	private synchronized double getNewPositionValue(double pos, double speed, double minPos, double maxPos){
		// The position is clamped but the velocity is left unchanged, so a particle can stay on
		// the border. For example, 98 + 5 with a maximum of 100 gives 100.
		double newPositionValue = pos + speed;

		if(newPositionValue < minPos)
			newPositionValue = minPos;
		if(newPositionValue > maxPos)
			newPositionValue = maxPos;

		return newPositionValue;
	}
	
	
	
	
	/**
	 * Fitness function. Calculates the fitness for a certain particle by weighting the values of its
	 * discrete pixel and the closest neighbouring pixel.
	 * 
	 * @param p - Particle object.
	 * @return fitness/value of the parameter expression for the given particle.
	 */
	private synchronized double fitness(Particle p){
		// closestX and closestY stay at -1 only when no neighbour pixel exists, so the image must
		// be at least two pixels wide or high. On equal distances the strict comparisons keep the
		// neighbour checked first, in the order left, right, up, down.
		int closestX = -1, closestY = -1;
		double dPreviousX, dNextX, dPreviousY, dNextY, dClosest = Double.MAX_VALUE;
		
		if((p.getDiscretePosX() > 0) && ((dPreviousX = squaredDistance(p.getPosX(), p.getPosY(), p.getDiscretePosX()-1, p.getDiscretePosY())) < dClosest)){
			closestX = p.getDiscretePosX()-1;
			closestY = p.getDiscretePosY();
			dClosest = dPreviousX;
		}
		if((p.getDiscretePosX() < pixelWidth-1) && ((dNextX = squaredDistance(p.getPosX(), p.getPosY(), p.getDiscretePosX()+1, p.getDiscretePosY())) < dClosest)){
			closestX = p.getDiscretePosX()+1;
			closestY = p.getDiscretePosY();
			dClosest = dNextX;
		}
		if((p.getDiscretePosY() > 0) && ((dPreviousY = squaredDistance(p.getPosX(), p.getPosY(), p.getDiscretePosX(), p.getDiscretePosY()-1)) < dClosest)){
			closestX = p.getDiscretePosX();
			closestY = p.getDiscretePosY()-1;
			dClosest = dPreviousY;
		}
		if((p.getDiscretePosY() < pixelHeight-1) && ((dNextY = squaredDistance(p.getPosX(), p.getPosY(), p.getDiscretePosX(), p.getDiscretePosY()+1)) < dClosest)){
			closestX = p.getDiscretePosX();
			closestY = p.getDiscretePosY()+1;
			dClosest = dNextY;
		}
		
		double dCurrent = squaredDistance(p.getPosX(), p.getPosY(), p.getDiscretePosX(), p.getDiscretePosY());
		double dTotal = dCurrent + dClosest;
		
		// The particle's own pixel value is weighted by dClosest/dTotal and the nearest
		// neighbour's by dCurrent/dTotal, so the nearer pixel weighs more and the two weights
		// always sum to 1. dTotal is never zero, because the chosen neighbour lies a whole pixel
		// away from the particle's own pixel.
		return fitnessWaypoints[p.getDiscretePosX()][p.getDiscretePosY()]*(dClosest/dTotal) 
													+ fitnessWaypoints[closestX][closestY]*(dCurrent/dTotal);
	}//end fitness function
	
	
	/**
	 * @param x position.x coordinate of particle P.
	 * @param y position.y coordinate of particle P.
	 * @param px position.x coordinate of particle Px to compute distance from P.
	 * @param py position.y coordinate of particle Px to compute distance from P.
	 * @return square of the distance of Px from P in two-dimensional space.
	 */
	private synchronized double squaredDistance(double x, double y, int px, int py){
		return (px-x)*(px-x)+(py-y)*(py-y);
	} //end of squaredDistance function
	

	/**
	 * Grabs the pixels of the input image and stores them in the fitnessWaypoints[x][y] array
	 * of integers. 
	 * 
	 * @param img  Image object holding the fitness values of the test function to be calculated.
	 * @param  x position.x initial coordinate from where to grab pixels.
	 * @param  y position.y initial coordinate from where to grab pixels.
	 * @param  w desired waypoints in x-axis.
	 * @param  h desired waypoints in y-axis.
	 * @return true on success, false on failure.
	 * @see #calculateFitness(int, int, int, int)
	 */
	private synchronized boolean loadFitnessWaypoints(Image img, int x, int y, int w, int h) {
	
		System.out.println("Loading Waypoints");
		
		int[] pixels = new int[w * h];
		PixelGrabber pg = new PixelGrabber(img, x, y, w, h, pixels, 0, w);
		
		try {
			pg.grabPixels();
		} catch (InterruptedException e) {
			System.err.println("interrupted waiting for pixels!");
			return false;
		}
		if ((pg.getStatus() & ImageObserver.ABORT) != 0) {
			System.err.println("image fetch aborted or errored");
			return false;
		}
		
		fitnessWaypoints = new int[w][h];
		
		for (int j = 0; j < h; j++) {
			for (int i = 0; i < w; i++) {
				// PixelGrabber returns packed ARGB ints with scansize w, so pixel (i,j) is at
				// j*w+i. For example, 0x80FF4010 gives alpha 128, red 255, green 64 and blue 16.
				int alpha = (pixels[j * w + i] >> 24) & 0xff;
				int red = (pixels[j * w + i] >> 16) & 0xff;
				int green = (pixels[j * w + i] >> 8) & 0xff;
				int blue = (pixels[j * w + i]) & 0xff;
								
				// Stored as [x][y], which is how fitness() and getBestKnownValue() index it.
				fitnessWaypoints[i][j] = calculateFitness(red, green, blue, alpha);
			}
			System.out.print(fitnessWaypoints[Math.min(100, w-1)][j] +" ");
		}
		
		System.out.println("Successfully loaded fitness waypoints.");
		return true;
	}

	/**
	 * Calculates a fitness value from red, green, blue & alpha color values.
	 * 
	 * @param red Red value in Integer.
	 * @param green Green value in Integer.
	 * @param blue Blue value in Integer.
	 * @param alpha Alpha value in Integer.
	 * @return A fitness value (a cast Integer value) calculated from red, green, blue and alpha
	 * 			color values according to the desired func.
	 */
	private int calculateFitness(int red, int green, int blue,int alpha){
		// Every mode turns the requested colour goal into a value to minimise, and the cases
		// follow the order of FITNESS_CALCULATION_MODES. For example, "MAX(red)" maps red 200 to
		// 255 - 200 = 55.
		switch(functionIndex){
		case RED_CALCULATION_INDEX: return MAX_COLOR - red ;
		case GREEN_CALCULATION_INDEX: return MAX_COLOR - green ;
		case BLUE_CALCULATION_INDEX: return MAX_COLOR - blue ;
		case 3: return MAX_COLOR - alpha ;
		case 4: return 4*MAX_COLOR - alpha - red - green - blue;
		// White (255,255,255) gives 0, the best value, and black gives 765.
		case RGB_CALCULATION_INDEX: return 3*MAX_COLOR - red - green - blue;
		case 6: return red;
		case 7: return green;
		case 8: return blue;
		case 9: return alpha;
		case 10:return red + green + blue + alpha;
		case 11: return red + green + blue;
		case 12: return MAX_COLOR - red + green + blue;
		case 13: return MAX_COLOR + red - green + blue;
		case 14: return MAX_COLOR + red + green - blue;
		case 15: return 2*MAX_COLOR + red - green - blue;
		case 16: return 2*MAX_COLOR - red + green - blue;
		case 17: return 2*MAX_COLOR - red - green + blue;
		default : 
			System.out.println("Unmatched function index for fitness calculation. Returning rgb sum.");
			return red + green + blue;
		}
	}

}//end PSOCore.java class

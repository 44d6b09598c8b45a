/**
 * This class holds the information for a particle of a swarm in a particle swarm algorithm.
 */

public class Particle { 

		/**
		 * holds the X coordinate of the particle.
		 */
		private double positionX;
		
		/**
		 * holds the Y coordinate of the particle.
		 */
		private double positionY;
		
		
		/**
		 * holds the X coordinate of the particle's cognitive best position.
		 */
		private double cognitiveBestPositionX;
		
		/**
		 * holds the Y coordinate of the particle's cognitive best position.
		 */
		private double cognitiveBestPositionY;
		
		/**
		 * holds the cognitive best value of the particle.
		 */
		private double cognitiveBestValue;

		
		/**
		 * holds the X coordinate of the particle's neighbourhood best position.
		 */
		private double socialBestNeighbourhoodPositionX;
		
		/**
		 * holds the Y coordinate of the particle's neighbourhood best position.
		 */
		private double socialBestNeighbourhoodPositionY;

		/**
		 * holds the best value of the particle's neighbourhood.
		 */
		private double socialBestNeighbourhoodValue;
		
		
		/**
		 * holds the X component of the particle's velocity.
		 */
		private double velocityX;
		
		/**
		 * holds the Y component of the particle's velocity.
		 */
		private double velocityY;
		
		/**
		 * holds the discrete X coordinate of the particle.
		 */
		private int discretePositionX;
		
		/**
		 * holds the discrete Y coordinate of the particle.
		 */
		private int discretePositionY;
		

		/**
		 * Creates a Particle object.
		 * 
		 * @param pX the initial X coordinate of the particle (usually random value).
		 * @param pY the initial Y coordinate of the particle (usually random value).
		 * @param vX the initial V_X coordinate of the particle (usually random value).
		 * @param vY the initial V_Y coordinate of the particle (usually random value).
		 */
		public Particle(double pX, double pY, double vX, double vY){
			// Best positions and values stay 0 until setBestCognitivePosition and
			// setBestNeighbourhoodPosition are first called.
			positionX = pX;
			positionY = pY;
			velocityX = vX;
			velocityY = vY;
		}
		
		/**
		 * Getter for coordinate X.
		 * 
		 * @return X coordinate of the particle.
		 */
		public synchronized double getPosX(){
			return positionX;
		}
		
		/**
		 * Getter for coordinate Y.
		 * 
		 * @return Y coordinate of the particle.
		 */
		public synchronized double getPosY(){
			return positionY;
		}
		
		
		/**
		 * Getter for component X of velocity
		 * 
		 * @return the V_X component of the velocity vector.
		 */
		public synchronized double getVelX(){
			return velocityX;
		}
		
		/**
		 * Getter for component Y of velocity
		 * 
		 * @return the V_Y component of the velocity vector.
		 */
		public synchronized double getVelY(){
			return velocityY;
		}
		
		/**
		 * Setter for coordinate X.
		 * 
		 * @param newValue the new X coordinate of the particle.
		 */
		public synchronized void setPosX(double newValue){
			positionX = newValue;
		}
		
		/**
		 * Setter for coordinate Y.
		 * 
		 * @param newValue the new Y coordinate of the particle.
		 */
		public synchronized void setPosY(double newValue){
			positionY = newValue;
		}
		
		
		/**
		 * Setter for V_X component of particle's velocity.
		 * 
		 * @param newValue the new V_X component of the velocity vector.
		 */
		public synchronized void setVelX(double newValue){
			velocityX = newValue;
		}
		
		/**
		 * Setter for V_Y component of particle's velocity.
		 * 
		 * @param newValue the new V_Y component of the velocity vector.
		 */
		public synchronized void setVelY(double newValue){
			velocityY = newValue;
		}
		
		/**
		 * Function to clamp the particle's discrete X and Y coordinates according to the 
		 * image width and height.
		 * 
		 * @param w Image width.
		 * @param h Image height.
		 */
		public synchronized void updateDiscretePosition(int w, int h){
			
			// Truncation maps position 12.7 to pixel 12, and a position equal to w maps to w-1.
			discretePositionX = (int)positionX;
			discretePositionY = (int)positionY;
			
			if(discretePositionX < 0) discretePositionX = 0;
			else if(discretePositionX >= w) discretePositionX = w-1;
			
			if(discretePositionY < 0) discretePositionY = 0;
			else if(discretePositionY >= h) discretePositionY = h-1;
			
		}//end update discrete value
		

		/**
		 * Getter for coordinate X.
		 * 
		 * @return the discrete X coordinate value of the particle.
		 */		
		public synchronized int getDiscretePosX(){
			return discretePositionX;
		}
		
		
		/**
		 * Getter for coordinate Y.
		 * 
		 * @return the discrete Y coordinate value of the particle.
		 */		
		public synchronized int getDiscretePosY(){
			return discretePositionY;
		}

		/**
		 * Setter for best cognitive position.
		 * 
		 * @param value Current position has a better value and overwrites previous best position.
		 */
		public synchronized void setBestCognitivePosition(double value){
			// Records the current position, so the value must have been computed at that position.
			cognitiveBestPositionX = positionX;
			cognitiveBestPositionY = positionY;
			cognitiveBestValue = value;
		}
		
		public synchronized double getCognitiveBestPX(){
			return cognitiveBestPositionX;
		}

		public synchronized double getCognitiveBestPY(){
			return cognitiveBestPositionY;
		}

		public synchronized double getCognitiveBestValue(){
			return cognitiveBestValue;
		}
		
		/**
		 * Setter for best neighbourhood position.
		 * @param bestX X coordinate of the neighbourhood best position.
		 * @param bestY Y coordinate of the neighbourhood best position.
		 * @param value best value found in the neighbourhood.
		 */
		public synchronized void setBestNeighbourhoodPosition(double bestX, double bestY, double value){
			// Written for every member of a neighbourhood, and a particle shared by two
			// neighbourhoods keeps the last value written.
			socialBestNeighbourhoodPositionX = bestX;
			socialBestNeighbourhoodPositionY = bestY;
			socialBestNeighbourhoodValue = value;
		}
		
		public synchronized double getNeighborhoodPX(){
			return socialBestNeighbourhoodPositionX;
		}
		public synchronized double getNeighborhoodPY(){
			return socialBestNeighbourhoodPositionY;
		}
		public synchronized double getNeighborhoodBestValue(){
			return socialBestNeighbourhoodValue;
		}
}// END OF PARTICLE CLASS.

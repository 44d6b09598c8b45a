/**
 * This class holds a solution of the PSO algorithm: a pixel of the search space and its fitness value.
 */

public class Solution {

		/**
		 * holds the X coordinate of the solution.
		 */
		private int x;

		/**
		 * holds the Y coordinate of the solution.
		 */
		private int y;

		/**
		 * holds the fitness value of the solution.
		 */
		private double value;

		/**
		 * Creates a Solution object.
		 * 
		 * @param x the X coordinate of the solution.
		 * @param y the Y coordinate of the solution.
		 * @param value the fitness value at that position.
		 */
		public Solution(int x, int y, double value){
			this.x = x;
			this.y = y;
			this.value = value;
		}

		/**
		 * Getter for coordinate X.
		 * 
		 * @return X coordinate of the solution.
		 */
		public int getX(){
			return x;
		}

		/**
		 * Getter for coordinate Y.
		 * 
		 * @return Y coordinate of the solution.
		 */
		public int getY(){
			return y;
		}
}// END OF SOLUTION CLASS.
